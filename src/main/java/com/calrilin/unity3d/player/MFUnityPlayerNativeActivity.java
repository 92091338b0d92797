/*
 * Hosts the Unity player activity and fans each lifecycle callback out to a set of plug-in proxies
 * registered during onCreate. The proxies receive the same activity and arguments the framework
 * passed, mostly after the superclass call, so they see the activity already updated. On KitKat
 * and later it keeps immersive mode on at resume and shortly after regaining focus. Each start
 * also forwards any URI carried by the current intent to a Unity game object named in manifest
 * meta-data. Public helpers return the advertising ID, its tracking flag, the Android ID and the
 * Wi-Fi MAC address, giving an empty string when a value is missing.
 */
package com.calrilin.unity3d.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.vrtoolkit.cardboard.plugins.unity.UnityCardboardActivity;
import com.prime31.Prime31UnityPlayerNativeActivityProxy;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class MFUnityPlayerNativeActivity extends UnityCardboardActivity
{
    //------------------------------------------------------------------------------------------------------------------
    private Set<ActivityProxy> mActivityProxies = new HashSet<ActivityProxy>();
    /**
     * Game object name read from manifest meta-data; it stays null while the entry is absent,
     * which makes onStart try the lookup again.
     */
    private String mDeepLinkHandler = null;

    //------------------------------------------------------------------------------------------------------------------
    // CODE YOU SHOULD MODIFY IN ORDER TO ADD MORE PROXY ACTIVITIES
    //--------------------------------------------------------------------------
    private void registerAllProxyActivities()
    {
        // Called once from onCreate; proxies added later through registerActivityProxy miss every
        // callback that has already run, including onCreate.
        registerActivityProxy(new FacebookUnityPlayerNativeActivityProxy());
        registerActivityProxy(new Prime31UnityPlayerNativeActivityProxy());
    }

    //------------------------------------------------------------------------------------------------------------------
    public void registerActivityProxy(ActivityProxy activityProxy)
    {
        // Null is ignored, so a proxy that could not be built leaves the set unchanged.
        if (activityProxy != null) {
            mActivityProxies.add(activityProxy);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register custom ActivityProxy classes
        registerAllProxyActivities();

        // Proxies must already be registered at this point, because this loop is the only place
        // their onCreate runs.
        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onCreate(this, savedInstanceState);
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
        {
            // Registered here, before the first onResume, which calls enable under the same
            // version check.
            ImmersiveMode.register(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            setTheme(android.R.style.Theme_Material);
        }
        else
        {
            setTheme(android.R.style.Theme_Holo);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();
        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onStart(this);
        }

        // The lookup repeats on each start until it yields a name, so a missing meta-data entry
        // costs one package-manager query per start.
        if(mDeepLinkHandler == null)
        {
            LoadDeepLinkHandlerGO();
        }

        // Handle deep linking
        SendDeepLinkToUnity();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onStop() {
        super.onStop();
        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onStop(this);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onDestroy(this);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onRestart() {
        super.onRestart();
        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onRestart(this);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();
        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onPause(this);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
        {
            ImmersiveMode.enable(this);
        }

        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onResume(this);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onBackPressed(this);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Proxies write into outState before the superclass saves, the reverse of the order used
        // in the other callbacks.
        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onSaveInstanceState(this, outState);
        }
        super.onSaveInstanceState(outState);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onRestoreInstanceState(this, savedInstanceState);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onConfigurationChanged(this, newConfig);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so that the next onStart passes this intent's URI to
        // SendDeepLinkToUnity instead of the earlier one.
        setIntent(intent);

        for (ActivityProxy activityProxy : mActivityProxies) {
            activityProxy.onNewIntent(this, intent);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus )
        {
            // The Handler binds to the calling thread's looper, here the UI thread, so the delayed
            // Runnable also runs on it.
            Handler handler = new Handler();
            // Immersive mode is reapplied 100 ms after focus returns rather than at once, and is
            // skipped entirely when focus is lost.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    ImmersiveMode.enable(MFUnityPlayerNativeActivity.this);
                }
            }, 100);
        }
    }

    public boolean IsAdTrackingEnabled()
    {
        // Holds the limit-ad-tracking flag; it stays false whenever the info cannot be fetched.
        boolean bLAT = false;

        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
        } catch (IOException e) {
            Log.e("", "Unrecoverable error connecting to Google Play services: " + e.getMessage() );
        } catch (GooglePlayServicesRepairableException e) {
            Log.e("", "Recoverable error connecting to Google Play services: " + e.getMessage() );
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("", "Google Play services is not available entirely: " + e.getMessage() );
        }

        if(adInfo != null) {
            bLAT = adInfo.isLimitAdTrackingEnabled();
        }
        // Inverted so that true means tracking is allowed; if any of the three exceptions is
        // caught, adInfo stays null, bLAT stays false and the result is true.
        return !bLAT;
    }

    public String GetASIdentifier()
    {
        // Empty string rather than null is returned when Play services fails or reports no ID.
        String strIDFA = "";
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
        } catch (IOException e) {
            Log.e("", "Unrecoverable error connecting to Google Play services: " + e.getMessage() );
        } catch (GooglePlayServicesRepairableException e) {
            Log.e("", "Recoverable error connecting to Google Play services: " + e.getMessage() );
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("", "Google Play services is not available entirely: " + e.getMessage() );
        }

        if(adInfo != null)
        {
            String id = adInfo.getId();
            if(id != null) {
                strIDFA = id;
            }
        }
        return strIDFA;
    }

    public String GetAndroidID() {
        // A null from the settings provider becomes an empty string, so callers never receive
        // null.
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id == null) android_id = "";
        return android_id;
    }

    public String GetMACAddress() {
        String macAddress = "";
        WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null) {
                // A null MAC is mapped to an empty string, the same result as a missing Wi-Fi
                // service or no connection info.
                macAddress = wi.getMacAddress();
                if (macAddress == null) macAddress = "";
            }
        }
        return macAddress;
    }

    private void LoadDeepLinkHandlerGO() {
        try {
            // GET_META_DATA is required here, otherwise the metaData bundle is not filled in.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // getString returns null when the key is absent, which also leaves the field null for
            // the next onStart to retry.
            mDeepLinkHandler = applicationInfo.metaData.getString("DeepLinkHandlerGameObject");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            // Catches a null metaData bundle when the manifest declares no meta-data entries,
            // leaving mDeepLinkHandler null.
            Log.e("", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
    }

    private void SendDeepLinkToUnity() {
        // If exist a game object to handle deep links, send the data received with the intent to unity
        Intent intent = getIntent();
        // getIntent returns the launch intent, or the last intent stored by setIntent in
        // onNewIntent.
        Uri data = intent.getData();
        if(data != null && mDeepLinkHandler != null) {
            // Calls the HandleDeepLink method on the named game object, passing the whole URI in
            // string form.
            UnityPlayer.UnitySendMessage(mDeepLinkHandler, "HandleDeepLink", data.toString());
            // Sent once: a later start without a new intent sends nothing.
            intent.setData(null);
        }
    }
}
