/*
 * Declares one no-op hook per Activity lifecycle callback. Each hook takes the Activity as its
 * first argument, so one proxy object can serve whichever Activity calls it.
 */
package com.calrilin.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Receives the lifecycle callbacks of MFUnityPlayerNativeActivity. Every body is empty, so a
 * proxy overrides only the callbacks it uses.
 */
public abstract class ActivityProxy
{
    public void onCreate(Activity activity, Bundle savedInstanceState) {}

    public void onStart(Activity activity) {}

    public void onStop(Activity activity) {}

    public void onDestroy(Activity activity) {}

    public void onRestart(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onResume(Activity activity) {}

    /**
     * The hook returns nothing, so a proxy has no way to report that it handled the back press.
     */
    public void onBackPressed(Activity activity) {}

    public void onSaveInstanceState(Activity activity, Bundle outState) {}

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {}

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {}

    /**
     * Takes the same arguments as Activity.onActivityResult, so a proxy can pass them on
     * unchanged, as FacebookUnityPlayerNativeActivityProxy does.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Activity activity, Intent intent) {}
}
