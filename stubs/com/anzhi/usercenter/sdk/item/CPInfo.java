// Stand-in for Anzhi's game settings for its user center.
package com.anzhi.usercenter.sdk.item;

public class CPInfo {
    private String mAppKey;

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setSecret(String secret) {
    }

    public void setChannel(String channel) {
    }

    public void setGameName(String gameName) {
    }

    public void setGameType(int gameType) {
    }

    public void setRank(boolean rank) {
    }

    public void setBindAccount(boolean bindAccount) {
    }
}
