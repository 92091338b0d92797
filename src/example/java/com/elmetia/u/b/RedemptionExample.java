/*
 * Sets the application Context first, because SDK helpers such as the toast helper and the badge
 * flags read it through b_2.a(). The same rewards go to CommunityServer under a code and are
 * parsed into a w.a.d model, which is passed to the screen under "models". The a_2 listener prints
 * whatever the game would receive. The screen is then driven like a user: a click while signed
 * out, sign-in, a drain of the main Looper, and a second click.
 */
package com.elmetia.u.b;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetia.core.a_2;
import com.elmetia.core.b_2;
import com.elmetia.open.KTRewardItem;

import communityserver.CommunityServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Does the community SDK caller's part for the redemption result screen: the server stand-in gets
 * a code with two rewards, the screen opens in an Activity signed out, the user signs in, and the
 * rewards that reach the game are printed. Not a test: run it with
 * mvn -B -q test -Dtest=RedemptionExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RedemptionExample {
	@Test
	public void run() throws Exception {
		b_2.a(RuntimeEnvironment.getApplication());
		JSONArray rewards = new JSONArray()
				.put(new JSONObject().put("name", "Gold").put("value", 500))
				.put(new JSONObject().put("name", "Gem").put("value", 5));
		CommunityServer.addCode("SPRING2026", rewards);

		com.elmetia.w.a.d models = new com.elmetia.w.a.d();
		// fromJSON appends to i_2 without clearing it, so the model is parsed only once. With no
		// "timestamp" key, its request time reads as 0.
		models.fromJSON(new JSONObject().put("code", "SPRING2026").put("items", rewards), null);
		// a_2.d() creates one shared instance on first use, so this listener is the one every
		// later a_2.a call reaches; setting another replaces it.
		a_2.d().setRewardListener(new a_2.RewardListener() {
			@Override
			public void onRewards(ArrayList<KTRewardItem> granted) {
				for (KTRewardItem item : granted) {
					System.out.println("Reward reached the game: " + item.name + " x" + item.value);
				}
			}
		});

		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("models", models);
		// The c.a callback under "closedialog" only prints, so a close request shows up in the
		// output instead of dismissing anything.
		parameters.put("closedialog", new c.a() {
			@Override
			public void a() {
				System.out.println("closedialog");
			}
		});
		// host.getIntent() is the Intent Robolectric built for the host Activity.
		d screen = new d(host, host.getIntent(), parameters);
		host.setContentView(screen.createView(host));
		// The ids come from com.elmetia.v.a.f, which maps them to the redemption layout's list and
		// button.
		ListView list = (ListView) screen.K().findViewById(com.elmetia.v.a.f.fs);
		TextView button = (TextView) screen.K().findViewById(com.elmetia.v.a.f.fp);
		System.out.println("Listed " + list.getAdapter().getCount() + " rewards; button: " + button.getText());

		// This first click happens while signed out.
		button.performClick();
		System.out.println("Signing in");
		com.elmetia.m.b.signIn("player1");
		// idle() runs every task queued on the main Looper, so anything posted during sign-in has
		// run before the button text is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Button: " + button.getText());
		// The Looper is drained again after the second click, so work the click posts runs and
		// prints before run returns.
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
