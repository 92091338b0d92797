// Stand-in for the Anzhi pay callback.
package com.anzhi.djpay.sdk.inter;

public interface AnzhiDjCallback {
    void onCallback(int code, String result);
}
