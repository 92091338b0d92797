/*
 * Connects the game to the Xiaomi game-center SDK as an offline app. init registers the app id and
 * key and then starts login at once. purchase stores the product through the base class, then
 * requests payment for one unit of mProductId with miUniPay. The payment result code is mapped to
 * the base-class success, cancel or failure hooks.
 */
package com.mellevex.game.inApp;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class InAppMI extends InAppBase
{
	
	@Override
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		
		MiAppInfo appInfom = new MiAppInfo();
		appInfom.setAppId("YOUR_MI_APP_ID");
		appInfom.setAppKey("YOUR_MI_APP_KEY");
		appInfom.setAppType(MiAppType.offline);  
		MiCommplatform.Init(mContext, appInfom);
			
		MiCommplatform.getInstance().miLogin(mContext,
				new OnLoginProcessListener() {
			// The login outcome is not stored, so purchasing does not depend on it; the uid is
			// read only on code 0.
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				switch (code) {
					case 0:// 登录成功
						String uid = accountInfo.getUid();
						break;
					default:
						break;

				}
			}
		});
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
	
	private void purchaseProduct()
	{
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// A new random UUID on every call gives each payment attempt its own order id, so a retry
		// becomes a separate order.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
		miBuyInfo.setProductCode(mProductId);
		miBuyInfo.setCount(1);
		MiCommplatform.getInstance().miUniPay(mContext,miBuyInfo,
			new OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					// Codes other than 0, -18004 and -18003 fall through the switch without
					// calling any base-class hook.
					switch (code) {
						case 0://购买成功
							onPurchaseSuccess();
							break;
						case -18004://取消支付
							onPurchaseCanceled("");
							break;
						case -18003://购买失败
							onPurchaseFailed("");
							break;
					}
				}
		});
	}
}
