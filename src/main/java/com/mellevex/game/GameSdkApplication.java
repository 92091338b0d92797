/*
 * At process start, picks an operator id from the SIM subscriber id and sets up the SDK matching
 * it. It then reads the EGAME_CHANNEL manifest metadata into a channel id and an SDK id, and
 * stores this app's signature text. Results live in static fields behind static getters, so they
 * hold defaults until onCreate runs. LauncherActivity reads them to pick its first screen.
 */
package com.mellevex.game;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

public class GameSdkApplication extends Application {
	/**
	 * Starts at Const.ChinaNull; checkSIM and then checkExtSDK overwrite it.
	 */
	private static int mSimOperatorId = 0;
	/**
	 * Stays -1 when no channel code matches or metadata cannot be read.
	 */
	private static int mExtSDKId = -1;
	/**
	 * 0 when the package lookup fails or the key is absent, -1 when there is no metadata bundle.
	 */
	private static int mChannelId = -1;
	private static int mExtChannel = 0;
	/**
	 * Stays empty if getSign throws, and becomes null if no installed package has this app's name.
	 */
	public static String key = "";

	@Override
	public void onCreate() {
		super.onCreate();

		checkSIM();
		if (mSimOperatorId == Const.ChinaMobile) {
			System.loadLibrary("megjb");
		} else if (mSimOperatorId == Const.ChinaUnicom) {
			Utils.getInstances().initSDK(this,
					new Utils.UnipayPayResultListener() {
						@Override
						public void PayResult(String arg0, int arg1, int arg2,
								String arg3) {
						}
					});
		}

		// checkExtSDK runs after the SDK setup above, so a ChinaMi match changes the operator id
		// only after that choice is made.
		checkChannel();
		checkExtSDK();
		try {
			key = getSign(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans all installed packages and returns the toCharsString text of the first signature of
	 * the one named like this app.
	 */
	private String getSign(Context context) {
		String s = null;

		List<PackageInfo> apps = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_SIGNATURES);
		Iterator<PackageInfo> iter = apps.iterator();
		while (iter.hasNext()) {
			PackageInfo packageinfo = iter.next();
			String packageName = packageinfo.packageName;
			if (packageName.equals(getPackageName())) {
				s = packageinfo.signatures[0].toCharsString();
				break;
			}

		}
		return s;
	}

	/**
	 * Parses the first signature of a fixed package name, not this app's; a lookup failure is only
	 * printed.
	 */
	public void getSingInfo() {
		try {
			// 包信息可以signature字段，这个就是签名相关的信息，但是是个数组哟
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					"com.invictus.giveitup2",
					PackageManager.GET_SIGNATURES);

			Signature sign = packageInfo.signatures[0];
			// 强转成X509证书，这样就可以拿到这个证书了
			parseSignature(sign.toByteArray());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the bytes as one X.509 certificate; parse errors are printed, not thrown.
	 */
	public void parseSignature(byte[] signature) {
		try {
			// 获取CertificateFactory的对象
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");

			X509Certificate cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(signature));

			String pubKey = cert.getPublicKey().toString();

			String signNumber = cert.getSerialNumber().toString();


		} catch (CertificateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prefixes 46000, 46002 and 46007 give ChinaMobile; 46001 and 46006 give ChinaUnicom; 46003,
	 * 46005 and 20404 give ChinaTelecom; other prefixes keep ChinaMobile. A null id or any
	 * exception shows a toast.
	 */
	private void checkSIM() {
		mSimOperatorId = Const.ChinaMobile;
		String imsi;
		try {
			TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telManager.getSubscriberId();
			if (null != imsi) {
				if ((imsi.startsWith("46000")) || (imsi.startsWith("46002"))
						|| (imsi.startsWith("46007"))) {
					mSimOperatorId = Const.ChinaMobile;
				} else if ((imsi.startsWith("46001"))
						|| (imsi.startsWith("46006"))) {
					mSimOperatorId = Const.ChinaUnicom;
				} else if ((imsi.startsWith("46003"))
						|| (imsi.startsWith("46005"))
						|| (imsi.startsWith("20404"))) {
					mSimOperatorId = Const.ChinaTelecom;
				}
			} else {
				Toast.makeText(this, "未能识别的手机卡",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "未能识别的手机卡",
					Toast.LENGTH_LONG).show();
		}
		// The detected operator is always overridden with China Telecom
		mSimOperatorId = Const.ChinaTelecom;
	}

	/**
	 * Matches the decimal text of EGAME_CHANNEL against fixed codes. For example, 80001021 sets
	 * both the SDK id and the operator id to ChinaMi, and a missing key reads as 0, matches
	 * nothing and leaves -1.
	 */
	private void checkExtSDK() {
		try {
			try {

				ApplicationInfo appInfo = null;
				try {
					appInfo = getPackageManager().getApplicationInfo(
							this.getPackageName(), PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// A failed lookup leaves appInfo null, so this throws NullPointerException, as a
				// null metaData does, and the inner handler sets -1.
				mExtChannel = appInfo.metaData.getInt("EGAME_CHANNEL");

				String channelString = Integer.toString(mExtChannel);

				// contains is a substring test, and the first branch that matches wins.
				if (channelString.contains("80011046")) {
					mExtSDKId = Const.China360;
				} else if (channelString.contains("80010082")
						|| channelString.contains("80001006")
						|| channelString.contains("80010142")
						|| channelString.contains("80010251")) {
					mExtSDKId = Const.ChinaBaidu;
				} else if (channelString.contains("80001005")) {
					mExtSDKId = Const.ChinaAnzhi;
				} else if (channelString.contains("80011044")) {
					mExtSDKId = Const.ChinaUC;
				} else if(channelString.contains("80001021")){
					mExtSDKId = Const.ChinaMi;
					mSimOperatorId = Const.ChinaMi;
				}
			} catch (NullPointerException e) {
				Log.e(Const.TAG,
						"3Failed to load meta-data, NameNotFound: " + e.getMessage());
				mExtSDKId = -1;
			}

		} catch (NullPointerException e) {
			Log.e(Const.TAG,
					"4Failed to load meta-data, NullPointer: " + e.getMessage());
			mExtSDKId = -1;
		}
	}

	/**
	 * Stores the raw EGAME_CHANNEL value without mapping it.
	 */
	private void checkChannel() {
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			mChannelId = appInfo.metaData.getInt("EGAME_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(Const.TAG,
					"Failed to load meta-data, NameNotFound: " + e.getMessage());
			mChannelId = 0;
		} catch (NullPointerException e) {
			Log.e(Const.TAG,
					"Failed to load meta-data, NullPointer: " + e.getMessage());
			mChannelId = -1;
		}
	}

	public static int getSimOperatorId() {
		return mSimOperatorId;
	}

	public static int getExtSDKId() {
		return mExtSDKId;
	}

	public static int getChannelId() {
		return mChannelId;
	}

	public static String getKey() {
		return key;
	}
}
