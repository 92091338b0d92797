/*
 * Robolectric tests of MainActivity as the Unity host. They cover its immersive window flags and
 * theme, the forwarding of lifecycle calls to ActivityProxy objects, the passing of activity
 * results to the active Facebook Session, deep links sent to Unity, and the device ids it reports.
 * Messages to Unity are read back, in order, from log entries under UnityPlayer.TAG. tearDown
 * clears the ad-id info and the active session that tests set statically, so they do not reach
 * later tests.
 */
package com.mellevex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.calrilin.unity3d.player.ActivityProxy;
import com.facebook.Session;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String DEEP_LINK = "DeepLinkHandler.HandleDeepLink(";

	@After
	public void tearDown() {
		AdvertisingIdClient.setInfoForTest(null);
		Session.setActiveSession(null);
	}

	static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsAsTheUnityPlayerInImmersiveMode() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, UnityPlayer.currentActivity);
		int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
		// Only the three immersive bits are compared; other visibility bits may also be set.
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN,
				flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
		assertEquals(android.R.style.Theme_Material, activity.getThemeResId());

		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		// Clearing the flags and dispatching the change acts as the system showing the bars; the
		// activity is expected to set the same flags back.
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals("bars shown by the system are hidden again", flags, decor.getSystemUiVisibility());
	}

	@Test
	public void proxiesGetEveryLifecycleCall() {
		final List<String> calls = new ArrayList<String>();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A null registration must be tolerated: the calls after it are expected to reach the real
		// proxy without an exception.
		controller.get().registerActivityProxy(null);
		controller.get().registerActivityProxy(new ActivityProxy() {
			public void onStart(Activity a) { calls.add("start"); }
			public void onStop(Activity a) { calls.add("stop"); }
			public void onDestroy(Activity a) { calls.add("destroy"); }
			public void onRestart(Activity a) { calls.add("restart"); }
			public void onPause(Activity a) { calls.add("pause"); }
			public void onResume(Activity a) { calls.add("resume"); }
			public void onBackPressed(Activity a) { calls.add("back"); }
			public void onSaveInstanceState(Activity a, Bundle b) { calls.add("save"); }
			public void onRestoreInstanceState(Activity a, Bundle b) { calls.add("restore"); }
			public void onConfigurationChanged(Activity a, Configuration c) { calls.add("config"); }
			public void onActivityResult(Activity a, int req, int res, Intent d) { calls.add("result " + req); }
			public void onNewIntent(Activity a, Intent i) { calls.add("intent"); }
		});
		// The proxy is registered after setup, so the first create, start and resume are not
		// recorded; restart is expected to be followed by start.
		controller.pause().stop().restart().resume();
		controller.saveInstanceState(new Bundle());
		controller.get().onRestoreInstanceState(new Bundle());
		controller.get().onConfigurationChanged(new Configuration());
		controller.get().onActivityResult(7, Activity.RESULT_OK, null);
		controller.newIntent(new Intent());
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		assertEquals("[pause, stop, restart, start, resume, save, restore, config, result 7, intent, back, "
				+ "pause, stop, destroy]", calls.toString());
	}

	@Test
	public void facebookProxyHandsResultsToTheActiveSession() {
		final List<Integer> results = new ArrayList<Integer>();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// There is no active session yet, so this result must be dropped without an error; only
		// request 2 is expected in results.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		Session.setActiveSession(new Session() {
			@Override
			public boolean onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
				return results.add(requestCode);
			}
		});
		activity.onActivityResult(2, Activity.RESULT_OK, null);
		assertEquals("[2]", results.toString());
	}

	@Test
	public void deepLinkReachesUnityAndANewIntentReplacesIt() {
		Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/3"));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		assertTrue(unityMessages().contains(DEEP_LINK + "game://level/3)"));

		// A full stop and return must not send the same link again.
		controller.pause().stop().restart().start().resume();
		assertEquals("sent once, not again on return", 1, Collections.frequency(unityMessages(), DEEP_LINK + "game://level/3)"));

		controller.pause().stop();
		// A new intent that arrives while the activity is stopped is expected to reach Unity once
		// the activity starts again.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://shop")));
		controller.restart().start();
		assertTrue(unityMessages().contains(DEEP_LINK + "game://shop)"));
	}

	@Test
	public void noDeepLinkWithoutAUri() {
		// The default launch intent has no data URI, so no message may start with the deep-link
		// prefix.
		Robolectric.buildActivity(MainActivity.class).setup();
		for (String message : unityMessages()) {
			assertFalse(message, message.startsWith(DEEP_LINK));
		}
	}

	@Test
	public void deviceIdsForUnity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue("absent ad id service: tracking counts as enabled", activity.IsAdTrackingEnabled());
		assertEquals("", activity.GetASIdentifier());
		assertNotNull(activity.GetAndroidID());
		assertNotNull(activity.GetMACAddress());

		// The boolean is the limit-ad-tracking flag, so true here makes IsAdTrackingEnabled return
		// false.
		AdvertisingIdClient.setInfoForTest(new AdvertisingIdClient.Info("ad-123", true));
		assertFalse(activity.IsAdTrackingEnabled());
		assertEquals("ad-123", activity.GetASIdentifier());
	}
}
