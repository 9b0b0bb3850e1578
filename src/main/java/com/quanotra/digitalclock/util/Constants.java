/*
 * A single mutable static counter, starting at 0, that any class can read or change.
 */
package com.quanotra.digitalclock.util;

public class Constants {
    /**
     * Counts the settings changes made while an interstitial was ready, for the whole process.
     */
    public static int adCallCount = 0;
}
