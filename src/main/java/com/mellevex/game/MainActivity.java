/*
 * onCreate picks up to two InAppBase objects from the ids GameSdkApplication reports: a base one
 * by operator and an extra one by store channel. After that, pause, resume and destroy are
 * forwarded to each, but never twice to the same object. purchase and ExitGame run on the UI
 * thread and use the channel InApp first, falling back to the base one.
 */
package com.mellevex.game;

import android.os.Bundle;

import com.calrilin.unity3d.player.MFUnityPlayerNativeActivity;
import com.mellevex.game.inApp.InAppAnzhi;
import com.mellevex.game.inApp.InAppBaidu;
import com.mellevex.game.inApp.InAppBase;
import com.mellevex.game.inApp.InAppMI;
import com.mellevex.game.inApp.InAppMobile360;
import com.mellevex.game.inApp.InAppMobileMarket;

/**
 * The game's Unity player activity. It starts the operator's base InApp and the channel's store
 * InApp, and offers Unity purchase and ExitGame.
 */
public class MainActivity extends MFUnityPlayerNativeActivity
{
	private InAppBase mBaseInApp = null;
	private InAppBase mExtInApp = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The base comes first: InAppAnzhi's init asks for it.
		switch (GameSdkApplication.getSimOperatorId()) {
		// An operator id that matches no case leaves mBaseInApp null, so purchases then depend on
		// the channel InApp alone.
		case Const.ChinaMobile:
			mBaseInApp = new InAppMobileMarket();
			mBaseInApp.init(getApplicationContext(), this, null, null);
			break;
		case Const.ChinaMi:
			mBaseInApp = new InAppMI();
			mBaseInApp.init(getApplicationContext(), this, Const.xmKey, Const.xmSecret);
			break;
		}

		// A channel id that matches no case leaves mExtInApp null, so purchase and exit go to the
		// base InApp, or exit finishes the Activity when there is none.
		switch (GameSdkApplication.getExtSDKId()) {
		case Const.China360:
			mExtInApp = new InAppMobile360();
			mExtInApp.init(getApplicationContext(), this, null, null);
			break;
		case Const.ChinaBaidu:
			mExtInApp = new InAppBaidu();
			mExtInApp.init(getApplicationContext(), this, null, null);
			break;
		case Const.ChinaAnzhi:
			mExtInApp = new InAppAnzhi();
			mExtInApp.init(getApplicationContext(), this, Const.AnzhiKey, Const.AnzhiSecret);
			break;
		case Const.ChinaMi:
			// The Mi channel also makes Mi the operator, so its InApp is already the base.
			mExtInApp = mBaseInApp;
			break;
		}
	}

	public InAppBase getBaseInApp()
	{
		return mBaseInApp;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (mBaseInApp != null) mBaseInApp.onPause();
		// When the channel case shares the base object, this identity check keeps that object from
		// getting onPause twice; onResume and onDestroy below do the same.
		if (mExtInApp != null && mExtInApp != mBaseInApp) mExtInApp.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (mBaseInApp != null) mBaseInApp.onResume();
		if (mExtInApp != null && mExtInApp != mBaseInApp) mExtInApp.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (mBaseInApp != null) mBaseInApp.onDestroy();
		if (mExtInApp != null && mExtInApp != mBaseInApp) mExtInApp.onDestroy();
	}

	/** Called by Unity to buy a product. */
	public void purchase(final String productId, final String description, final float price)
	{
		// The purchase is posted to the UI thread whichever thread calls this method; the
		// parameters are final so the Runnable can capture them.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mExtInApp != null) {
					mExtInApp.purchase(productId, description, price);
				}
				// The base InApp buys too when there is no channel InApp or the channel one
				// reports isPurchase() false; with a channel InApp whose isPurchase() is true,
				// only that one is asked.
				if ((mExtInApp == null || !mExtInApp.isPurchase()) && mBaseInApp != null) {
					mBaseInApp.purchase(productId, description, price);
				}
			}
		});
	}

	/** Called by Unity to leave the game. */
	public void ExitGame()
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only one object handles exit: the channel InApp if present, else the base one,
				// else the Activity finishes itself. InAppBase.ExitGame finishes the Activity
				// given to init.
				if (mExtInApp != null) {
					mExtInApp.ExitGame();
				} else if (mBaseInApp != null) {
					mBaseInApp.ExitGame();
				} else {
					finish();
				}
			}
		});
	}
}
