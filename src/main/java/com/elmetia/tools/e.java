/*
 * a shows a short toast using the Context from b_2.a(), so b_2.a(Context) must have been called
 * first.
 */
package com.elmetia.tools;

import android.widget.Toast;

import com.elmetia.core.b_2;

public class e {
	/** Shows the text as a toast. */
	public static void a(String text) {
		Toast.makeText(b_2.a(), text, Toast.LENGTH_SHORT).show();
	}
}
