/*
 * a builds a horizontal LinearLayout with the optional back button first and the title after it,
 * so the button comes first in reading order.
 */
package com.elmetia.core.b;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header of the SDK's screens: a title and, when asked for, a back button that closes the
 * screen.
 */
public class s {

	public static class a {
		/** The title. */
		public String h;
		/** Shows a back button that closes the screen. */
		public boolean a_3;
	}

	public static View a(Context context, final com.elmetia.g.a screen, a options) {
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.HORIZONTAL);

		if (options.a_3) {
			Button back = new Button(context);
			back.setText(android.R.string.cancel);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back button closes the screen with the screen's own Context and no data
					// or result; in the base g.a, closing tears the screen down and finishes its
					// Activity.
					screen.a(screen.r(), null, null);
				}
			});
			header.addView(back);
		}

		TextView title = new TextView(context);
		title.setText(options.h);
		header.addView(title);
		return header;
	}
}
