// Stand-in for the mobile ads SDK (not served here): initialisation keeps the app id and calls nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
