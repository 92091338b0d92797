// Stand-in for China Unicom's billing SDK (billing is not rebuilt here): its start only logs.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    private static final Utils sInstance = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String paycode, int flag, int flag2, String error);
    }

    public static Utils getInstances() {
        return sInstance;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) {
        Log.i("Unipay", "initSDK");
    }
}
