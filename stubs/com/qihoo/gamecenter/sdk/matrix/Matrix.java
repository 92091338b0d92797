// Stand-in for 360's game SDK (its services are not rebuilt here): the quit dialog answers with
// the user's "which" (2, quit, unless a test's own call sets another). Calls are logged under
// "360".
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
    private static int sWhich = 2;

    public static void setQuitChoiceForTest(int which) {
        sWhich = which;
    }

    public static void init(Activity activity) {
        Log.i("360", "init");
    }

    public static void destroy(Context context) {
        Log.i("360", "destroy");
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        Log.i("360", "invokeActivity " + intent.getIntExtra("function_code", 0));
        callback.onFinished("{\"which\":" + sWhich + "}");
    }
}
