/*
 * Builds MainActivity through Robolectric so the plug-in has a running Activity, then registers
 * one share-capable activity in the shadow package manager. It then calls the plug-in's static
 * entry points in the order Unity would. The activity is registered before any plug-in call, so it
 * is already in place when the plug-in is asked about it. At the end, the chooser Intent is read
 * back from the Activity's shadow, and the share Intent it wraps is unpacked from EXTRA_INTENT.
 */
package com.calrilin.imagesharing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.mellevex.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Does Unity's part for the image-sharing plug-in, with the game's MainActivity running and
 * Instagram installed: Init, IsShareTargetAvailable, then NativeIntentSpecificApp on a PNG it
 * makes. Prints what Android was asked to start. Not a test: run it with
 * mvn -B -q test -Dtest=ImageSharingExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSharingExample {
	@Test
	public void run() throws Exception {
		// setup() drives the Activity through create, start and resume, so MainActivity.onCreate
		// has finished before the first plug-in call.
		Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.share.ShareActivity");
		// addActivityIfNotPresent returns the ActivityInfo, and its nonLocalizedLabel is the label
		// that the later calls ask for by name.
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(instagram).nonLocalizedLabel = "Instagram";
		// The filter accepts ACTION_SEND for any image type. CATEGORY_DEFAULT is needed because
		// implicit Intents resolved through startActivity carry that category and would skip the
		// activity without it.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/*");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(instagram, filter);

		System.out.println("Init: " + UnityPlugin.Init());
		// The directory of the returned path must exist for the FileOutputStream to open;
		// UnityPluginTest checks that this call leaves the parent as a directory.
		String path = UnityPlugin.GetExternalStoragePicturesFilepath("Game", "shot.png");
		try (FileOutputStream out = new FileOutputStream(path)) {
			// A 4x4 ARGB bitmap gives a small, real PNG file; PNG is lossless, so the quality
			// argument of 100 has no effect.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Image: " + path);
		System.out.println("Instagram available: " + UnityPlugin.IsShareTargetAvailable("Instagram", "image/png"));
		// No activity carries this label, so this line shows the answer for a platform with
		// nothing installed.
		System.out.println("Twitter available: " + UnityPlugin.IsShareTargetAvailable("Twitter", "image/png"));
		System.out.println("Shared to Instagram: "
				+ UnityPlugin.NativeIntentSpecificApp("Instagram", path, "My score", "Game", "Share with"));
		// getNextStartedActivity removes and returns the oldest Intent the Activity started, or
		// null when there is none.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		// The chooser wraps the Intent that actually goes to the app, so action, type, component
		// and stream are read from this inner Intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("Android was asked to start: " + chooser.getAction() + " of " + share.getAction() + " "
				+ share.getType() + " to " + share.getComponent().flattenToShortString() + " with "
				+ share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
