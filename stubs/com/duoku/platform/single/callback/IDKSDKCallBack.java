// Stand-in for the Baidu SDK callback.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String resultStr);
}
