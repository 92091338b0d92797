/*
 * Robolectric tests of how an a files t notices by type, which bits it sets in the kt_badge_flags
 * preference, and what a new a reads back through b(). setUp sets e.f and tearDown clears it,
 * because interstitialsAreIgnoredWhileDisabled expects type 3 notices to be dropped while it is
 * false.
 */
package com.elmetia.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmetia.core.b_2;
import com.elmetia.core.e;
import com.elmetia.p.t;
import com.elmetia.p.v;
import com.kryptanium.util.f;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NoticeStackTest {
	@Before
	public void setUp() {
		b_2.a(RuntimeEnvironment.getApplication());
		e.f = true;
	}

	@After
	public void tearDown() {
		e.f = false;
	}

	private static t notice(String id, int type) throws Exception {
		t notice = new t();
		notice.fromJSON(new JSONObject().put("id", id).put("type", type), null);
		return notice;
	}

	private static ArrayList<v> batch(t... notices) {
		return new ArrayList<v>(Arrays.asList(notices));
	}

	private static String ids(ArrayList<v> list) {
		StringBuilder ids = new StringBuilder();
		for (v model : list) {
			ids.append(((t) model).a).append(' ');
		}
		return ids.toString().trim();
	}

	private static int badge() {
		return f.a(b_2.a()).getInt("kt_badge_flags", 0);
	}

	@Test
	public void sortsByTypeRaisesFlagsSavesAndRestores() throws Exception {
		a stack = new a();
		// For this batch the test expects field d to take the type 0 notice, d() to keep only m1
		// of the two type 1 notices, and c() to keep only i1 of the type 3 ones; x, of type 2,
		// appears in none of them.
		stack.a(batch(notice("w1", 0), notice("m1", 1), notice("m2", 1), notice("i1", 3), notice("i2", 3), notice("x", 2)));
		assertEquals("w1", ids(stack.d));
		assertEquals("m1", ids(stack.d()));
		assertEquals("i1", ids(stack.c()));
		// 128 | 64 | 32 is 224, and the test expects all three bits to be raised by this batch.
		assertEquals(128 | 64 | 32, badge());

		stack.a(batch(notice("m3", 1), notice("w2", 0)));
		assertEquals("m3", ids(stack.d()));
		assertEquals("w1 w2", ids(stack.d));

		a restored = new a();
		restored.b();
		assertEquals("i1", ids(restored.c()));
		assertEquals(3, ((t) restored.c().get(0)).h_2);
	}

	@Test
	public void interstitialsAreIgnoredWhileDisabled() throws Exception {
		e.f = false;
		a stack = new a();
		stack.a(batch(notice("i1", 3)));
		assertTrue(stack.c().isEmpty());
		assertEquals(0, badge());
		assertTrue(!f.a(b_2.a()).contains("kt_strong_notice_info"));
	}
}
