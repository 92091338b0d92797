/*
 * Initialises the Baidu single-player SDK in basic mode with no billing settings, and closes the
 * game through the SDK's exit dialog. Start-up happens in two stages: the init listener parses
 * function_code and, only on 5001, starts bdgameInit. Purchases are only stored by the base class
 * and logged.
 */
package com.mellevex.game.inApp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.mellevex.game.Const;

import org.json.JSONObject;

public class InAppBaidu extends InAppBase
{	
	@Override
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		// The raw response is always logged; codes other than 5001 do nothing further, and a
		// missing or non-numeric function_code throws inside the try and is printed.
		IDKSDKCallBack initcompletelistener =
				new IDKSDKCallBack(){
				    @Override
				    public void onResponse(String resultStr) {
				    	Log.d(Const.TAG,resultStr);
				    	try {
				        	JSONObject extraJson = new JSONObject(resultStr);
				            int resultCode = extraJson.getInt("function_code");
				            switch(resultCode){
				                case 5001:
				                	Log.e(Const.TAG, "baidu sdk init ok");
				                	DKPlatform.getInstance().bdgameInit(mContext, new IDKSDKCallBack()
				            		{
				            			@Override
				            			public void onResponse(String arg0)
				            			{
				            				Log.e(Const.TAG, "pinxuan sdk init ok");
				            			}
				            		});
				                    break;
	                		}
	                	} 
	                	catch (Exception e) 
	                	{
	                		e.printStackTrace();
	                	}
				    }    
				};
			DKPlatform.getInstance().init(mContext,
			        true,  //true为单机模式,false为网游模式
			        DKPlatformSettings.SdkMode.SDK_BASIC,
			        null,
			        null,  //如果不想使用百度SDK的计费相关设置
			        initcompletelistener);
	}
	
	@Override
	public boolean isPurchase()
	{		
		// Always false, whatever was stored by purchase.
		return false;
	}
	
	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		super.purchase(strProductId, strProductDescription, fPrice);
		Log.e(Const.TAG, "EXTENDED SDK - Purchase using Mobile/Telecom/Unicom SDK!");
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
		// Whatever the response string, the activity is finished and then the whole process is
		// killed, so nothing in the app runs after the SDK's exit callback.
		DKPlatform.getInstance().bdgameExit(mContext, new IDKSDKCallBack(){
		     @Override
		     public void onResponse(String paramString) {
				mContext.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
		                     }});
	}
}
