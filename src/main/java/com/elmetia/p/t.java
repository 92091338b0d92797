/*
 * b() writes the same "id" and "type" keys that fromJSON reads, so calling fromJSON on the result
 * of b() restores a and h_2. The JSONException comes only from JSONObject.put's declaration.
 */
package com.elmetia.p;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notification: a is its id, h_2 its type (0 weak, 1 medium, 3 interstitial). b() gives the JSON
 * that fromJSON reads back.
 */
public class t extends v {
	public String a;
	public int h_2;

	@Override
	public void fromJSON(JSONObject json, Object extra) {
		a = json.optString("id");
		h_2 = json.optInt("type");
	}

	public JSONObject b() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", a);
		json.put("type", h_2);
		return json;
	}
}
