// Stand-in for the mobile ads SDK (not served here): the argument check.
package com.google.android.gms.common.internal;

public final class i {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
