/*
 * Exposes one interstitial ad through readable method names and forwards every call to the single
 * delegate built in the constructor, with no checks of its own. The wrapper keeps no state besides
 * that reference, so results such as isLoaded, isLoading and d come straight back from the
 * delegate.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.d;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.dle;

/**
 * Wraps an ad instance and passes every call straight to it.
 */
public final class InterstitialAd {
    /**
     * Final and set once, so every call on this wrapper reaches the same delegate.
     */
    private final ad delegate;

    /**
     * The context check runs only after the ad instance has already been built from it.
     */
    public InterstitialAd(Context context) {
        this.delegate = new ad(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    /**
     * A listener that is also a dle is registered twice, once per role. Null clears both. A
     * non-null listener that is not a dle leaves any earlier dle in place.
     */
    public final void setAdListener(AdListener listener) {
        // The plain role is set on every call, whatever the type; only the second registration
        // depends on it.
        this.delegate.a(listener);
        if (listener != null && (listener instanceof dle)) {
            this.delegate.a((dle) listener);
        } else if (listener == null) {
            this.delegate.a((dle) null);
        }
    }

    public final void loadAd(AdRequest request) {
        // The request is unwrapped with its own a() before forwarding, so a null request throws a
        // NullPointerException here.
        this.delegate.a(request.a());
    }

    public final void a(com.google.android.gms.ads.reward.a_2 rewardCallback) {
        this.delegate.a(rewardCallback);
    }

    public final void a(d rewardHandler) {
        this.delegate.a(rewardHandler);
    }

    public final void setAdUnitId(String adUnitId) {
        this.delegate.a(adUnitId);
    }

    // Always forwards true, whatever the argument.
    public final void a(boolean value) {
        this.delegate.a(true);
    }

    public final boolean isLoaded() {
        return this.delegate.a();
    }

    public final void b(boolean value) {
        this.delegate.b(value);
    }

    public final boolean isLoading() {
        return this.delegate.b();
    }

    public final void show() {
        this.delegate.d();
    }

    public final Bundle d() {
        return this.delegate.c();
    }
}
