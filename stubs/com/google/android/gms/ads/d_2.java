// Stand-in for the mobile ads SDK (not served here): the request type that com.google.android.gms.ads.i loads.
package com.google.android.gms.ads;

public class d_2 {
    /**
     * What the interstitial loads: the request itself.
     */
    public d_2 a() {
        return this;
    }
}
