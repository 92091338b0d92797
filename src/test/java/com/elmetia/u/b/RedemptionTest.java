/*
 * Robolectric tests of redeeming CODE1 through a d screen: setUp registers the code with two
 * rewards, and open builds a d in a fresh Activity from a model with the same rewards. The tests
 * then check what the reward listener receives, how the button and list react, and when
 * closedialog fires. Because com.elmetia.m.b.signIn is static, tearDown signs out and calls b with
 * r() on every d opened, so neither a sign-in nor a pending claim carries into the next test.
 * Outcomes that arrive later are checked only after idling the main looper.
 */
package com.elmetia.u.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetia.core.a_2;
import com.elmetia.core.b_2;
import com.elmetia.open.KTRewardItem;

import communityserver.CommunityServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RedemptionTest {
	/**
	 * Rewards in delivery order as name, " x" and value, so Gold with value 500 becomes "Gold
	 * x500"; the claims are checked against this list's toString.
	 */
	private final ArrayList<String> granted = new ArrayList<String>();
	private int closed;
	private Activity host;
	private d screen;
	/**
	 * Holds every d that open builds, so tearDown also reaches the screen from a second open in
	 * the same test.
	 */
	private final ArrayList<d> screens = new ArrayList<d>();

	@Before
	public void setUp() throws Exception {
		b_2.a(RuntimeEnvironment.getApplication());
		a_2.d().setRewardListener(new a_2.RewardListener() {
			@Override
			public void onRewards(ArrayList<KTRewardItem> rewards) {
				for (KTRewardItem item : rewards) {
					granted.add(item.name + " x" + item.value);
				}
			}
		});
		CommunityServer.addCode("CODE1", rewards());
	}

	private static JSONArray rewards() throws Exception {
		return new JSONArray()
				.put(new JSONObject().put("name", "Gold").put("value", 500))
				.put(new JSONObject().put("name", "Gem").put("value", 5));
	}

	@After
	public void tearDown() {
		com.elmetia.m.b.signIn(null);
		for (d opened : screens) {
			opened.b(opened.r());
		}
	}

	private void open(String code) throws Exception {
		com.elmetia.w.a.d models = new com.elmetia.w.a.d();
		models.fromJSON(new JSONObject().put("code", code).put("items", rewards()), null);
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("models", models);
		parameters.put("closedialog", new c.a() {
			@Override
			public void a() {
				closed++;
			}
		});
		// A fresh Activity per open, so after the second open, isFinishing speaks only for the
		// screen showing the spent code.
		host = Robolectric.buildActivity(Activity.class).setup().get();
		screen = new d(host, host.getIntent(), parameters);
		screens.add(screen);
		host.setContentView(screen.createView(host));
	}

	private TextView button() {
		return (TextView) screen.K().findViewById(com.elmetia.v.a.f.fp);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signedOutListsAsksForSignInThenClaimsOnSignIn() throws Exception {
		open("CODE1");
		assertEquals(2, ((ListView) screen.K().findViewById(com.elmetia.v.a.f.fs)).getAdapter().getCount());
		assertEquals("Sign in", button().getText().toString());
		assertEquals(View.VISIBLE, screen.K().findViewById(com.elmetia.v.a.f.ft).getVisibility());
		button().performClick();
		assertEquals("page 0", ShadowLog.getLogsForTag("KTSignIn").get(0).msg);
		assertEquals(0, closed);

		// Signing in while the screen is open is expected to claim without another click once the
		// looper runs.
		com.elmetia.m.b.signIn("player1");
		idle();
		assertEquals("[Gold x500, Gem x5]", granted.toString());
		assertEquals("Done", button().getText().toString());
		assertEquals(View.GONE, screen.K().findViewById(com.elmetia.v.a.f.ft).getVisibility());
		button().performClick();
		idle();
		assertEquals(1, closed);
	}

	@Test
	public void signedInClaimsAtOnceAndASpentCodeFails() throws Exception {
		com.elmetia.m.b.signIn("player1");
		open("CODE1");
		idle();
		assertEquals("[Gold x500, Gem x5]", granted.toString());
		assertFalse(host.isFinishing());

		open("CODE1");
		idle();
		assertEquals("unknown or spent code CODE1", ShadowToast.getTextOfLatestToast());
		assertTrue("a failed claim closes the screen", host.isFinishing());
		assertEquals(2, granted.size());
	}

	@Test
	public void teardownCancelsTheClaim() throws Exception {
		com.elmetia.m.b.signIn("player1");
		open("CODE1");
		// Called before idle, so the claim that the sign-in started is stopped before any of its
		// main-looper work runs.
		screen.b(host);
		idle();
		assertTrue(granted.isEmpty());
	}

	@Test
	public void backButtonClosesTheSignedOutScreen() throws Exception {
		open("CODE1");
		// The back control is taken as the first child of the first child of the view from K(); a
		// change to that child order breaks this test.
		View header = ((android.view.ViewGroup) screen.K()).getChildAt(0);
		((android.view.ViewGroup) header).getChildAt(0).performClick();
		assertTrue(host.isFinishing());
	}
}
