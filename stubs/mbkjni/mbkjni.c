/*
 * Stand-in for the app's missing native library libmbkjni.so (not the original).
 * keyStrFromJNI hands the public key of the bank server stand-in (stubs/bankserver), Base64 X.509.
 * md5StrFromJNI and sha1StrFromJNI hand digests that match no signing certificate, so FlashActivity's
 * signature check stays in force and always ends in the pirate alert.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_belvelio_mbk_flash_FlashActivity_keyStrFromJNI(JNIEnv *env, jobject self)
{
	return (*env)->NewStringUTF(env, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzHOdDSxKRb/JZAP6aE7OCJIcDd3bu1BpOmzlRQweg7Sjlq6d65F2pmzPwJ8vPfNZ6ajR+BkHs0yajdQYX8TOPmmi+hSPB/Hcd+t21t8+thgoAKyXL/k4bo1cILINK+PYfliSSmXVWAJH9hCWcOxOm0FzVAiW2fXSvy6vPofKGxwIDAQAB");
}

JNIEXPORT jstring JNICALL Java_com_belvelio_mbk_flash_FlashActivity_md5StrFromJNI(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "unsigned");
}

JNIEXPORT jstring JNICALL Java_com_belvelio_mbk_flash_FlashActivity_sha1StrFromJNI(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "unsigned");
}
