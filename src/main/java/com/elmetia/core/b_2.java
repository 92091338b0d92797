/*
 * a(Context) stores the application Context of whatever it is given, so passing an Activity keeps
 * no reference to that Activity. a() returns null until a(Context) has run.
 */
package com.elmetia.core;

import android.content.Context;

/**
 * The application Context, set once by the SDK's caller.
 */
public class b_2 {
	private static Context sContext;

	public static Context a() {
		return sContext;
	}

	public static void a(Context context) {
		sContext = context.getApplicationContext();
	}
}
