// Stand-in for Google Play services' advertising id client: Play services are absent unless a
// test's own call hands in an id and a limit-tracking flag.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    private static Info sInfo;

    public static void setInfoForTest(Info info) {
        sInfo = info;
    }

    /**
     * Answers on any thread, unlike Play services, which throws IllegalStateException when this is
     * called on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        if (sInfo == null) {
            throw new GooglePlayServicesNotAvailableException(1);
        }
        return sInfo;
    }

    public static class Info {
        private final String mId;
        private final boolean mLimitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            mId = id;
            mLimitAdTracking = limitAdTracking;
        }

        public String getId() {
            return mId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return mLimitAdTracking;
        }
    }
}
