/*
 * Subclasses fill their own fields from json; the callers in this code pass null for extra.
 */
package com.elmetia.p;

import org.json.JSONObject;

/**
 * Base of the SDK's models, read from the server's JSON.
 */
public abstract class v {
	public abstract void fromJSON(JSONObject json, Object extra);
}
