// Stand-in for a signed-in Mi account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String mUid;

    public MiAccountInfo(String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }
}
