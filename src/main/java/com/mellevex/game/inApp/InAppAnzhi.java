/*
 * Connects the game's InAppBase purchase flow to the Anzhi user-center and payment SDKs. init
 * first stores the base-class state and takes a second InAppBase from MainActivity. It then
 * initialises the user center, whose login and logout results arrive as JSON in mCallback, and the
 * payment SDK, whose results arrive in callback. mCallback posts messages to mHandler, which
 * switches between the login button and the control layout. purchase opens a dialog that sends the
 * sale either to the Anzhi pay SDK or to the MainActivity-supplied InAppBase. Both SDK callbacks
 * move to the UI thread through UnityPlayer.currentActivity before touching toasts or views.
 */
package com.mellevex.game.inApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anzhi.djpay.sdk.AnzhidjPay;
import com.anzhi.djpay.sdk.inter.AnzhiDjCallback;
import com.anzhi.djpay.sdk.item.CPDJInfo;
import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.inter.UploadScoreCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.anzhi.usercenter.sdk.item.UserGameInfo;
import com.mellevex.game.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppAnzhi extends InAppBase implements InitSDKCallback, AzOutGameInter, KeybackCall, UploadScoreCallback 
{    
	/**
	 * Fallback purchaser obtained from MainActivity in init and used by the SMS dialog button; it
	 * stays null until init has run.
	 */
	private InAppBase mBaseInApp = null;
	/**
	 * Key and secret are copied into both CPInfo and CPDJInfo; init passes these fields to the
	 * SDKs, not its own strAppKey and strAppSecret arguments.
	 */
	private String Appkey = "YOUR_ANZHI_APP_KEY";
	private String AppSecret = "YOUR_ANZHI_APP_SECRET";	
	private AnzhiUserCenter mAnzhiCenter = null;
	private AnzhidjPay mAnzhiCenterPay = null;
	private Button mBtnLogin;
	private LinearLayout mControlLayout;
	/**
	 * Overwritten from login_name on every key_login callback, whether or not the login code is
	 * 200.
	 */
	private String loginName;
	
	/**
	 * The JSON field callback_key picks the branch: key_logout resets the UI and reopens login,
	 * key_login checks the code, and any other key is ignored.
	 */
	AnzhiCallback mCallback = new AnzhiCallback() {

		public void onCallback(CPInfo cpInfo, final String result) {			
			// Toasts and the view changes behind mHandler are started from the Unity activity's UI
			// thread rather than from whatever thread the SDK calls back on.
			UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run()
				{
					try {
						JSONObject json = new JSONObject(result);
						String key = json.optString("callback_key");
						if ("key_logout".equals(key)) {
							 Toast.makeText(mContext, "已退出账户 ！", Toast.LENGTH_SHORT)
	                         .show();
							// After a logout, message 2 brings back the login button, and login is
							// reopened straight away so the player is asked to sign in again.
							mHandler.sendEmptyMessage(2);
							mAnzhiCenter.login(mContext, true);
						} else if ("key_login".equals(key)) {
							int code = json.optInt("code");
							String desc = json.optString("code_desc");
							loginName = json.optString("login_name");
							String uid = json.optString("uid");
							// Only code 200 counts as success; any other code sends message 2 with
							// desc as obj, but handleMessage reads only msg.what.
							if (code == 200) {
								mHandler.sendEmptyMessage(1);
							} else {
								Toast.makeText(mContext,
										"登录账号与上次不符，请重新登录", Toast.LENGTH_SHORT).show();
								mHandler.obtainMessage(2, desc)
										.sendToTarget();
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			
			
		
		}

	};
	@Override
	public void init(Context appContext, Activity context, String strAppKey, String strAppSecret)
	{
		super.init(appContext, context, strAppKey, strAppSecret);
		// The cast requires the hosting Activity to be MainActivity; any other Activity type
		// throws ClassCastException here.
		mBaseInApp = ((MainActivity)context).getBaseInApp();
		CPInfo info = new CPInfo();		
		info.setAppKey(Appkey);
		info.setSecret(AppSecret);
		info.setChannel("AnZhi");
		info.setGameName("永不言弃2");
		info.setGameType(1);
		info.setRank(false);
		info.setBindAccount(true);
		
		mAnzhiCenter = AnzhiUserCenter.getInstance();
		// this is passed in both callback positions, matching the SDK interfaces this class
		// implements.
		mAnzhiCenter.azinitSDK(mContext, info, this, this);	
		
		mAnzhiCenter.setKeybackCall(this);
        mAnzhiCenter.setCallback(mCallback);
        mAnzhiCenter.setUploadScoreCallback(this);
        // SDK screens are forced to landscape to match the game.
        mAnzhiCenter.setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        CPDJInfo  payInfo=new CPDJInfo();
        payInfo.setOpenOfficialLogin(false); //是否可以使用预置账号
		payInfo.setAppKey(Appkey);
        payInfo.setSecret(AppSecret);
        payInfo.setChannel("AnZhi");      
        
        mAnzhiCenterPay = AnzhidjPay.getInstance();
        // callback is a field initializer, so it already exists when init runs, even though it is
        // declared below.
        mAnzhiCenterPay.azinitSDK(mContext, payInfo, callback);
	}
	
	/**
	 * Only SDK code 0 is handled. Inside it, the JSON code maps 1 to success, 3 to canceled and 0
	 * to failed, and any other value reports nothing to the base class.
	 */
	AnzhiDjCallback callback = new AnzhiDjCallback() 
	{
        public void onCallback(final int code, final String result) 
        {
        	UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        	{
        		public void run()
        		{
        			switch (code) {
                    case 0:// 支付页接口
                       
                        try {
                            JSONObject json = new JSONObject(result);
                            int paycode = json.optInt("code");
                            if (paycode == 1) {
                        		onPurchaseSuccess();
                            } else if (paycode == 3) {
                            	onPurchaseCanceled("");                           
                            } else if (paycode == 0) {
                            	onPurchaseFailed("");
                            } else {
                            }
                            final String codeDesc = json.optString("code_desc");
                            String azOrder = json.optString("azOrder");
                            String cpOrder = json.optString("cpOrder");
                            int paytype = json.optInt("paytype");
                           
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                    }
        		}
        	});            
        }

    };
    /**
     * Built when the object is constructed; what 1 submits game info and shows the logged-in
     * layout, while what 2 and 5 both restore the logged-out layout.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                case 1://登录成功                  
                	UserGameInfo info = new UserGameInfo();
                	info.setAppName("我的模型世界");                	
					AnzhiUserCenter.getInstance().submitGameInfo(mContext, info);
                    mBtnLogin.setVisibility(View.GONE);
                    mControlLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBtnLogin.setVisibility(View.VISIBLE);
                    mControlLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    mBtnLogin.setVisibility(View.VISIBLE);
                    mControlLayout.setVisibility(View.GONE);
                    break;
                }
            } catch (Exception e) {
            }

        }
    };
	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		// super.purchase runs first, before the dialog reads the inherited mProductId,
		// mProductDescription and mProductPrice.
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
		// The SDK runs its own exit flow; the game closes only when it calls azOutGameInter.
		mAnzhiCenter.azoutGame();
	}
	
	private void purchaseProduct()
	{
		try 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("选择支付方式");
			builder.setTitle("提示");
			builder.setPositiveButton("安智支付", new DialogInterface.OnClickListener() 
			{
			    @Override
			    public void onClick(DialogInterface dialog, int which) 
			    {	
				// The product description is passed both as the item name and as the detail text.
				mAnzhiCenterPay.pay(mContext,
                        mProductDescription, mProductPrice,
                        mProductDescription, "dd");
			    }
			});
			builder.setNeutralButton("短信支付", new DialogInterface.OnClickListener() 
			{			
			    @Override
			    public void onClick(DialogInterface dialog, int which) 
			    {	
			    	// If init never ran or MainActivity returned null, choosing SMS payment does
			    	// nothing.
			    	if (mBaseInApp != null)
					{
						mBaseInApp.purchase(mProductId, mProductDescription, mProductPrice);
					}
			    }
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
			{
			    public void onClick(DialogInterface dialog, int which) 
			    {
			        dialog.dismiss();
			    }
			});
			
			builder.create().show();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void KeybackCall(String st) {
		
	}

	@Override
	public void azOutGameInter() {
		// The float icon is removed before the host activity is finished.
		mAnzhiCenter.removeFloaticon(mContext);
		mContext.finish();
	}

	public void showFloaticon() {
		mAnzhiCenter.showFloaticon();
	}


	public void initSdkCallcack() {

		 // Opens login with the same flag used after a logout.
		 mAnzhiCenter.login(mContext, true);
	}

	@Override
	public void onUploadScoreFinished() {

		Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
	}
}
