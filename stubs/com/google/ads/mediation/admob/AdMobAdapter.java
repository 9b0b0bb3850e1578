// Stand-in for the mobile ads SDK (not served here): the adapter class that network extras are keyed by.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
