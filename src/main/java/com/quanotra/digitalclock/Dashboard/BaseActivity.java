/*
 * Base for the dashboard screens. It hides the window title on creation and builds one ad request
 * per activity instance, which subclasses reuse for their banner and interstitial loads.
 */
package com.quanotra.digitalclock.Dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.quanotra.digitalclock.util.Logger;

public class BaseActivity extends FragmentActivity {
    private AdRequest adRequest = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any content is set. Subclasses call setContentView only after
        // super.onCreate, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public AdRequest createAdRequest(Activity activity) {
        // The request is built once and cached. If the builder throws, the field stays null, null
        // is returned, and the next call tries again.
        if (adRequest == null) {
            try {
                Logger.log("AdRequest", "NEW");

                Bundle extras = new Bundle();
                extras.putBoolean("tag_for_under_age_of_consent", false);
                extras.putString("max_ad_content_rating", "G");

                adRequest = new AdRequest.Builder()
                        .a(false)
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .addTestDevice("CC322FAEE0902CA1C734FB9337AB3691")
                        .addTestDevice("30B54DE66B545A5231C86F1E4FB3FA0B")
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Logger.log("AdRequest", "OLD");
        return adRequest;
    }


    public void logScreen(String screenName) {
    }

    public Activity getHostActivity() {
        return this;
    }
}
