// Stand-in for Baidu's single-player game SDK (its services are not rebuilt here): init answers
// function_code 5001 (init done), bdgameInit and bdgameExit answer as the user confirming would.
// Calls are logged under "Baidu".
package com.duoku.platform.single;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

public class DKPlatform {
    private static final DKPlatform sInstance = new DKPlatform();

    public static DKPlatform getInstance() {
        return sInstance;
    }

    public void init(Activity activity, boolean standalone, DKPlatformSettings.SdkMode mode, Object payConfig,
            Object billingConfig, IDKSDKCallBack callback) {
        Log.i("Baidu", "init " + mode);
        callback.onResponse("{\"function_code\":5001}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.i("Baidu", "bdgameInit");
        callback.onResponse("{}");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.i("Baidu", "bdgameExit");
        callback.onResponse("{}");
    }
}
