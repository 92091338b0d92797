/*
 * a(flag, on) reads the stored flags with a default of 0, sets or clears the given bits, and
 * writes the result back, so all other bits are kept.
 */
package com.elmetia.core;

import android.content.SharedPreferences;

import com.kryptanium.util.f;

/**
 * The badge flags (128 weak, 64 medium, 32 interstitial notifications), kept in the SDK's
 * preferences under "kt_badge_flags", where the badge reads them.
 */
public class i {
	public static void a(int flag, boolean on) {
		int flags = f.a(b_2.a()).getInt("kt_badge_flags", 0);
		// Example: stored flags 160 (128 | 32) with a(32, false) give 160 & ~32 = 128.
		flags = on ? (flags | flag) : (flags & ~flag);
		SharedPreferences.Editor editor = f.b(b_2.a());
		editor.putInt("kt_badge_flags", flags);
		f.a(editor);
	}
}
