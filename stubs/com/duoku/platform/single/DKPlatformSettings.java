// Stand-in for Baidu's SDK settings.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_BASIC
    }
}
