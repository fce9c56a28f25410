/*
 * JNI library Check: SignUtils.openAt opens the package file read-only and returns the descriptor.
 */
#include <jni.h>
#include <fcntl.h>

JNIEXPORT jint JNICALL
Java_com_prirarix_sdklibrary_utils_SignUtils_openAt(JNIEnv *env, jobject self, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int fd = open(p, O_RDONLY);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return fd;
}
