// Stand-in for the community SDK's preferences helper: a(Context) its SharedPreferences,
// b(Context) their editor, a(editor) saves.
package com.kryptanium.util;

import android.content.Context;
import android.content.SharedPreferences;

public class f {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("kt_sdk", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor b(Context context) {
        return a(context).edit();
    }

    public static void a(SharedPreferences.Editor editor) {
        editor.commit();
    }
}
