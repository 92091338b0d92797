/*
 * a reuses convertView only when it is already a TextView, and always resets padding and text, so
 * a recycled row never keeps an earlier item's content.
 */
package com.elmetia.k;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmetia.open.KTRewardItem;

/**
 * The row of one reward item: its name and value.
 */
public class v extends com.elmetia.core.v {

	private final KTRewardItem mItem;

	public v(KTRewardItem item) {
		mItem = item;
	}

	@Override
	public View a(Context context, View convertView) {
		// Example: name Gold with value 500 shows "Gold x500".
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(16, 8, 16, 8);
		row.setText(mItem.name + " x" + mItem.value);
		return row;
	}
}
