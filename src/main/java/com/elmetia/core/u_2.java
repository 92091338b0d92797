/*
 * The adapter keeps the caller's list itself, not a copy, so changes to that list appear once c()
 * calls notifyDataSetChanged. Each row's view comes from the item's own a(Context, View).
 */
package com.elmetia.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The list adapter of v items over a ListView; c() refreshes it.
 */
public class u_2 extends BaseAdapter {

	private final Context mContext;
	private final ArrayList<v> mItems;

	public u_2(Context context, ListView listView, ArrayList<v> items) {
		mContext = context;
		mItems = items;
	}

	public void c() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mItems.get(position).a(mContext, convertView);
	}
}
