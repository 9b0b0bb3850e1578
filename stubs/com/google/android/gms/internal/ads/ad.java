// Stand-in for the mobile ads SDK (not served here): the interstitial behind com.google.android.gms.ads.InterstitialAd.
// It makes no network call: a load becomes ready on the main thread, and showing it opens and closes it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.a_2;
import com.google.android.gms.ads.reward.d;

public final class ad {
    public AdListener listener;
    public dle clickListener;
    public a_2 rewardCallback;
    public d rewardHandler;
    public String adUnitId;
    public boolean immersive;
    public boolean manualImpressions;
    private boolean loaded;
    private boolean loading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ad(Context context) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(dle listener) {
        this.clickListener = listener;
    }

    /**
     * Every load succeeds here, whatever the request or network; the SDK can fail a load.
     */
    public void a(AdRequest request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void a(a_2 rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void a(d rewardHandler) {
        this.rewardHandler = rewardHandler;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(boolean immersive) {
        this.immersive = immersive;
    }

    public void b(boolean manualImpressions) {
        this.manualImpressions = manualImpressions;
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Is loading. */
    public boolean b() {
        return loading;
    }

    public Bundle c() {
        return new Bundle();
    }

    /** Show: a loaded ad opens, closes, and is used up. */
    public void d() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Both fire back to back here; with the SDK, closed waits until the user dismisses the ad.
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
