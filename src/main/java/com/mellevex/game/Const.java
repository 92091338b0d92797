/*
 * Shared constants: a log tag, integer ids that GameSdkApplication stores in its operator and SDK
 * fields and that LauncherActivity switches on, credential strings, and the Unity object and
 * method names for purchase results.
 */
package com.mellevex.game;

public class Const {
	/**
	 * Tag used by every Log.e call in GameSdkApplication.
	 */
	public static final String TAG = "IAP";

	/**
	 * ChinaNull (0) is the starting operator value; checkSIM assigns ids 1 to 3, and checkExtSDK
	 * assigns ids 4 to 8.
	 */
	public static final int ChinaNull 		= 0;
	public static final int ChinaMobile 	= 1;
	public static final int ChinaUnicom 	= 2;
	public static final int ChinaTelecom 	= 3;
	public static final int China360		= 4;
	public final static int ChinaBaidu 		= 5;
	public final static int ChinaMi 		= 6;
	public final static int ChinaUC 		= 7;
	public final static int ChinaAnzhi 		= 8;
	
	public static final String xmKey = "YOUR_XIAOMI_APP_KEY";
	public static final String xmSecret = "YOUR_XIAOMI_APP_SECRET";
	public static final String AnzhiKey = "YOUR_ANZHI_APP_KEY";
	public static final String AnzhiSecret = "YOUR_ANZHI_APP_SECRET";
	public static final String ElmetiaKey = "YOUR_ELMETIA_APP_KEY";
	public static final String ElmetiaSecret = "YOUR_ELMETIA_APP_SECRET";
	public static final String wajukey = "YOUR_WAJU_APP_KEY";

	// Unity GameObject and methods that receive each purchase result, with the product id.
	public static final String UnityIAPObject = "IAPManager";
	public static final String UnityPurchaseSuccess = "OnPurchaseSuccess";
	public static final String UnityPurchaseFailed = "OnPurchaseFailed";
	public static final String UnityPurchaseCanceled = "OnPurchaseCanceled";
}
