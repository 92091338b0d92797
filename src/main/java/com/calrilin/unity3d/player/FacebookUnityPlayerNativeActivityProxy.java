/*
 * Overrides only onActivityResult. Every result, whatever its requestCode, goes to
 * Session.getActiveSession(), and the result is dropped when that returns null.
 */
package com.calrilin.unity3d.player;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;

/**
 * Hands activity results to the active Facebook session, so that a Facebook login can finish.
 */
public class FacebookUnityPlayerNativeActivityProxy extends ActivityProxy
{
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
