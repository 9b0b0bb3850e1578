// Stand-in for the mobile ads SDK (not served here): a request that keeps what it was given.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequest {
    public final boolean option;
    public final Map<Class<?>, Bundle> networkExtras;
    public final List<String> testDevices;

    private AdRequest(Builder builder) {
        option = builder.option;
        networkExtras = builder.networkExtras;
        testDevices = builder.testDevices;
    }

    /**
     * What the interstitial loads: the request itself.
     */
    public AdRequest a() {
        return this;
    }

    public static final class Builder {
        private boolean option;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private final List<String> testDevices = new ArrayList<>();

        public Builder a(boolean value) {
            option = value;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        /**
         * This stub only records the id; in the SDK, a listed device is served test ads.
         */
        public Builder addTestDevice(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
