/*
 * Robolectric tests of MainActivity's purchase, start-up and exit paths for each store SDK, chosen
 * by channel through Apps.startWithChannel and by operator through Apps.setOperator. A purchase is
 * called from Java as Unity would call it, and the main looper is idled so posted work runs. The
 * result is the last message logged under UnityPlayer.TAG, such as
 * IAPManager.OnPurchaseSuccess(gold). Tests that never set a channel run on the manifest's
 * default, which AppTest expects to be Anzhi. SDK results come from the ForTest setters, which
 * tearDown resets so that no signed-in user, pay code or quit choice carries into the next test.
 */
package com.mellevex.game.inApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import com.anzhi.djpay.sdk.AnzhidjPay;
import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.mellevex.game.Apps;
import com.mellevex.game.Const;
import com.mellevex.game.MainActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppTest {
	/**
	 * These are the channel codes that AppTest maps to Baidu, 360, UC and Mi.
	 */
	private static final int BAIDU = 80010082, MOBILE_360 = 80011046, UC = 80011044, MI = 80001021;

	@After
	public void tearDown() {
		AnzhiUserCenter.signInForTest(null);
		AnzhidjPay.setPayCodeForTest(0);
		MiCommplatform.setPayCodeForTest(-18003);
		GameInterface.setResultForTest(2);
		Matrix.setQuitChoiceForTest(2);
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String buy(MainActivity activity) {
		activity.purchase("gold", "Gold", 6f);
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
		// Returns null when Unity got no message at all, as after a cancelled Anzhi dialog.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).msg;
	}

	/**
	 * The Anzhi path asks in a dialog first. The tests expect the positive button to pay through
	 * Anzhi, the neutral button to pay through the operator's billing, and the negative button to
	 * send nothing.
	 */
	private static String anzhiDialog(MainActivity activity, int button) {
		activity.purchase("gold", "Gold", 6f);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).msg;
	}

	private static int logs(String tag, String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) count++;
		}
		return count;
	}

	@Test
	public void anzhiPurchaseFromUnityReachesUnity() {
		MainActivity activity = start();
		// Anzhi pay code 0 is expected to fail, 1 to succeed and 3 to cancel.
		assertEquals("IAPManager.OnPurchaseFailed(gold)", anzhiDialog(activity, DialogInterface.BUTTON_POSITIVE));
		AnzhidjPay.setPayCodeForTest(1);
		assertEquals("IAPManager.OnPurchaseSuccess(gold)", anzhiDialog(activity, DialogInterface.BUTTON_POSITIVE));
		AnzhidjPay.setPayCodeForTest(3);
		assertEquals("IAPManager.OnPurchaseCanceled(gold)", anzhiDialog(activity, DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void anzhiCancelSendsNothingAndSmsPayGoesToTheOperator() throws Exception {
		Apps.setOperator(Const.ChinaMobile);
		MainActivity activity = start();
		assertEquals(null, anzhiDialog(activity, DialogInterface.BUTTON_NEGATIVE));
		GameInterface.setResultForTest(1);
		assertEquals("IAPManager.OnPurchaseSuccess(gold)", anzhiDialog(activity, DialogInterface.BUTTON_NEUTRAL));
		assertEquals(1, logs("CMBilling", "doBilling gold"));
	}

	@Test
	public void miPayCodes() {
		Apps.startWithChannel(MI);
		MainActivity activity = start();
		assertEquals("one InApp serves as base and store", 1, logs("Mi", "Init"));
		// Mi code -18003, left by tearDown, fails; 0 succeeds and -18004 cancels.
		assertEquals("IAPManager.OnPurchaseFailed(gold)", buy(activity));
		MiCommplatform.setPayCodeForTest(0);
		assertEquals("IAPManager.OnPurchaseSuccess(gold)", buy(activity));
		MiCommplatform.setPayCodeForTest(-18004);
		assertEquals("IAPManager.OnPurchaseCanceled(gold)", buy(activity));
	}

	@Test
	public void baiduAnd360HandPurchasesToChinaMobileBilling() throws Exception {
		for (int channel : new int[] {BAIDU, MOBILE_360}) {
			Apps.startWithChannel(channel);
			Apps.setOperator(Const.ChinaMobile);
			MainActivity activity = start();
			// Set again on every pass, since the previous channel's pass left 3.
			GameInterface.setResultForTest(2);
			assertEquals("IAPManager.OnPurchaseFailed(gold)", buy(activity));
			GameInterface.setResultForTest(1);
			assertEquals("IAPManager.OnPurchaseSuccess(gold)", buy(activity));
			GameInterface.setResultForTest(3);
			assertEquals("IAPManager.OnPurchaseCanceled(gold)", buy(activity));
		}
	}

	@Test
	public void storeSdksStart() throws Exception {
		AnzhiUserCenter.signInForTest("player1");
		MainActivity activity = start();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("login success submits the game info", 1, logs("Anzhi", "submitGameInfo 我的模型世界"));

		InAppAnzhi anzhi = new InAppAnzhi();
		anzhi.init(activity.getApplicationContext(), activity, Const.AnzhiKey, Const.AnzhiSecret);
		// The logout callback is fired by hand; the count goes from 1 to 3 across this second init
		// and the logout.
		anzhi.mCallback.onCallback(null, "{\"callback_key\":\"key_logout\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("logout logs in again", 3, logs("Anzhi", "submitGameInfo 我的模型世界"));

		Apps.startWithChannel(BAIDU);
		start();
		assertEquals(1, logs("IAP", "pinxuan sdk init ok"));

		Apps.startWithChannel(MOBILE_360);
		Apps.setOperator(Const.ChinaMobile);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// 360 on China Mobile is expected to initialise both its own SDK and the operator billing,
		// each once.
		assertEquals(1, logs("360", "init"));
		assertEquals(1, logs("CMBilling", "initializeApp"));
		controller.pause().stop().destroy();
		assertEquals(1, logs("360", "destroy"));
	}

	@Test
	public void exitRunsTheStoreExitFlow() throws Exception {
		MainActivity anzhi = start();
		anzhi.ExitGame();
		assertTrue(anzhi.isFinishing());
		assertEquals(1, logs("Anzhi", "azoutGame"));

		Apps.startWithChannel(BAIDU);
		MainActivity baidu = start();
		baidu.ExitGame();
		assertTrue(baidu.isFinishing());
		// Baidu's exit is expected to kill the process as well as finish the activity.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		Apps.startWithChannel(MOBILE_360);
		Matrix.setQuitChoiceForTest(0);
		MainActivity stays = start();
		stays.ExitGame();
		assertFalse("which 0: the user closed the quit dialog", stays.isFinishing());
		Matrix.setQuitChoiceForTest(2);
		stays.ExitGame();
		assertTrue(stays.isFinishing());

		Apps.startWithChannel(UC);
		Apps.setOperator(Const.ChinaMobile);
		// UC with China Mobile exits through the operator billing's exit; with China Telecom the
		// activity simply finishes.
		MainActivity mobile = start();
		mobile.ExitGame();
		assertTrue(mobile.isFinishing());
		assertEquals(1, logs("CMBilling", "exit"));

		Apps.setOperator(Const.ChinaTelecom);
		MainActivity plain = start();
		plain.ExitGame();
		assertTrue(plain.isFinishing());
	}
}
