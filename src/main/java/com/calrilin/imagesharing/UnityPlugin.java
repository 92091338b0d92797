/*
 * Exposes share-and-save actions to Unity-side callers as static methods that forward to one
 * ImageSharing instance held in a static field. Init builds that instance from the current
 * activity and Close drops it, so Init must run before any forwarding call. Share targets arrive
 * as strings and are turned into E_ShareTarget constants here. An unmatched name makes the
 * target-specific calls return false without reaching ImageSharing.
 */
package com.calrilin.imagesharing;

import android.util.Log;

import com.calrilin.unity3d.UnityInterface;

//----------------------------------------------------------------------------------------------------------------------
public class UnityPlugin extends UnityInterface
{
	//------------------------------------------------------------------------------------------------------------------
	public static final String TAG = "MFImageSharing";

	//------------------------------------------------------------------------------------------------------------------
	private static ImageSharing m_ImageSharing = null;

	//------------------------------------------------------------------------------------------------------------------
	public static boolean Init()
	{
		m_ImageSharing = new ImageSharing(activity());
		return (m_ImageSharing != null);
	}

	//------------------------------------------------------------------------------------------------------------------
	public static void Close()
	{
		m_ImageSharing = null;
	}

	//------------------------------------------------------------------------------------------------------------------
	public static void NativeIntent(final String pathToImage,
										final String text,
										final String subject,
										final String chooserTitle)
	{
		m_ImageSharing.NativeIntent(pathToImage, text, subject, chooserTitle);
	}

	//------------------------------------------------------------------------------------------------------------------
	public static void NativeIntentWithoutUsedApps(final String pathToImage,
								 						final String text,
								 						final String subject,
								 						final String chooserTitle)
	{
		m_ImageSharing.NativeIntentWithoutListedSocials(pathToImage, text, subject, chooserTitle);
	}

	//------------------------------------------------------------------------------------------------------------------
	public static boolean NativeIntentSpecificApp(final String shareTargetName,
												final String pathToImage,
												final String text,
												final String subject,
												final String chooserTitle)
	{
		boolean bIntentStarted = false;
		// An unknown name yields null here, so the method returns false and no share is attempted.
		ImageSharing.E_ShareTarget shareTarget = ShareTargetFromString(shareTargetName);
		if(shareTarget!=null)
		{
			bIntentStarted = m_ImageSharing.NativeIntentSpecificApp(shareTarget, pathToImage, text, subject, chooserTitle);
		}
		return bIntentStarted;
	}

	//------------------------------------------------------------------------------------------------------------------
	public static void NativeIntentEmail(final String address,
											final String subject,
											final String text,
											final String pathToImage,
											final String chooserTitle)
	{
		m_ImageSharing.NativeIntentEmail(address, subject, text, pathToImage, chooserTitle);
	}

	//------------------------------------------------------------------------------------------------------------------
	public static boolean IsShareTargetAvailable(final String share_target, final String mime)
	{
		boolean bReturn = false;
		// Unknown target names report false, the same as a target that is not installed, so
		// callers cannot tell the two cases apart.
		ImageSharing.E_ShareTarget shareTarget = ShareTargetFromString(share_target);
		if(shareTarget!=null)
		{
			bReturn = m_ImageSharing.IsAppInstalled(shareTarget, mime);
		}
		return bReturn;
	}

	//------------------------------------------------------------------------------------------------------------------
	public static String GetExternalStoragePicturesFilepath(final String subdir, final String filename)
	{
		return m_ImageSharing.GetExternalStoragePicturesFilepath(subdir, filename);
	}

	//------------------------------------------------------------------------------------------------------------------
	public static void InvokeMediaScanner(final String pathToImage)
	{
		m_ImageSharing.InvokeMediaScanner(pathToImage);
	}

	//------------------------------------------------------------------------------------------------------------------
	public static ImageSharing GetImageSharing()
	{
		// Builds a new instance on every call, separate from the one Init stores, so nothing set
		// on that stored instance is shared with the returned one.
		return new ImageSharing(activity());
	}

	//------------------------------------------------------------------------------------------------------------------
	private static ImageSharing.E_ShareTarget ShareTargetFromString(final String name)
	{
		ImageSharing.E_ShareTarget shareTarget = null;
		try
		{
			// valueOf matches only the exact constant name, case included, so any other spelling
			// of a constant falls into the catch below.
			shareTarget = ImageSharing.E_ShareTarget.valueOf(name);
		}
		catch(IllegalArgumentException ex)
		{
			// Logged instead of rethrown, so callers only see a null target and a false result.
			Log.e(TAG, "Unknown share target: "+name);
		}

		return shareTarget;
	}

	//------------------------------------------------------------------------------------------------------------------
}
//----------------------------------------------------------------------------------------------------------------------
