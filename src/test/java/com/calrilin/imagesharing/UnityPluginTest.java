/*
 * Each test starts from a fresh MainActivity built by Robolectric and a successful
 * UnityPlugin.Init. It registers targets in the shadow package manager through install or viewer,
 * calls one plug-in entry point, and reads back what was started. Share Intents are checked inside
 * the chooser's EXTRA_INTENT, and direct targets inside EXTRA_INITIAL_INTENTS.
 * getNextStartedActivity removes one Intent per call, so each started Intent is read before the
 * next plug-in call is made.
 */
package com.calrilin.imagesharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;
import android.text.SpannedString;

import com.mellevex.game.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {
	private Activity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Init must return true here, so every test begins after a successful Init.
		assertTrue(UnityPlugin.Init());
	}

	/**
	 * Registers a labelled activity with an ACTION_SEND filter for one MIME type in the default
	 * category. label is a CharSequence so that styled labels can be tested as well as plain
	 * Strings.
	 */
	private void install(String pkg, String cls, CharSequence label, String mime) throws Exception {
		ComponentName component = new ComponentName(pkg, cls);
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType(mime);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/**
	 * Registers an ACTION_VIEW activity named pkg + ".View" for one URI scheme, so store links can
	 * resolve once activity checking is on.
	 */
	private void viewer(String pkg, String scheme) throws Exception {
		ComponentName component = new ComponentName(pkg, pkg + ".View");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme(scheme);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/**
	 * Removes and returns the oldest Intent the game Activity started, or null when none is left.
	 */
	private Intent started() {
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void initCloseAndGetImageSharing() {
		// assertNotSame compares references, so two calls must hand back distinct objects even if
		// they are equal.
		assertNotSame(UnityPlugin.GetImageSharing(), UnityPlugin.GetImageSharing());
		UnityPlugin.Close();
		// After Close, NativeIntent is expected to throw NullPointerException. If it returns, the
		// AssertionError is not caught by the NullPointerException handler, so the test fails.
		try {
			UnityPlugin.NativeIntent("/p/a.png", "t", "s", "c");
			throw new AssertionError("Close must drop the instance");
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void nativeIntentOpensTheChooserWithTheMimeOfTheExtension() {
		// Each case pairs a path with the MIME type expected from its extension; a path with no
		// extension is expected to get image/jpeg.
		String[][] cases = {{"/p/a.png", "image/png"}, {"/p/a.jpg", "image/jpeg"}, {"/p/noext", "image/jpeg"}};
		for (String[] c : cases) {
			UnityPlugin.NativeIntent(c[0], "text", "subject", "Share");
			Intent chooser = started();
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(c[1], share.getType());
			assertEquals("text", share.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals(Uri.parse("file:///" + c[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	/**
	 * Two clients are registered, and the test asks for the one labelled Twitter. It expects
	 * com.twitter.Composer as the share Intent's component and an empty EXTRA_INITIAL_INTENTS
	 * array, not a missing one.
	 */
	@Test
	public void specificAppTakesThePreferredInstalledClient() throws Exception {
		install("com.handmark.tweetcaster", "com.handmark.Share", "TweetCaster", "image/*");
		install("com.twitter.android", "com.twitter.Composer", "Twitter", "image/*");
		assertTrue(UnityPlugin.NativeIntentSpecificApp("Twitter", "/p/a.png", "t", "s", "c"));
		Intent chooser = started();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(new ComponentName("com.twitter.android", "com.twitter.Composer"), share.getComponent());
		assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

		// Neither platform has a registered activity, so both calls must return false, and
		// started() returning null proves nothing was launched.
		assertFalse(UnityPlugin.NativeIntentSpecificApp("Pinterest", "/p/a.png", "t", "s", "c"));
		assertFalse(UnityPlugin.NativeIntentSpecificApp("Myspace", "/p/a.png", "t", "s", "c"));
		assertNull(started());
	}

	/**
	 * Two activities share one package. The test expects only com.facebook.Composer to be left
	 * out: Messenger must appear as the single initial intent and Mail as the chooser's main
	 * target.
	 */
	@Test
	public void withoutUsedAppsDropsOnlyTheListedActivity() throws Exception {
		install("com.facebook.katana", "com.facebook.Composer", "Facebook", "image/*");
		install("com.facebook.katana", "com.facebook.Messenger", "Facebook Chat", "image/*");
		install("com.example.mail", "com.example.Mail", "Mail", "image/*");
		UnityPlugin.NativeIntentWithoutUsedApps("/p/a.png", "t", "s", "c");
		Intent chooser = started();
		Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, initial.length);
		assertEquals("com.facebook.Messenger", ((Intent) initial[0]).getComponent().getClassName());
		assertEquals("com.example.Mail",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getComponent().getClassName());
	}

	@Test
	public void emailChooserCarriesSubjectTextAndImage() {
		// The arguments are, in order, the address, subject, text, image path and chooser title,
		// as the assertions below read them.
		UnityPlugin.NativeIntentEmail("a@b.example", "subject", "text", "/p/a.png", "Mail");
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The address travels in a mailto URI as the Intent's data, and the assertions split it
		// into scheme and scheme-specific part.
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("a@b.example", mail.getData().getSchemeSpecificPart());
		assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("file:////p/a.png"), mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareTargetAvailablePerPlatformAndMime() throws Exception {
		install("com.instagram.android", "com.instagram.Share", "Instagram", "image/png");
		// A SpannedString label checks that a non-String CharSequence label does not break the
		// lookup; it matches no platform asked about below.
		install("com.example.styled", "com.example.Share", new SpannedString("Styled"), "image/png");
		assertTrue(UnityPlugin.IsShareTargetAvailable("Instagram", "image/png"));
		// The Instagram activity accepts image/png only, so image/jpeg must be reported
		// unavailable.
		assertFalse(UnityPlugin.IsShareTargetAvailable("Instagram", "image/jpeg"));
		assertFalse(UnityPlugin.IsShareTargetAvailable("Pinterest", "image/png"));
		assertFalse(UnityPlugin.IsShareTargetAvailable("Myspace", "image/png"));
	}

	@Test
	public void picturesPathMediaScannerAndStore() throws Exception {
		String path = UnityPlugin.GetExternalStoragePicturesFilepath("Game", "a.png");
		// Only the end of the path is checked, since the storage root comes from Robolectric's
		// environment.
		assertTrue(path.endsWith("Pictures/Game/a.png"));
		assertTrue(new File(path).getParentFile().isDirectory());
		UnityPlugin.InvokeMediaScanner(path);
		// ShadowMediaScannerConnection records the paths given to scanFile, so this checks the
		// scanner got the exact path.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));

		// With checkActivities(true), startActivity throws ActivityNotFoundException when no
		// activity resolves the Intent, so each store link needs a registered viewer.
		shadowOf(game.getApplication()).checkActivities(true);
		// With only an http viewer registered, the web store link is expected.
		viewer("com.example.browser", "http");
		UnityPlugin.GetImageSharing().OpenStoreForApp("com.example.game");
		assertEquals("http://play.google.com/store/apps/details?id=com.example.game", started().getData().toString());

		// Once a market scheme viewer exists too, the market URI is expected instead of the web
		// link.
		viewer("com.example.store", "market");
		UnityPlugin.GetImageSharing().OpenStoreForApp("com.example.game");
		assertEquals("market://details?id=com.example.game", started().getData().toString());
	}
}
