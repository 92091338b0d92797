// Stand-in for Anzhi's pay SDK (billing is not rebuilt here): each payment answers code 0
// (failed) unless a test's own call sets the user's answer (1 paid, 3 cancelled).
package com.anzhi.djpay.sdk;

import android.app.Activity;
import android.util.Log;

import com.anzhi.djpay.sdk.inter.AnzhiDjCallback;
import com.anzhi.djpay.sdk.item.CPDJInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhidjPay {
    private static final AnzhidjPay sInstance = new AnzhidjPay();
    private static int sPayCode = 0;

    private AnzhiDjCallback mCallback;

    public static AnzhidjPay getInstance() {
        return sInstance;
    }

    public static void setPayCodeForTest(int payCode) {
        sPayCode = payCode;
    }

    public void azinitSDK(Activity activity, CPDJInfo info, AnzhiDjCallback callback) {
        mCallback = callback;
    }

    public void pay(Activity activity, String desc, float price, String productName, String cpOrder) {
        Log.i("Anzhi", "pay " + productName + " " + price);
        try {
            JSONObject json = new JSONObject();
            json.put("code", sPayCode);
            json.put("cpOrder", cpOrder);
            mCallback.onCallback(0, json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
