/*
 * Gives the app's generated R ids the names the SDK code uses, so SDK classes refer to
 * com.elmetia.v.a.f.fs instead of R.id.redemption_items. Every entry is a static final int taken
 * from R.
 */
package com.elmetia.v;

import com.mellevex.game.R;

/**
 * The SDK's resources.
 */
public class a {
	public static final class h {
		public static final int aT = R.layout.redemption_result;
	}

	public static final class f {
		/**
		 * fs is looked up as the ListView and fp as the TextView button in RedemptionExample.
		 */
		public static final int fs = R.id.redemption_items;
		public static final int fp = R.id.redemption_button;
		public static final int ft = R.id.redemption_sign_in_icon;
	}

	public static final class k {
		public static final int eW = R.string.redemption_title_signed_in;
		public static final int cN = R.string.redemption_title_signed_out;
		public static final int L = R.string.redemption_button_close;
		public static final int cM = R.string.redemption_button_sign_in;
	}
}
