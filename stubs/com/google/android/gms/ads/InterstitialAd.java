// Stand-in for the mobile ads SDK (not served here): the interstitial the app holds; every call goes
// through com.google.android.gms.ads.i.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final i ad;

    public InterstitialAd(Context context) {
        ad = new i(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.a(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        ad.a(listener);
    }

    public void loadAd(AdRequest request) {
        ad.a(request);
    }

    /** Is loaded. */
    public boolean a() {
        return ad.a();
    }

    /** Is loading. */
    public boolean b() {
        return ad.b();
    }

    /** Show. */
    public void c() {
        ad.c();
    }
}
