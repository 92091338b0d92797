// Stand-in for Mi's app types.
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
    offline
}
