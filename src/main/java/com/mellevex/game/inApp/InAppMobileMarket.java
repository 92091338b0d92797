/*
 * Routes purchases through the cn.cmgame GameInterface billing API. init initialises the API, and
 * purchase stores the product through the base class before calling doBilling for mProductId.
 * ExitGame hands exit handling to GameInterface.exit.
 */
package com.mellevex.game.inApp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.mellevex.game.Const;

public class InAppMobileMarket extends InAppBase
{
	@Override
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		GameInterface.initializeApp(mContext);
	}
	
	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		super.purchase(strProductId, strProductDescription, fPrice);
		purchaseProduct();
	}
	
	@Override
	public void onPause()
	{
		
	}
	
	@Override
	public void onResume()
	{
		
	}

	@Override
	public void onDestroy()
	{
	}
	
	@Override
	public void ExitGame()
	{
		GameInterface.exit(mContext);
	}
	
	private void purchaseProduct()
	{
		try 
		{
			// Result codes 1, 2 and 3 become success, failure and cancel. Any other code only logs
			// the description and calls no hook. An exception thrown by doBilling itself is caught
			// and printed, so that purchase is not reported either.
			GameInterface.doBilling(mContext, true, true, mProductId, null, new GameInterface.IPayCallback()
			{			    
			    @Override
			    public void onResult(int resultCode, String billingIndex, Object obj) 
			    {
			    	switch (resultCode)
			    	{
				    	case 1:// 成功
							onPurchaseSuccess();
							break;
						case 2:// 失败
							onPurchaseFailed("");
							break;
						case 3:// 取消
							onPurchaseCanceled("");
							break;
						default:
							Log.e(Const.TAG, mProductDescription);
							break;
			    	}
			    }
			});
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
