// Stand-in for Anzhi's user center (sign-in is not rebuilt here): login answers only when a test's
// own call has signed a user in; azoutGame confirms the exit as the user would. Calls are logged
// under "Anzhi".
package com.anzhi.usercenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.inter.UploadScoreCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.anzhi.usercenter.sdk.item.UserGameInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiUserCenter {
    private static final AnzhiUserCenter sInstance = new AnzhiUserCenter();
    private static String sSignedInUser;

    private CPInfo mInfo;
    private AzOutGameInter mOutGame;
    private AnzhiCallback mCallback;

    public static AnzhiUserCenter getInstance() {
        return sInstance;
    }

    public static void signInForTest(String loginName) {
        sSignedInUser = loginName;
    }

    public void azinitSDK(Activity activity, CPInfo info, InitSDKCallback initCallback, AzOutGameInter outGame) {
        Log.i("Anzhi", "azinitSDK " + info.getAppKey());
        mInfo = info;
        mOutGame = outGame;
        initCallback.initSdkCallcack();
    }

    public void setKeybackCall(KeybackCall call) {
    }

    public void setCallback(AnzhiCallback callback) {
        mCallback = callback;
    }

    public void setUploadScoreCallback(UploadScoreCallback callback) {
    }

    public void setActivityOrientation(int orientation) {
    }

    public void login(Activity activity, boolean bindAccount) {
        Log.i("Anzhi", "login");
        if (sSignedInUser == null || mCallback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("callback_key", "key_login");
            json.put("code", 200);
            json.put("code_desc", "ok");
            json.put("login_name", sSignedInUser);
            json.put("uid", Integer.toString(sSignedInUser.hashCode()));
            mCallback.onCallback(mInfo, json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void submitGameInfo(Activity activity, UserGameInfo info) {
        Log.i("Anzhi", "submitGameInfo " + info.getAppName());
    }

    public void azoutGame() {
        Log.i("Anzhi", "azoutGame");
        mOutGame.azOutGameInter();
    }

    public void removeFloaticon(Activity activity) {
    }

    public void showFloaticon() {
    }
}
