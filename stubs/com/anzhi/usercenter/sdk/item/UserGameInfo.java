// Stand-in for the game info that Anzhi's user center takes after a login.
package com.anzhi.usercenter.sdk.item;

public class UserGameInfo {
    private String mAppName;

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }
}
