// Stand-in for the community SDK's log: Android's log.
package com.kryptanium.util;

import android.util.Log;

public class KTLog {
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void d(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
