/*
 * Replays the launch chain. After LauncherActivity is set up, the Intent it started is turned back
 * into an Activity class by name and built with that Intent; this repeats until the newest
 * Activity starts nothing. The last Activity is inspected only if it is an
 * MFUnityPlayerNativeActivity: its mActivityProxies field is read by reflection, and the decor
 * view's system UI flags are printed. Messages logged under the tag "Unity" during the whole run
 * are then printed from ShadowLog.
 */
package com.mellevex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calrilin.unity3d.player.MFUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Starts the app as Android does, with Robolectric as Android: the Application from the manifest,
 * then LauncherActivity, then each activity that the last one starts. Prints each step and each
 * message that reaches Unity. Not a test: run it with
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// RuntimeEnvironment.getApplication() is the manifest's Application, created before the
		// test body runs, so its class name shows which Application the manifest picks.
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName()
				+ " operator=" + GameSdkApplication.getSimOperatorId() + " channel=" + GameSdkApplication.getChannelId()
				+ " store=" + GameSdkApplication.getExtSDKId());
		Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		System.out.println("Started " + activity.getClass().getName());
		Intent next;
		// Only the newest Activity is asked each round, so if one Activity started two others, the
		// second Intent is never followed.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			// The component's class must load by name. An implicit Intent has no component and
			// ends the run with a NullPointerException. The cast is unchecked, so a non-Activity
			// class only fails inside buildActivity.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			activity = Robolectric.buildActivity(type, next).setup().get();
			System.out.println("  -> " + type.getName());
		}
		if (activity instanceof MFUnityPlayerNativeActivity) {
			// getDeclaredField finds the field only on MFUnityPlayerNativeActivity itself, and
			// setAccessible lets it be read whatever its access; its value is walked as an
			// Iterable.
			Field proxies = MFUnityPlayerNativeActivity.class.getDeclaredField("mActivityProxies");
			proxies.setAccessible(true);
			for (Object proxy : (Iterable<Object>) proxies.get(activity)) {
				System.out.println("Proxy: " + proxy.getClass().getName());
			}
			// Compare the printed value with ImmersiveMode's FLAGS to see whether immersive mode
			// was applied to the window.
			System.out.println("Immersive flags: 0x"
					+ Integer.toHexString(activity.getWindow().getDecorView().getSystemUiVisibility()));
		}
		// getLogsForTag returns every message logged under "Unity" in order, so this prints all of
		// them after the chain has finished.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("Unity: " + item.msg);
		}
	}
}
