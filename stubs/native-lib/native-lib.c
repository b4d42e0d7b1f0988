/*
 * Stand-in for native-lib, the JNI library that
 * com.eldarel.partner.datasource.remote.NativeHandler loads: each getter answers from a setting
 * (an environment variable) instead of a value built into the library, and gives "" when the
 * setting is unset.
 */
#include <jni.h>
#include <stdlib.h>

static jstring answer(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value == NULL ? "" : value);
}

JNIEXPORT jstring JNICALL
Java_com_eldarel_partner_datasource_remote_NativeHandler_getBaseUrlProduction(JNIEnv *env, jclass cls) {
    return answer(env, "PARTNER_BASE_URL");
}

JNIEXPORT jstring JNICALL
Java_com_eldarel_partner_datasource_remote_NativeHandler_getAuthUserProduction(JNIEnv *env, jclass cls) {
    return answer(env, "PARTNER_AUTH_USER");
}

JNIEXPORT jstring JNICALL
Java_com_eldarel_partner_datasource_remote_NativeHandler_getAuthPassProduction(JNIEnv *env, jclass cls) {
    return answer(env, "PARTNER_AUTH_PASS");
}

JNIEXPORT jstring JNICALL
Java_com_eldarel_partner_datasource_remote_NativeHandler_getLokaliseKey(JNIEnv *env, jclass cls) {
    return answer(env, "PARTNER_LOKALISE_KEY");
}

JNIEXPORT jstring JNICALL
Java_com_eldarel_partner_datasource_remote_NativeHandler_getAwsAccessKey(JNIEnv *env, jclass cls) {
    return answer(env, "PARTNER_AWS_ACCESS_KEY");
}

JNIEXPORT jstring JNICALL
Java_com_eldarel_partner_datasource_remote_NativeHandler_getAwsSecretKey(JNIEnv *env, jclass cls) {
    return answer(env, "PARTNER_AWS_SECRET_KEY");
}
