/*
 * Static helpers that either rewrite EGAME_CHANNEL in the app's meta-data and rerun onCreate, or
 * set GameSdkApplication.mSimOperatorId by reflection without a restart.
 */
package com.mellevex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Restarts the Application as Android would with another channel, or another operator. */
public class Apps {
	public static void startWithChannel(Integer channel) {
		Application app = RuntimeEnvironment.getApplication();
		Bundle metaData = shadowOf(app.getPackageManager())
				.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		// null removes the key, which AppTest expects to read back as channel 0.
		if (channel == null) {
			metaData.remove("EGAME_CHANNEL");
		} else {
			metaData.putInt("EGAME_CHANNEL", channel);
		}
		app.onCreate();
	}

	/** checkSIM always detects China Telecom; other operators only come this way. */
	public static void setOperator(int operator) throws Exception {
		Field field = GameSdkApplication.class.getDeclaredField("mSimOperatorId");
		field.setAccessible(true);
		// The field is static, so the target object is null.
		field.setInt(null, operator);
	}
}
