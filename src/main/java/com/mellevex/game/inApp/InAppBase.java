/*
 * init stores the contexts and credentials, and purchase only records the product. The onPurchase
 * methods report that stored product id to Unity through UnitySendMessage, using the object and
 * method names in Const. The product fields hold only the latest call, so a result reported after
 * a second purchase call carries the second id.
 */
package com.mellevex.game.inApp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mellevex.game.Const;
import com.unity3d.player.UnityPlayer;

/**
 * Base of the store and carrier SDKs: keeps the product being bought and reports each purchase
 * result to Unity with its product id.
 */
public class InAppBase
{
	protected Context mAppContext = null;
	protected Activity mContext = null;
	protected String mAppKey = null;
	protected String mAppSecret = null;
	/**
	 * Set by purchase and read by the result methods; it stays null until the first purchase call.
	 */
	protected String mProductId = null;
	protected String mProductDescription = null;
	protected float mProductPrice = 0;

	public void init(Context appContext, Activity context, String strAppKey, String strAppSecret)
	{
		mAppContext = appContext;
		mContext = context;
		mAppKey = strAppKey;
		mAppSecret = strAppSecret;
	}

	/** False when this SDK hands purchases on to the operator's base InApp. */
	public boolean isPurchase()
	{
		// The base always returns true, so MainActivity.purchase does not also ask the base InApp
		// after this one.
		return true;
	}

	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		mProductId = strProductId;
		mProductDescription = strProductDescription;
		mProductPrice = fPrice;
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onDestroy()
	{
	}

	public void ExitGame()
	{
		// mContext is set by init, so calling ExitGame before init throws NullPointerException.
		mContext.finish();
	}

	public void onPurchaseSuccess()
	{
		UnityPlayer.UnitySendMessage(Const.UnityIAPObject, Const.UnityPurchaseSuccess, mProductId);
	}

	public void onPurchaseFailed(String strError)
	{
		// Failures and cancels are also logged at error level under Const.TAG, with the product id
		// and the error text.
		Log.e(Const.TAG, "Purchase failed: " + mProductId + " " + strError);
		UnityPlayer.UnitySendMessage(Const.UnityIAPObject, Const.UnityPurchaseFailed, mProductId);
	}

	public void onPurchaseCanceled(String strError)
	{
		Log.e(Const.TAG, "Purchase canceled: " + mProductId + " " + strError);
		UnityPlayer.UnitySendMessage(Const.UnityIAPObject, Const.UnityPurchaseCanceled, mProductId);
	}
}
