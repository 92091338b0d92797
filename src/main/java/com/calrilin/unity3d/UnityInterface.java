/*
 * activity() reads UnityPlayer.currentActivity on every call instead of keeping its own copy.
 */
package com.calrilin.unity3d;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Base of the Unity plug-ins: gives them the Activity that Unity runs in.
 */
public class UnityInterface
{
	protected static Activity activity()
	{
		return UnityPlayer.currentActivity;
	}
}
