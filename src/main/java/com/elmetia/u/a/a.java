/*
 * a sends a KTNetRequest to "redemption/claim" and turns the raw answer into a w.a.d before the
 * caller's listener sees it, so callers never handle the answer's JSON themselves.
 */
package com.elmetia.u.a;

import com.kryptanium.net.KTNetRequest;
import com.kryptanium.net.KTNetRequestListener;
import com.elmetia.open.KTError;

import org.json.JSONObject;

/**
 * Requests of the redemption screens.
 */
public class a {

	/**
	 * Claims the rewards of a code. The listener gets a w.a.d of the granted items, or a KTError.
	 * Returns the request's tag.
	 */
	public static int a(String code, long timestamp, final KTNetRequestListener listener) {
		KTNetRequest request = new KTNetRequest("redemption/claim");
		request.setParameter("code", code);
		request.setParameter("timestamp", timestamp);
		// The same timestamp is sent as a parameter. If the answer echoes it under "timestamp",
		// w.a.d.a(timestamp) lets a caller match an answer to the request that asked for it.
		request.start(new KTNetRequestListener() {
			@Override
			public void onNetRequestComplete(KTNetRequest request, boolean success, Object successObj, Object failureObj) {
				if (success) {
					com.elmetia.w.a.d answer = new com.elmetia.w.a.d();
					// successObj is cast to JSONObject, so any other type throws
					// ClassCastException inside this callback and the caller's listener is not
					// reached.
					answer.fromJSON((JSONObject) successObj, null);
					listener.onNetRequestComplete(request, true, answer, null);
				} else {
					// The failure object becomes text through String.valueOf, so a null failureObj
					// gives the description "null".
					listener.onNetRequestComplete(request, false, null, new KTError(String.valueOf(failureObj)));
				}
			}
		});
		// Passing the tag to g.a's a(int) lets the screen's teardown cancel this request.
		return request.getTag();
	}
}
