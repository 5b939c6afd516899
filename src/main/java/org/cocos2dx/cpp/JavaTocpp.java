/*
 * Gives Java code one shared object through which it calls into native code. Each native method's
 * body lives in a native library, and calling one before that library is loaded throws
 * UnsatisfiedLinkError.
 */
package org.cocos2dx.cpp;

public class JavaTocpp
{
    public static JavaTocpp obj=new JavaTocpp();
    public static JavaTocpp getInstance()
    {
        return obj;
    }
    public native  void  SendFirebaseToken(String token);
    public native  void  LoadNotificationScene(String text);
    public native void sendRecordedAudioPath(String filepath);
    public native void updateSongData(String songData , boolean playWholeSong);
    /**
     * Called by AudioPlayer when a non-looping track finishes.
     */
    public native void getNextSong();
    public native void decreaseBGMForBroadCastingAudio();
    public native void increaseBGMForBroadCastingAudioCompleted();
    public native void isRemoveAdsiAPPurchased(boolean status);
    public native void isRestoredPurchases(boolean status);
    public native void updateSongTitle();
    public native void isInterstitialReady(boolean isReady);
    public native void isBannerAdIsReady(boolean isReady);

}
