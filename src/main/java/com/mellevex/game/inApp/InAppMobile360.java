/*
 * Ties the 360 Matrix SDK to the game's lifecycle: Matrix.init runs in init and Matrix.destroy in
 * onDestroy. ExitGame opens the SDK's exit screen in a ContainerActivity and waits for its result
 * in mQuitCallback. Purchases are stored by the base class but not processed, and isPurchase
 * always returns false.
 */
package com.mellevex.game.inApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;

public class InAppMobile360 extends InAppBase
{	
	// 退出回调处理，接受360SDK的返回数据
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			try {
				JSONObject jsonRes = new JSONObject(data);
				// A missing which field defaults to -1, which, like every value other than 0,
				// finishes the activity; only 0 leaves the game running.
				int which = jsonRes.optInt("which", -1);
				switch (which) {
					case 0:
						// 此时用户关掉了退出界面
						break;
				default:
					mContext.finish();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void init(Context appContext, Activity context, String strAppId, String strAppKey)
	{
		super.init(appContext, context, strAppId, strAppKey);
		Matrix.init(mContext);	
	}
	
	@Override
	public boolean isPurchase()
	{

		return false;
	}
	
	@Override
	public void purchase(String strProductId, String strProductDescription, float fPrice)
	{
		super.purchase(strProductId, strProductDescription, fPrice);
		
		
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
		Matrix.destroy(mContext);
	}
	
	@Override
	public void ExitGame()
	{
		// Always passes landscape, so the exit screen matches the game's orientation.
		doSdkQuit(true);
	}
	
	
	// 退出游戏方法，需要游戏主动调用
	protected void doSdkQuit(boolean isLandScape) {
	// 准备传给Matrix的数据
	Bundle bundle = new Bundle();
	bundle.putBoolean("screen_orientation", isLandScape);// 横竖屏参数必须有。
	bundle.putInt("function_code", 2050);// 退出功能码
	Intent intent = new Intent(mContext, ContainerActivity.class);
	intent.putExtras(bundle);
	// The exit screen's JSON result is delivered to mQuitCallback, which decides whether to finish
	// the activity.
	Matrix.invokeActivity(mContext, intent, mQuitCallback);
	}
}
