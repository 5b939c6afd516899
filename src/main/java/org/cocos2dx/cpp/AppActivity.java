/*
 * Keeps the banner in a static field filled during onCreate, so native code's static show and hide
 * calls reach the banner of the most recently created activity.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It sets up the music player and the banner; the native game shows and
 * hides the banner through the static methods.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Null until onCreate has run.
     */
    private static BannerAd sBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioPlayer.initialise();
        sBannerAd = new BannerAd(this);
    }

    public static void showBannerAd() {
        sBannerAd.show();
    }

    public static void hideBannerAd() {
        sBannerAd.hide();
    }
}
