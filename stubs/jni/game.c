/* Stand-in for the native game (libgame): it only reports each call from the Java side on
   stderr, as "nativeAndroidCall <channel> <msg>". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_zenletix_unlockit_UNLOCKITApplication_nativeAndroidCall(
        JNIEnv *env, jclass cls, jint channel, jstring msg) {
    const char *text = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : NULL;
    fprintf(stderr, "nativeAndroidCall %d %s\n", (int) channel, text ? text : "null");
    fflush(stderr);
    if (text)
        (*env)->ReleaseStringUTFChars(env, msg, text);
}
