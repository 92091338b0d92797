/*
 * register installs a listener that calls enable again whenever the fullscreen bit is cleared, and
 * enable sets all flags on the decor view. register does not apply the flags itself, so enable
 * must also be called once to enter the mode.
 */
package com.calrilin.unity3d.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Sticky immersive full screen: the navigation and status bars stay hidden, and are hidden again
 * whenever the system shows them.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImmersiveMode
{
    /**
     * The LAYOUT_ flags lay content out as if the bars were hidden, so it does not jump when they
     * reappear. HIDE_NAVIGATION and FULLSCREEN hide the bars, and IMMERSIVE_STICKY lets a swipe
     * show them briefly without clearing these flags.
     */
    private static final int FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void register(final Activity activity)
    {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener()
                {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility)
                    {
                        // Only the FULLSCREEN bit is tested. For example, a visibility of 0 means
                        // the system cleared it, so every flag is set again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            enable(activity);
                        }
                    }
                });
    }

    public static void enable(Activity activity)
    {
        activity.getWindow().getDecorView().setSystemUiVisibility(FLAGS);
    }
}
