// Stand-in for an Anzhi user center callback.
package com.anzhi.usercenter.sdk.inter;

public interface AnzhiCallback {
    void onCallback(com.anzhi.usercenter.sdk.item.CPInfo cpInfo, String result);
}
