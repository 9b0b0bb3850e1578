package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.d;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.dle;

/**
 * Wraps an ad instance and passes every call straight to it.
 */
public final class i {
    private final ad a;

    /**
     * The context check runs only after the ad instance has already been built from it.
     */
    public i(Context context) {
        this.a = new ad(context);
        com.google.android.gms.common.internal.i.a(context, "Context cannot be null");
    }

    /**
     * A listener that is also a dle is registered twice, once per role. Null clears both. A
     * non-null listener that is not a dle leaves any earlier dle in place.
     */
    public final void a(AdListener listener) {
        this.a.a(listener);
        if (listener != null && (listener instanceof dle)) {
            this.a.a((dle) listener);
        } else if (listener == null) {
            this.a.a((dle) null);
        }
    }

    public final void a(d_2 request) {
        this.a.a(request.a());
    }

    public final void a(com.google.android.gms.ads.reward.a_2 rewardCallback) {
        this.a.a(rewardCallback);
    }

    public final void a(d rewardHandler) {
        this.a.a(rewardHandler);
    }

    public final void a(String str) {
        this.a.a(str);
    }

    // Always forwards true, whatever the argument.
    public final void a(boolean value) {
        this.a.a(true);
    }

    public final boolean a() {
        return this.a.a();
    }

    public final void b(boolean value) {
        this.a.b(value);
    }

    public final boolean b() {
        return this.a.b();
    }

    public final void c() {
        this.a.d();
    }

    public final Bundle d() {
        return this.a.c();
    }
}
