/*
 * Stand-in for the game's native library (libMyGame.so): the JavaTocpp natives that Java calls.
 * Each logs its call through android.util.Log under the tag JavaTocpp; no game runs.
 */
#include <jni.h>

static void logCall(JNIEnv *env, const char *message)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "JavaTocpp"),
                                (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_JavaTocpp_getNextSong(JNIEnv *env, jobject self)
{
    logCall(env, "getNextSong");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_JavaTocpp_isBannerAdIsReady(JNIEnv *env, jobject self,
                                                                         jboolean isReady)
{
    logCall(env, isReady ? "isBannerAdIsReady true" : "isBannerAdIsReady false");
}
