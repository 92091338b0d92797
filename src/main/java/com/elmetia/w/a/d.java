/*
 * fromJSON reads the code and the request time, and appends each item as a KTRewardItem to i_2.
 * b() returns that same list, not a copy. Parsing twice appends the items twice.
 */
package com.elmetia.w.a;

import com.elmetia.open.KTRewardItem;
import com.elmetia.p.v;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The reward items of a redemption code: m is the code, i_2 the items. An answer of the server
 * also carries the time of the request that it answers.
 */
public class d extends v {
	public String m;
	public ArrayList<v> i_2 = new ArrayList<v>();
	private long mRequestTime;

	public ArrayList<v> b() {
		return i_2;
	}

	/** True when this answers the request made at that time. */
	public boolean a(long requestTime) {
		// A model parsed from JSON without "timestamp" has time 0, so a(0) is true for it.
		return mRequestTime == requestTime;
	}

	@Override
	public void fromJSON(JSONObject json, Object extra) {
		m = json.optString("code");
		mRequestTime = json.optLong("timestamp");
		JSONArray items = json.optJSONArray("items");
		// A missing or non-array "items" leaves the list as it was. An entry that is not an object
		// reaches KTRewardItem.fromJSON as null and throws there.
		for (int i = 0; items != null && i < items.length(); i++) {
			KTRewardItem item = new KTRewardItem();
			item.fromJSON(items.optJSONObject(i), null);
			i_2.add(item);
		}
	}
}
