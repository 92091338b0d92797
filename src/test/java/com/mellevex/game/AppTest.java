/*
 * Robolectric tests of GameSdkApplication's startup values: the SIM operator, channel, store SDK
 * id and signing key that it serves through static getters. They also cover how EGAME_CHANNEL
 * codes pick a store, how LauncherActivity forwards to a carrier splash, and what the signature
 * helpers print to System.err. Robolectric runs onCreate before each test, and Apps either reruns
 * it or writes the operator field to change those statics. Every assertion therefore reads
 * whatever the latest onCreate or setOperator left.
 */
package com.mellevex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import cn.cmgame.billing.api.GameOpenActivity;
import cn.egame.terminal.paysdk.EgameLaunchActivity;
import com.unicom.dcLoader.welcomeview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String CERT = "MIIBNzCB3aADAgECAghqtRAgsAoTtzAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwRUZXN0MCAXDTI2MTIxNTE4MjYxOFoYDzIx"
			+ "MjYxMTIxMTgyNjE4WjAPMQ0wCwYDVQQDEwRUZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEI8rXOsi0Q8bv731T6USfv42XR6YQkQ2zZ7or"
			+ "iug80s8afkmeAjsRjFG8EfBbtDmbl06Iea0Qh7ZqcRVqOU8ip6MhMB8wHQYDVR0OBBYEFAOqn0v6cKgvAQ9Sfz7JFrIhJHxtMAoGCCqGSM49BAMC"
			+ "A0kAMEYCIQCja/vP8RuZxnIcjNIgd8rKyAC119iYJkW5zv/I4VddsAIhAOm9FHpVuBcGwfiv0wTAKeDDvypKp8KVRSG2SPptlEBk";

	@Test
	public void startFixesOperatorChannelStoreAndKey() {
		GameSdkApplication app = (GameSdkApplication) RuntimeEnvironment.getApplication();
		// These values come from the first onCreate with the manifest's own meta-data: channel
		// 80001005, which maps to Anzhi.
		assertEquals(Const.ChinaTelecom, GameSdkApplication.getSimOperatorId());
		assertEquals(80001005, GameSdkApplication.getChannelId());
		assertEquals(Const.ChinaAnzhi, GameSdkApplication.getExtSDKId());
		assertEquals("未能识别的手机卡", ShadowToast.getTextOfLatestToast());

		Signature signature = new Signature(Base64.decode(CERT, Base64.DEFAULT));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {signature};
		// The key is expected only after onCreate runs again with the installed signature.
		app.onCreate();
		assertEquals(signature.toCharsString(), GameSdkApplication.getKey());
	}

	@Test
	public void channelCodesMapToStoreSdks() {
		// Each pair is a channel code and its expected store SDK id; both 80010082 and 80010251
		// map to Baidu.
		int[][] cases = {{80011046, Const.China360}, {80010082, Const.ChinaBaidu}, {80010251, Const.ChinaBaidu},
				{80001005, Const.ChinaAnzhi}, {80011044, Const.ChinaUC}, {80001021, Const.ChinaMi}};
		for (int[] c : cases) {
			Apps.startWithChannel(c[0]);
			assertEquals("channel " + c[0], c[1], GameSdkApplication.getExtSDKId());
			assertEquals(c[0], GameSdkApplication.getChannelId());
		}
		assertEquals("Mi also sets the operator", Const.ChinaMi, GameSdkApplication.getSimOperatorId());

		Apps.startWithChannel(12345);
		// 12345 is not in the table, so the store stays Mi from the last case while the operator
		// goes back to China Telecom.
		assertEquals("an unknown code keeps the last store", Const.ChinaMi, GameSdkApplication.getExtSDKId());
		assertEquals(Const.ChinaTelecom, GameSdkApplication.getSimOperatorId());

		Apps.startWithChannel(null);
		// With the key removed the channel reads 0, while missingMetaDataGivesMinusOne drops the
		// whole bundle and expects -1 for both channel and store.
		assertEquals(0, GameSdkApplication.getChannelId());
		assertEquals(Const.ChinaMi, GameSdkApplication.getExtSDKId());
	}

	@Test
	public void missingMetaDataGivesMinusOne() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.mellevex.game").applicationInfo.metaData = null;
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals(-1, GameSdkApplication.getChannelId());
		assertEquals(-1, GameSdkApplication.getExtSDKId());
	}

	@Test
	public void launcherRoutesThroughTheCarrierSplashToMainActivity() throws Exception {
		Object[][] routes = {{Const.ChinaMobile, GameOpenActivity.class}, {Const.ChinaTelecom, EgameLaunchActivity.class},
				{Const.ChinaUnicom, welcomeview.class}, {Const.ChinaMi, MainActivity.class}, {Const.ChinaNull, MainActivity.class}};
		for (Object[] route : routes) {
			// Only the static field changes and no onCreate runs, so the LauncherActivity built
			// next sees this operator.
			Apps.setOperator((Integer) route[0]);
			Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
			Intent next = shadowOf(launcher).getNextStartedActivity();
			assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
			assertTrue(launcher.isFinishing());
		}

		Activity splash = Robolectric.buildActivity(EgameLaunchActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void signatureCheckParsesTheFirstSigner() {
		GameSdkApplication app = (GameSdkApplication) RuntimeEnvironment.getApplication();
		PackageInfo other = new PackageInfo();
		other.packageName = "com.invictus.giveitup2";
		// A second installed package is signed with CERT; getSingInfo is expected to print nothing
		// to System.err, and bytes 1, 2, 3 are expected to print a CertificateException.
		other.signatures = new Signature[] {new Signature(Base64.decode(CERT, Base64.DEFAULT))};
		shadowOf(app.getPackageManager()).installPackage(other);

		assertEquals("", errorsOf(app::getSingInfo));
		assertTrue(errorsOf(() -> app.parseSignature(new byte[] {1, 2, 3})).contains("CertificateException"));
	}

	private static String errorsOf(Runnable call) {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured));
		// System.err is restored in finally, so a throwing call still leaves later output
		// uncaptured.
		try {
			call.run();
		} finally {
			System.setErr(err);
		}
		return captured.toString();
	}
}
