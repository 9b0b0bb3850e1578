// Stand-in for the mobile ads SDK (not served here): what an ad tells the app.
package com.google.android.gms.ads;

public class AdListener {
    /** Loaded. */
    public void a() {
    }

    /** Failed to load. */
    public void a(int errorCode) {
    }

    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }

    /** Opened. */
    public void b() {
    }

    /** Closed. */
    public void c() {
    }

    /** Left the app. */
    public void d() {
    }
}
