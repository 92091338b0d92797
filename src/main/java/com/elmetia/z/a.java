/*
 * Keeps notice models in one process-wide instance. a(ArrayList) sorts each model by its h_2
 * value: 0 is appended to d, 1 is pushed onto the front of c, and 3 is pushed onto the front of b
 * only when e.f is true. c and b are then cut back to a single entry. e() writes b to shared
 * preferences under "kt_strong_notice_info", and b() reads it back. c() returns the live b, and
 * d() returns the live c.
 */
package com.elmetia.z;

import android.content.Context;
import android.content.SharedPreferences;

import com.kryptanium.util.KTLog;
import com.kryptanium.util.f;
import com.elmetia.core.b_2;
import com.elmetia.core.e;
import com.elmetia.core.i;
import com.elmetia.p.t;
import com.elmetia.p.v;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class a {

	static a			a;
	ArrayList<v>	b	= new ArrayList<v>();
	ArrayList<v>	c			= new ArrayList<v>();
	ArrayList<v>	d			= new ArrayList<v>();

	ArrayList<String>			e_3				= new ArrayList<String>();

	public boolean		f_2						= false;

	/**
	 * The instance is created on the first call and then reused, so every caller shares the same
	 * lists.
	 */
	public static a a() {
		if (a == null) {
			a = new a();
		}

		return a;
	}

	/**
	 * A null argument is ignored. Every model must be a t, and its a value is added to e_3
	 * whatever its h_2, so e_3 only grows. Values other than 0, 1 and 3, or 3 while e.f is false,
	 * are recorded in e_3 but stored in no list.
	 */
	public void a(ArrayList<v> notifications) {
		if (notifications != null) {
			ArrayList<v> mediumNotifications = new ArrayList<v>();

			ArrayList<v> interstitialNotifications = new ArrayList<v>();

			boolean hasNewWeakNotification = false;
			boolean hasNewMediumNotification = false;
			boolean hasNewInterstitalNotification = false;

			for (v model : notifications) {
				t myModel = (t) model;
				e_3.add(myModel.a);
				switch (myModel.h_2) {
					case 0:
						d.add(model);
						hasNewWeakNotification = true;
						break;
					case 1:
						mediumNotifications.add(model);
						hasNewMediumNotification = true;
						break;
					case 3:
						if (e.f) {
							interstitialNotifications.add(model);
							hasNewInterstitalNotification = true;
						}
						break;
					default:
						break;
				}
			}

			if (!mediumNotifications.isEmpty()) {
				c.addAll(0, mediumNotifications);
				
				// Removes from the end until one element is left, so the first model of the newest
				// batch survives. For example, c = [X] plus batch [M1, M2] gives [M1, M2, X],
				// deleteNum is 2, and c ends as [M1].
				int deleteNum = c.size() - 1;
				for (int i=0;i<deleteNum;i++) {
					c.remove(c.size() - 1);
				}
			}

			if (e.f && !interstitialNotifications.isEmpty()) {
				b.addAll(0, interstitialNotifications);
				
				int deleteNum = b.size() - 1;
				for (int i=0;i<deleteNum;i++) {
					b.remove(b.size() - 1);
				}
			}

			// b is persisted before the flags below are raised, and this also covers the case
			// where no interstitial model arrived.
			e();

			if (hasNewWeakNotification) {
				// Each kind passes its own value (128, 64 or 32) to i.a, and only for kinds that
				// got at least one new model in this batch.
				i.a(128, true);
			}

			if (hasNewMediumNotification) {
				i.a(64, true);
			}

			if (hasNewInterstitalNotification) {
				i.a(32, true);
			}
		}
	}

	private void e() {
		if (e.f) {
			Context context = b_2.a();
			SharedPreferences.Editor editor = f.b(context);

			// An empty b removes the stored key instead of writing an empty array, so a later b()
			// finds nothing to load.
			if (b.isEmpty()) {
				editor.remove("kt_strong_notice_info");
			} else {
				try {
					JSONObject obj = new JSONObject();
					JSONArray array = new JSONArray();
					for (v model : b) {
						t myModel = (t) model;
						array.put(myModel.b());
					}
					obj.put("interstitial_notifications", array);
					editor.putString("kt_strong_notice_info", obj.toString());
				} catch (Exception e1) {
					KTLog.d("KTNoticeArrayStack", "", e1);
				}
			}
			f.a(editor);
		}
	}

	/**
	 * Loaded models are appended to b without clearing it, so a second call adds the stored
	 * entries again. If the stored JSON has no "interstitial_notifications" array, optJSONArray
	 * gives null, and the resulting exception is caught and logged.
	 */
	public void b() {
		if (e.f) {
			Context context = b_2.a();
			SharedPreferences pereferences = f.a(context);
			String interstitialString = pereferences.getString("kt_strong_notice_info", null);

			if (interstitialString != null) {
				try {
					JSONObject obj = new JSONObject(interstitialString);
					JSONArray array = obj.optJSONArray("interstitial_notifications");
					int len = array.length();
					for (int i = 0; i < len; i++) {
						t model = new t();
						model.fromJSON(array.optJSONObject(i), null);
						b.add(model);
					}
				} catch (Exception e1) {
					KTLog.d("KTNoticeArrayStack", "", e1);
				}

			}
		}
	}

	public ArrayList<v> c() {

		// The live list is returned, so caller changes show up in later calls and in what e()
		// persists.
		return b;
	}

	public ArrayList<v> d() {

		return c;
	}
}
