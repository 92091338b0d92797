/*
 * Builds the table of known share packages per E_ShareTarget that ImageSharing.SharePlatforms
 * caches. Each AddApp call looks up the fixed package list for one target and stores it in an
 * EnumMap. Build hands back that map without copying it. The order of entries inside each list
 * decides which installed app FilterAppsSuitable returns first.
 */
package com.calrilin.imagesharing;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ShareAppBuilder {
    public ShareAppBuilder AddApp(ImageSharing.E_ShareTarget target) {
        // The map is created lazily on the first AddApp, so calling Build with no AddApp before it
        // returns null. EnumMap iterates keys in enum declaration order, and AllMostSuitableApps
        // relies on that iteration order.
        if (m_ShareApps == null) {
            m_ShareApps = new EnumMap<ImageSharing.E_ShareTarget, List<ShareApp>>(ImageSharing.E_ShareTarget.class);
        }

        List<ShareApp> apps = CreateApps(target);
        // Only the default branch yields null. Such a target gets no key, and FilterAppsSuitable
        // would then loop over a null list from SharePlatforms().get.
        if (apps != null) {
            m_ShareApps.put(target, apps);
        }

        return this;
    }

    public Map<ImageSharing.E_ShareTarget, List<ShareApp>> Build() {
        return m_ShareApps;
    }

    /**
     * Every current E_ShareTarget constant has a case, so the default branch is reached only by
     * constants added later.
     */
    private List<ShareApp> CreateApps(ImageSharing.E_ShareTarget target) {
        switch (target) {
            case Facebook:
                return Facebook();
            case Instagram:
                return Instagram();
            case Twitter:
                return Twitter();
            case GooglePlus:
                return GooglePlus();
            case Tumblr:
                return Tumblr();
            case Pinterest:
                return Pinterest();
            default:
                return null;
        }
    }

    private List<ShareApp> Facebook() {
        // FilterAppsSuitable loops over this list in its outer loop, so an earlier package wins
        // when several are installed. For example, if the first and third are both present, the
        // first becomes the single app in NativeIntentSpecificApp.
        return Arrays.asList(
                new ShareApp("com.facebook.katana"),                    // Facebook Main
                new ShareApp("app.fastfacebook.com"),
                new ShareApp("uk.co.senab.blueNotifyFree")              // BlueNotify Free
        );
    }

    private List<ShareApp> Instagram() {
        return Arrays.asList(
                new ShareApp("com.instagram.android")                  // Instagram
        );
    }

    private List<ShareApp> Twitter() {
        return Arrays.asList(
                new ShareApp("com.twitter.android"),                    // Twitter Original
                new ShareApp("com.handmark.tweetcaster"),               // TweetCaster
                new ShareApp("jp.r246.twicca"),                         // TwiCca
                new ShareApp("com.levelup.touiteur"),                   // Touiteur
                new ShareApp("com.hootsuite.droid.full")                // Hootsuite
        );
    }

    private List<ShareApp> GooglePlus() {
        // Unlike the one-argument entries, this one sets a class name, so FilterAppsSuitable
        // matches only the installed activity with exactly that class, not every share activity of
        // the package.
        return Arrays.asList(
                new ShareApp("com.google.android.apps.plus", "com.google.android.libraries.social.gateway.GatewayActivity")                   // Google Plus
        );
    }

    private List<ShareApp> Tumblr() {
        return Arrays.asList(
                new ShareApp("com.tumblr")                              // Tumblr
        );
    }

    private List<ShareApp> Pinterest() {
        return Arrays.asList(
                new ShareApp("com.pinterest")                           // Pinterest
        );
    }

    private Map<ImageSharing.E_ShareTarget, List<ShareApp>> m_ShareApps = null;
}
