// Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK can't be had here): no ad
// network is reached, and the app runs in its own process only.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
