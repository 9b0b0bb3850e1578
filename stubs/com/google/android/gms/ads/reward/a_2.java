// Stand-in for the mobile ads SDK (not served here): a type that com.google.android.gms.ads.InterstitialAd names.
package com.google.android.gms.ads.reward;

public interface a_2 {
}
