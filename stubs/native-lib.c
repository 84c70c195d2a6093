/* Stand-in for the app's native-lib: Constant.baseAppUrl() gives the WALLPAPER_API_URL setting, or "" when unset. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_prisanex_christianwallpaper_Constant_baseAppUrl(JNIEnv *env, jclass cls)
{
    const char *url = getenv("WALLPAPER_API_URL");
    return (*env)->NewStringUTF(env, url != NULL ? url : "");
}
