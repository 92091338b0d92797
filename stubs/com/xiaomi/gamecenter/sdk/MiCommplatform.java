// Stand-in for Mi's game center SDK (sign-in and billing are not rebuilt here): login answers
// signed out (-102) and pay answers failed (-18003) unless a test's own call signs in or sets the
// user's pay answer (0 paid, -18004 cancelled). Calls are logged under "Mi".
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    private static final MiCommplatform sInstance = new MiCommplatform();
    private static String sSignedInUid;
    private static int sPayCode = -18003;

    public static void Init(Context context, MiAppInfo info) {
        Log.i("Mi", "Init");
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public static void signInForTest(String uid) {
        sSignedInUid = uid;
    }

    public static void setPayCodeForTest(int code) {
        sPayCode = code;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i("Mi", "miLogin");
        if (sSignedInUid == null) {
            listener.finishLoginProcess(-102, null);
        } else {
            listener.finishLoginProcess(0, new MiAccountInfo(sSignedInUid));
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        Log.i("Mi", "miUniPay " + info.getProductCode());
        listener.finishPayProcess(sPayCode);
    }
}
