package com.calrilin.imagesharing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Provides methods for calling the native Android sharing facilities.
 * You can share for example to Facebook, Twitter, Instagram or Google+.
 * <p>
 * Using IsAppInstalled(platform, mime) you can check if a platform is installed.
 * <p>
 * The NativeIntent methods start the share activity via Context.startActivity(Intent).
 */
public class ImageSharing {
    /**
     * Keys for SharePlatforms(). Every value needs a case in ShareAppBuilder.CreateApps, or
     * FilterAppsSuitable gets a null list.
     */
    public enum E_ShareTarget {
        Facebook,
        Instagram,
        Twitter,
        GooglePlus,
        Tumblr,
        Pinterest
    }

    public ImageSharing(Activity activity) {
        m_Activity = activity;
    }

    /**
     * Checks whether an app of the given platform will be available when using a native sharing intent.
     * @param sharePlatform The target platform you wanna check for (eg. Facebook).
     * @param mime The MIME type of the content to be shared.
     * @return True if the platform is available.
     * @sa InvokeMediaScanner(String)
     */
    public boolean IsAppInstalled(E_ShareTarget sharePlatform, String mime) {
        // Only apps that resolve ACTION_SEND for the given MIME type count.
        List<ShareApp> apps = GetInstalledApps(mime, false);
        return FilterAppsSuitable(apps, sharePlatform).size() > 0;
    }

    /**
     * Opens a native intent for a specific app.
     * @param sharePlatform The target platform to share the picture on (eg. Facebook).
     * @param pathToImage The absolute path to the file to be shared.
     * @param text The text to provide in the app (if supported).
     * @param subject The subject to provide in the app (if supported).
     * @param chooserTitle The dialog title. Only shown if multiple apps for the same platform are installed and none or less categories are specified.
     * @sa InvokeMediaScanner(String)
     * @return True if platform is among the dest candidates.
     */
    public boolean NativeIntentSpecificApp(E_ShareTarget sharePlatform, String pathToImage, String text, String subject, String chooserTitle) {
        List<ShareApp> apps = GetInstalledApps(GetMime(pathToImage), false);
        // Matches come out in the order of the platform's package list, so the first entry is the
        // preferred package.
        List<ShareApp> filtered = FilterAppsSuitable(apps, sharePlatform);
        boolean isAppInstalled = (filtered.size() > 0);

        if (isAppInstalled) {
            // Sub list size without the first selected app because it will be the main one
            filtered.subList(1, filtered.size()).clear();
            ShowCustomNativeIntent(filtered, pathToImage, text, subject, chooserTitle);
        }

        return isAppInstalled;
    }

    /**
     * Opens a native share intent from which the apps of the listed social platforms are excluded.
     * @param pathToImage The absolute path to the file to be shared.
     * @param text The text to provide in the app (if supported).
     * @param subject The subject to provide in the app (if supported).
     * @param chooserTitle The dialog title. Only shown if multiple apps for the same platform are installed and none or less categories are specified.
     * @sa InvokeMediaScanner(String)
     */
    public void NativeIntentWithoutListedSocials(String pathToImage, String text, String subject, String chooserTitle) {
        // The blacklist holds installed entries with a concrete className. Only that exact
        // activity is removed; other activities of the same package, and further clients of the
        // same platform, stay in the list.
        List<ShareApp> allMostSuitableApps = AllMostSuitableApps(GetMime(pathToImage));
        NativeIntentBlacklisted(pathToImage, text, subject, chooserTitle, allMostSuitableApps);
    }

    /**
     * Opens a chooser for sending an email with the image attached.
     * @param address The email that should be prefilled (if supported).
     * @param subject The subject to provide in the app (if supported).
     * @param text The text to provide in the app (if supported).
     * @param pathToImage The absolute path to the file to be shared.
     * @param chooserTitle The dialog title. Only shown if multiple apps for the same platform are installed and none or less categories are specified.
     * @sa InvokeMediaScanner(String)
     */
    public void NativeIntentEmail(String address, String subject, String text, String pathToImage, String chooserTitle) {
        // The image is attached even though the intent only targets mail handlers.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        emailIntent.putExtra(Intent.EXTRA_STREAM, GetUri(pathToImage));
        m_Activity.startActivity(Intent.createChooser(emailIntent, chooserTitle));
    }

    /**
     * Opens the normal share dialog to choose the app for sharing the image.
     * @param pathToImage The absolute path to the file to be shared.
     * @param text The text to provide in the app (if supported).
     * @param subject The subject to provide in the app (if supported).
     * @param chooserTitle The dialog title. Only shown if multiple apps for the same platform are installed and no or less categories are specified.
     * @sa InvokeMediaScanner(String)
     */
    public void NativeIntent (String pathToImage, String text, String subject, String chooserTitle) {
        // Lets the system list every app that handles the intent, with no filtering.
        Intent shareIntent = CreateShareImageIntent(GetUri(pathToImage), GetMime(pathToImage), text, subject);
        m_Activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }

    /**
     * Gets the root directory for the photos folder.
     * @param subdir The directory below the Pictures directory. Chose null if no should be used.
     * @param filename The name of the image file. The filename can be null. The complete path can be reproduced by directory + filename.
     * @return The absolute path the the file.
     */
    public String GetExternalStoragePicturesFilepath(String subdir, String filename) {
        // Only the directory, including subdir, is created, never the file. The mkdirs result is
        // ignored, so the returned path does not prove the directory exists.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (subdir != null) {
            path = new File(path, subdir);
        }

        path.mkdirs();

        if (filename != null) {
            path = new File(path, filename);
        }

        return path.toString();
    }

    /**
     * This method will update other media applications on the device like the gallery app or others.
     * It will show the new file imediately in these apps.
     * @param pathToImage The absolute path to the file.
     */
    public void InvokeMediaScanner(String pathToImage) {
        // Scanning is asynchronous; the callback only logs the result.
        MediaScannerConnection.scanFile(m_Activity, new String[] { pathToImage }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("MediaScanner", "Scanned: " + path + ", (" + uri + ")");
                    }
                }
        );
    }

    public void OpenStoreForApp(String packageName) {
        try {
            // Tries the store app first and falls back to the web page when no activity handles
            // market links.
            m_Activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        }catch (ActivityNotFoundException anfe) {
            m_Activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    //region Internal shares
    private Map<E_ShareTarget, List<ShareApp>> SharePlatforms() {
        // Built once per instance and then reused.
        if (m_SharePlatforms != null) {
            return m_SharePlatforms;
        }

        m_SharePlatforms = new ShareAppBuilder()
                .AddApp(E_ShareTarget.Facebook)
                .AddApp(E_ShareTarget.Instagram)
                .AddApp(E_ShareTarget.Twitter)
                .AddApp(E_ShareTarget.GooglePlus)
                .AddApp(E_ShareTarget.Tumblr)
                .AddApp(E_ShareTarget.Pinterest)
                .Build();

        return m_SharePlatforms;
    }

    private void NativeIntentBlacklisted(String pathToImage, String text, String subject, String chooserTitle, List<ShareApp> blacklist) {
        // Sorted by ShareApp's natural order, so the chooser order does not depend on the package
        // manager's order.
        List<ShareApp> apps = GetInstalledApps(GetMime(pathToImage), true);
        List<ShareApp> filteredApps = FilterAppsBlacklist(apps, blacklist);
        ShowCustomNativeIntent(filteredApps, pathToImage, text, subject, chooserTitle);
    }

    private List<ShareApp> AllMostSuitableApps(String mime) {
        List<ShareApp> allSuitableApps = new ArrayList<ShareApp>();
        List<ShareApp> allApps = GetInstalledApps(mime, false);

        // EnumMap iterates in enum declaration order, so the result follows E_ShareTarget.
        for (Map.Entry<E_ShareTarget, List<ShareApp>> entry : SharePlatforms().entrySet()) {
            E_ShareTarget platform = entry.getKey();

            List<ShareApp> suitableApps = FilterAppsSuitable(allApps, platform);
            if (suitableApps.size() > 0) {
                // Only the preferred match per platform goes into the blacklist.
                allSuitableApps.add(suitableApps.get(0));
            }
        }

        return allSuitableApps;
    }

    private List<ShareApp> GetInstalledApps(String mime, boolean sort) {
        List<ResolveInfo> resolveInfo = GetResolveInfo(mime);

        List<ShareApp> apps = new ArrayList<ShareApp>();

        for (ResolveInfo resInfo : resolveInfo) {
            ShareApp app = new ShareApp(resInfo.activityInfo.packageName, resInfo.activityInfo.name, resInfo.loadLabel(m_Activity.getPackageManager()).toString());
            apps.add(app);
        }

        if (sort) {
            Collections.sort(apps);
        }

        return apps;
    }

    private List<ShareApp> FilterAppsBlacklist(List<ShareApp> apps, List<ShareApp> blacklist) {
        List<ShareApp> filtered = new ArrayList<ShareApp>();

        for (ShareApp app : apps) {
            boolean blacklisted = false;

            for (ShareApp bapp : blacklist) {
                // If this app is blacklisted and the className is either empty or the same then remove it
                if (app.packageName.equals(bapp.packageName) && (bapp.className == null || bapp.className.equals(app.className))) {
                    blacklisted = true;
                    break;
                }
            }

            if (!blacklisted) {
                filtered.add(app);
            }
        }

        return filtered;
    }

    private List<ShareApp> FilterAppsSuitable(List<ShareApp> apps, E_ShareTarget sharePlatform) {
        // This is null for a target the builder skipped, and the loop below then throws.
        List<ShareApp> platformApps = SharePlatforms().get(sharePlatform);
        List<ShareApp> filtered = new ArrayList<ShareApp>();

        for (ShareApp optApp : platformApps) {
            for (ShareApp app : apps) {
                // Check if this is the same app (either has no classname or the same one)
                if (app.packageName.equals(optApp.packageName) && (optApp.className == null || optApp.className.equals(app.className))) {
                    filtered.add(app);
                }
            }
        }

        return filtered;
    }

    private void ShowCustomNativeIntent(List<ShareApp> appsToShow, String pathToImage, String text, String subject, String chooserTitle) {
        List<Intent> intents = new ArrayList<Intent>();

        // Create the intents for all the apps
        for (ShareApp app : appsToShow) {
            Intent intent = CreateShareImageIntent(GetUri(pathToImage), GetMime(pathToImage), text, subject);
            intent.setPackage(app.packageName);
            intent.setClassName(app.packageName, app.className);
            intents.add(intent);
        }

        // Show only all apps if there are actually some matching
        if (intents.size() > 0)
        {
            // The last intent becomes the chooser's base. The rest are passed as initial intents
            // and shown ahead of it. With one app the extra array is empty. With no apps nothing
            // starts and the caller gets no signal.
            Intent chooserIntent = Intent.createChooser(intents.remove(intents.size() - 1), chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[] {}));
            m_Activity.startActivity(chooserIntent);
        }
    }

    private List<ResolveInfo> GetResolveInfo(String mime) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        // Flags 0 also returns activities without CATEGORY_DEFAULT.
        return m_Activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    private static Intent CreateShareImageIntent(Uri uri, String mime, String text, String subject) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mime);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        return shareIntent;
    }
    //endregion

    //region Helpers
    private static Uri GetUri(String path) {
        return Uri.parse("file:///" + path);
    }

    private static String GetMime(String path) {
        String mime = "image/jpeg";
        int idx = path.lastIndexOf('.');
        // The match is case-sensitive and uses the last dot only. Examples: "a.tar.png" gives
        // image/png, "a.PNG" gives image/jpeg, and ".png" (dot at index 0) gives image/jpeg.
        if (idx > 0 && path.substring(idx + 1).equals("png")) {
            mime = "image/png";
        }
        return mime;
    }

    private Activity m_Activity = null;
    private Map<E_ShareTarget, List<ShareApp>> m_SharePlatforms = null;
    //endregion
}
