/*
 * Runs the main screen: five tappable views share one click listener, a banner ad is set up, and
 * the activity's pause, resume and destroy callbacks are passed on to the ad view. onCreate must
 * set the layout before bindViews and setupAdBanner, because both look up views by id. The
 * listener compares the tapped view with the stored fields to pick an action: open the live
 * wallpaper chooser, show the disclaimer, open settings, share after a short progress dialog, or
 * show the other-apps dialog. Pressing back opens a rating confirm dialog and does not call the
 * default back handling.
 */
package com.quanotra.digitalclock.Dashboard;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quanotra.digital.minimal.clock.R;
import com.quanotra.digitalclock.clock.LedWPservice;
import com.quanotra.digitalclock.util.AppDialogs;
import com.quanotra.digitalclock.util.AppUtils;
import com.quanotra.digitalclock.util.MessageDialogs;

public class DashboardActivity extends BaseActivity {

    private final String tag = "DashboardActivity";
    private LinearLayout settingLayout;
    private AdView adView;
    private LinearLayout startLayout;
    private LinearLayout shareLayout;
    private ProgressDialog progressDialog;
    private MessageDialogs dialogHelper;
    private ImageView moreAppsButton;
    private ImageView disclaimerButton;

    public DashboardActivity() {
        // Created in the constructor, so the back handler and the click listener use the same
        // helper instance.
        dialogHelper = new MessageDialogs();
    }

    /**
     * Must run after setContentView; if an id is missing, findViewById returns null and the
     * setOnClickListener call on it throws.
     */
    private void bindViews() {
        // Created once here and reused by every share tap.
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setMessage("Please wait...");
        settingLayout = (LinearLayout) findViewById(R.id.txt_setting);
        startLayout = (LinearLayout) findViewById(R.id.txt_Start);
        shareLayout = (LinearLayout) findViewById(R.id.txt_share);
        disclaimerButton = (ImageView) findViewById(R.id.txt_Disclaimer);
        moreAppsButton = (ImageView) findViewById(R.id.txt_more_app);

        settingLayout.setOnClickListener(clickListener);
        startLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        disclaimerButton.setOnClickListener(clickListener);
        moreAppsButton.setOnClickListener(clickListener);

    }

    /**
     * Builds the ad view but does not attach it here; it goes into the placeholder only in
     * onAdLoaded. The catch covers only a missing resource from the string lookup, and any other
     * exception propagates to onCreate.
     */
    private void setupAdBanner() {
        try {

            final FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            // A width of -1 is the library's full-width value, combined with a fixed height of
            // 250.
            adView.setAdSize(new AdSize(-1, 250));

            // When offline, no request is sent, so the ad view is never attached and the
            // placeholder keeps the promo image as its background.
            if (AppUtils.isNetworkAvailable(getHostActivity())) {
                adView.loadAd(createAdRequest(getHostActivity()));
            } else {
                adPlaceholder.setBackgroundResource(R.drawable.promo_banner);
            }

            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        // Removing all children first clears any earlier content, so after
                        // repeated loads the placeholder holds only the ad view.
                        adPlaceholder.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        adPlaceholder.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdClosed() {

                }
            });


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the screen stays open unless the dialog helper
        // closes it.
        dialogHelper.showConfirmDialog(getHostActivity(), "Rate", "Would you like to give rate this app before exit?", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_new);
        bindViews();
        setupAdBanner();
        logScreen("LED Minimal Clock: ImageSelection");

    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                // The ad view is released before the activity's own teardown runs.
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                // The ad is paused before super.onPause, while onResume resumes it only after
                // super.onResume, mirroring the lifecycle order.
                adView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch compares the tapped view by identity with a field set in bindViews; at most one
     * branch matches a given view.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == startLayout) {
                try {
                    // Asks the system wallpaper chooser to open with LedWPservice preselected; if
                    // no activity handles the intent, the exception is caught and nothing opens.
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(getHostActivity(), LedWPservice.class));
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (v == disclaimerButton) {
                dialogHelper.showMessageDialog(getHostActivity(), getString(R.string.Disclaimer), getString(R.string.Disclaimer_msg));

            }

            if (v == settingLayout) {
                Intent intent = new Intent(getHostActivity(), SettingActivity.class);
                startActivity(intent);
            }

            if (v == shareLayout) {
                logScreen("LED Minimal Clock: Share");
                // Shows the dialog, then 200 ms later dismisses it and launches the share flow
                // with this app's package name.
                progressDialog.show();
                // Created on the main thread, so the delayed runnable also runs on the main
                // thread, where touching the dialog is allowed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        AppUtils.shareApp(getHostActivity(), getPackageName());
                    }
                }, 200);


            }
            if (v == moreAppsButton) {
                logScreen("LED Minimal Clock: MoreApp");
                // A new dialog helper is made on each tap rather than kept in a field.
                AppDialogs appDialogs = new AppDialogs();
                appDialogs.showMoreAppsDialog(getHostActivity());
            }
        }
    };
}
