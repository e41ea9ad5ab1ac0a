/*
 * Stand-in for libhellocpp, the game's native (C++) half. Each native method of
 * com.talralin.mf.HelloCpp logs its name and arguments through android.util.Log.i under the tag
 * "hellocpp" (e.g. "nativePayCallback false 4"), so a run can read what native code received.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define B(b) ((b) ? "true" : "false")
#define FN(name) JNIEXPORT void JNICALL Java_com_talralin_mf_HelloCpp_##name

/** Formats the message and passes it to Log.i("hellocpp", message). */
static void say(JNIEnv *env, const char *fmt, ...) {
	va_list ap;
	va_start(ap, fmt);
	int n = vsnprintf(NULL, 0, fmt, ap);
	va_end(ap);
	char *buf = malloc(n + 1);
	va_start(ap, fmt);
	vsnprintf(buf, n + 1, fmt, ap);
	va_end(ap);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "hellocpp"),
			(*env)->NewStringUTF(env, buf));
	free(buf);
}

/** Logs "name flag text" (null text as "null"); the shape of most callbacks. */
static void sayBoolStr(JNIEnv *env, const char *name, jboolean b, jstring s) {
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
	say(env, "%s %s %s", name, B(b), c);
	if (s) (*env)->ReleaseStringUTFChars(env, s, c);
}

FN(FBLoginCallBack)(JNIEnv *env, jclass c, jboolean success, jstring msg) { sayBoolStr(env, "FBLoginCallBack", success, msg); }
FN(onCheckNotiveCallback)(JNIEnv *env, jclass c, jboolean load, jstring data) { sayBoolStr(env, "onCheckNotiveCallback", load, data); }
FN(onGetMailCallback)(JNIEnv *env, jclass c, jboolean succ, jstring data) { sayBoolStr(env, "onGetMailCallback", succ, data); }
FN(onGetRankCallback)(JNIEnv *env, jclass c, jboolean succ, jstring data) { sayBoolStr(env, "onGetRankCallback", succ, data); }

FN(clickLaterCallback)(JNIEnv *env, jclass c) { say(env, "clickLaterCallback"); }
FN(getFreeMoneyCallback)(JNIEnv *env, jclass c, jint gold) { say(env, "getFreeMoneyCallback %d", (int) gold); }
FN(getHLTimeBack)(JNIEnv *env, jclass c, jlong time) { say(env, "getHLTimeBack %lld", (long long) time); }
FN(nativeAlertDialogCallback)(JNIEnv *env, jclass c, jboolean confirm) { say(env, "nativeAlertDialogCallback %s", B(confirm)); }
FN(nativeInitMusic)(JNIEnv *env, jclass c, jboolean musicOn) { say(env, "nativeInitMusic %s", B(musicOn)); }
FN(nativePayCallback)(JNIEnv *env, jclass c, jboolean isSuccess, jint index) { say(env, "nativePayCallback %s %d", B(isSuccess), (int) index); }
FN(nativeSetIsPushAd)(JNIEnv *env, jclass c, jboolean isShow) { say(env, "nativeSetIsPushAd %s", B(isShow)); }
FN(onSubmitNameCallback)(JNIEnv *env, jclass c, jint errno_) { say(env, "onSubmitNameCallback %d", (int) errno_); }
FN(onSubmitScoreCallback)(JNIEnv *env, jclass c, jboolean succ) { say(env, "onSubmitScoreCallback %s", B(succ)); }
FN(onVerifyCodeCallback)(JNIEnv *env, jclass c, jboolean succ) { say(env, "onVerifyCodeCallback %s", B(succ)); }
FN(onVerifyMailCallBack)(JNIEnv *env, jclass c, jboolean succ) { say(env, "onVerifyMailCallBack %s", B(succ)); }
FN(showBuyAdsBack)(JNIEnv *env, jclass c, jint status) { say(env, "showBuyAdsBack %d", (int) status); }

FN(localSetUUID)(JNIEnv *env, jclass c, jstring uuid) {
	const char *u = uuid ? (*env)->GetStringUTFChars(env, uuid, NULL) : "null";
	say(env, "localSetUUID %s", u);
	if (uuid) (*env)->ReleaseStringUTFChars(env, uuid, u);
}

FN(onGetSalesCallback)(JNIEnv *env, jclass c, jint idx, jboolean reback, jstring data) {
	const char *d = data ? (*env)->GetStringUTFChars(env, data, NULL) : "null";
	say(env, "onGetSalesCallback %d %s %s", (int) idx, B(reback), d);
	if (data) (*env)->ReleaseStringUTFChars(env, data, d);
}

FN(transInprtStr)(JNIEnv *env, jclass c, jstring input, jint type) {
	const char *s = input ? (*env)->GetStringUTFChars(env, input, NULL) : "null";
	say(env, "transInprtStr %s %d", s, (int) type);
	if (input) (*env)->ReleaseStringUTFChars(env, input, s);
}
