/*
 * u_2.getView passes the recycled row, which is null when there is none, and the subclass returns
 * the row to show.
 */
package com.elmetia.core;

import android.content.Context;
import android.view.View;

/**
 * One row of a u_2 list: builds its view, reusing convertView where it can.
 */
public abstract class v {
	public abstract View a(Context context, View convertView);
}
