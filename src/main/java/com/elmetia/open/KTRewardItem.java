/*
 * fromJSON uses optString and optInt, so a missing or non-numeric value becomes 0. A null json, as
 * w.a.d passes for a non-object entry, throws NullPointerException.
 */
package com.elmetia.open;

import org.json.JSONObject;

/**
 * One reward of a redemption: its name and value.
 */
public class KTRewardItem extends com.elmetia.p.v {
	public String name;
	public int value;

	@Override
	public void fromJSON(JSONObject json, Object extra) {
		name = json.optString("name");
		value = json.optInt("value");
	}
}
