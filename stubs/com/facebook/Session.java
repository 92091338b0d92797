// Stand-in for the Facebook SDK's session (sign-in is not rebuilt here): none is active unless a
// test's own call opens one; an activity result handed to it is logged under "Facebook".
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Session {
    private static Session sActive;

    public static Session getActiveSession() {
        return sActive;
    }

    public static void setActiveSession(Session session) {
        sActive = session;
    }

    /**
     * Always true; the Facebook SDK returns false for results not from its own request.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("Facebook", "onActivityResult " + requestCode + " " + resultCode);
        return true;
    }
}
