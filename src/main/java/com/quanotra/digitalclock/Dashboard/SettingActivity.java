/*
 * Settings screen for the clock. It loads saved values from PreferenceHelper into switches, a
 * slider, colour swatches and sample text, and writes changes made here back under the same "LED
 * Minimal Clock: PREF_" keys. Many of these actions also call showInterstitialAd, which counts
 * them through the shared Constants.adCallCount and shows a full-screen ad after a short loading
 * dialog. The font and date format are chosen in child activities and re-read in onActivityResult.
 */
package com.quanotra.digitalclock.Dashboard;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quanotra.digital.minimal.clock.R;
import com.quanotra.digitalclock.util.AppDialogs;
import com.quanotra.digitalclock.util.AppUtils;
import com.quanotra.digitalclock.util.Constants;
import com.quanotra.digitalclock.util.Fonts;
import com.quanotra.digitalclock.util.Logger;
import com.quanotra.digitalclock.util.PreferenceHelper;
import com.quanotra.digitalclock.clock.LedWPservice;
import colorpicker.ColorPickerDialog;

import material.Slider;
import material.Switch;

public class SettingActivity extends BaseActivity {
    private Slider textSizeSlider;
    private LinearLayout wallpaperLayout, textColorLayout, bgColorLayout, fontLayout, dateFormatLayout;
    private TextView dataText, hourText, dateFormatText, resetText, moreAppText, shareText, rateText;
    private Switch glowSwitch, nightModeSwitch, hour24Switch, secondSwitch, dateSwitch, dayWeekSwitch;
    private FrameLayout textColorFrame, bgColorFrame;
    /**
     * Null until loadAds reaches its creation. The lifecycle methods check for null before pause,
     * resume and destroy.
     */
    private AdView bannerAdView;
    /**
     * Created in loadAds and reused for every show. onAdClosed requests the next ad, so one
     * instance serves the whole screen.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created in bindViews, so every show and dismiss call below depends on bindViews having run
     * first.
     */
    private ProgressDialog progressDialog;
    private final Handler adHandler = new Handler();

    /**
     * One listener is shared by the nine views wired in bindViews. It picks a branch by comparing
     * v with the bound fields by reference, so any other view does nothing. Each branch has its
     * own try, so a failure is printed and the click simply ends.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v == wallpaperLayout) {
                    try {
                        logScreen("LED Minimal Clock: Open Wallpaper");
                        openWallpaperChooser();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (v == textColorLayout) {
                    try {
                        logScreen("LED Minimal Clock: Text Color");
                        showTextColorPicker();
                        // The picker dialog does not block, so this runs right after it opens,
                        // before any colour is chosen, and counts even if the picker is dismissed.
                        showInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (v == bgColorLayout) {
                    try {
                        logScreen("LED Minimal Clock: BG Color");
                        showBgColorPicker();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (v == fontLayout) {
                    try {
                        logScreen("LED Minimal Clock: Font Style");
                        openFontStyle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (v == dateFormatLayout) {
                    try {
                        logScreen("LED Minimal Clock: DateFormat Style");
                        Intent intent = new Intent(getHostActivity(), DateFormatActivity.class);
                        // Request code 10101 is also used by openFontStyle. onActivityResult does
                        // not read the code, so either screen returning refreshes both the font
                        // and the date format.
                        startActivityForResult(intent, 10101);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (v == resetText) {
                    try {
                        logScreen("LED Minimal Clock: Reset");
                        resetSettings();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This sits outside the inner try, so the ad count advances even when
                    // resetSettings throws.
                    showInterstitialAd();
                }

                if (v == rateText) {
                    logScreen("LED Minimal Clock: Rate");
                    AppDialogs dialog=new AppDialogs();
                    dialog.showRateDialog(getHostActivity(),getPackageName());
                }

                if (v == shareText) {
                    logScreen("LED Minimal Clock: Share");
                    AppUtils.shareApp(getHostActivity(),getPackageName());
                }

                if (v == moreAppText) {
                    logScreen("LED Minimal Clock: MoreApp");
                    AppDialogs dialog=new AppDialogs();
                    dialog.showMoreAppsDialog(getHostActivity());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads each saved setting with its default, puts it on screen, then attaches the listener
     * that writes changes back. It runs from onCreate and again from resetSettings. There the
     * removed keys fall back to these defaults: font f1.ttf, green text, black background, size
     * 30, date format 0, glow, night mode and 24-hour off, and seconds, date and weekday on.
     */
    private void setupPreferences() {
        String fontStyle = PreferenceHelper.getString(getHostActivity(), "LED Minimal Clock: PREF_TextStyle", "f1.ttf");
        dataText.setTypeface(Fonts.loadTypeface(getHostActivity(), fontStyle));

        int savedTextColor = PreferenceHelper.getInt(getHostActivity(), "LED Minimal Clock: PREF_TEXTCOLOR", Color.GREEN);
        textColorFrame.setBackgroundColor(savedTextColor);

        int savedBgColor = PreferenceHelper.getInt(getHostActivity(), "LED Minimal Clock: PREF_BGCOLOR", Color.BLACK);
        bgColorFrame.setBackgroundColor(savedBgColor);

        int savedTextSize = PreferenceHelper.getInt(getHostActivity(), "LED Minimal Clock: PREF_TextSize", 30);
        // Text size is stored as the slider's integer position, so the default 30 is a position,
        // not a pixel size.
        textSizeSlider.setValue(savedTextSize, true);
        // Each callback saves toPosition and ignores the ratios. A drag therefore writes several
        // times, and the last position wins.
        textSizeSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, float fromRatio, float toRatio, int fromPosition, int toPosition) {
                PreferenceHelper.putInt(getHostActivity(), "LED Minimal Clock: PREF_TextSize", toPosition);
            }
        });


        // resetSettings does not remove PREF_DATEFORMAT, so the chosen date format survives a
        // reset and is shown again here.
        int format = PreferenceHelper.getInt(getHostActivity(), "LED Minimal Clock: PREF_DATEFORMAT",
                0);
        String valueString = AppUtils.getDateFormatText(getHostActivity(), format);
        dateFormatText.setText(valueString);

        boolean isTextGlowing = PreferenceHelper.getBoolean(getHostActivity(), "LED Minimal Clock: PREF_TextGlow",
                false);
        // Every switch below follows this order: saved state first, then the listener. resetSettings
        // detaches the listeners first, so loading alone neither saves nor counts toward an ad.
        if (isTextGlowing)
            glowSwitch.setChecked(true);
        else
            glowSwitch.setChecked(false);
        // Saves first, then sets the switch to the state it already reports. The ad check runs
        // after the try, so it happens even if saving throws. The night-mode listener below does
        // the same.
        glowSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                try {
                    PreferenceHelper.putBoolean(getHostActivity(), "LED Minimal Clock: PREF_TextGlow", isChecked);
                    glowSwitch.setChecked(isChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showInterstitialAd();
            }
        });

        boolean isNight = PreferenceHelper.getBoolean(getHostActivity(), "LED Minimal Clock: PREF_ISNIGHT_MODE",
                false);
        if (isNight) nightModeSwitch.setChecked(true);
        else nightModeSwitch.setChecked(false);
        nightModeSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                try {
                    PreferenceHelper.putBoolean(getHostActivity(), "LED Minimal Clock: PREF_ISNIGHT_MODE",
                            isChecked);
                    nightModeSwitch.setChecked(isChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showInterstitialAd();
            }
        });

        // hourText shows a sample time in the chosen style: 13:00 when 24-hour is on and 1:00 pm
        // when off. The listener below sets the same two strings, so both places must change
        // together.
        boolean is24hour = PreferenceHelper.getBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS24HOUR", false);
        if (is24hour) {
            hourText.setText("13:00");
            hour24Switch.setChecked(true);
        } else {
            hourText.setText("1:00 pm");
            hour24Switch.setChecked(false);
        }

        hour24Switch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                try {
                    PreferenceHelper.putBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS24HOUR",
                            isChecked);
                    hour24Switch.setChecked(isChecked);
                    if (isChecked) {
                        hourText.setText("13:00");
                    } else {
                        hourText.setText("1:00 pm");
                    }

                    // Here the ad check is inside the try, unlike the glow and night-mode
                    // listeners, so an exception while saving skips it.
                    showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Seconds, date and weekday default to true (shown), unlike the three switches above,
        // which default to false.
        boolean isSecond = PreferenceHelper.getBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS_SECOND_SHOW", true);
        if (isSecond) secondSwitch.setChecked(true);
        else secondSwitch.setChecked(false);
        secondSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                try {
                    // The ad check runs before the save here. The date and weekday listeners also
                    // check first, but call it outside their try.
                    showInterstitialAd();
                    PreferenceHelper.putBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS_SECOND_SHOW",
                            isChecked);
                    secondSwitch.setChecked(isChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        boolean isDate = PreferenceHelper.getBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS_DATE_SHOW", true);
        if (isDate) dateSwitch.setChecked(true);
        else dateSwitch.setChecked(false);
        dateSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                showInterstitialAd();
                try {
                    PreferenceHelper.putBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS_DATE_SHOW",
                            isChecked);
                    dateSwitch.setChecked(isChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        boolean isDayWeek = PreferenceHelper.getBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS_DAYWEEK_SHOW",
                true);
        if (isDayWeek) dayWeekSwitch.setChecked(true);
        else dayWeekSwitch.setChecked(false);
        dayWeekSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                showInterstitialAd();
                try {
                    PreferenceHelper.putBoolean(getHostActivity(), "LED Minimal Clock: PREF_IS_DAYWEEK_SHOW",
                            isChecked);
                    dayWeekSwitch.setChecked(isChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills every view field from the layout set in onCreate and wires the shared click listener.
     * The slider and switches get their own listeners later in setupPreferences, not here.
     */
    private void bindViews() {
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");

        textColorFrame = (FrameLayout) findViewById(R.id.frame_text_color);
        bgColorFrame = (FrameLayout) findViewById(R.id.frame_bg_color);
        textSizeSlider = (Slider) findViewById(R.id.slider_text_size);
        dataText = (TextView) findViewById(R.id.txt_data);
        dateFormatText = (TextView) findViewById(R.id.txt_date_format);
        glowSwitch = (Switch) findViewById(R.id.switch_glow);
        nightModeSwitch = (Switch) findViewById(R.id.switch_auto_change);
        hourText = (TextView) findViewById(R.id.txt_24hour);
        hour24Switch = (Switch) findViewById(R.id.switch_Hour);
        secondSwitch = (Switch) findViewById(R.id.switch_Second);
        dateSwitch = (Switch) findViewById(R.id.switch_date);
        dayWeekSwitch = (Switch) findViewById(R.id.switch_day_week);
        resetText = (TextView) findViewById(R.id.txt_reset);

        wallpaperLayout = (LinearLayout) findViewById(R.id.lin_lay_setWalllpaper);
        textColorLayout = (LinearLayout) findViewById(R.id.lin_lay_textColor);
        bgColorLayout = (LinearLayout) findViewById(R.id.lin_lay_bgColor);
        fontLayout = (LinearLayout) findViewById(R.id.lin_lay_FontActivity);
        dateFormatLayout = (LinearLayout) findViewById(R.id.lin_lay_dateFormatActivity);
        moreAppText=(TextView)findViewById(R.id.txt_moreApp);
        shareText=(TextView)findViewById(R.id.txt_share);
        rateText=(TextView)findViewById(R.id.txt_Rate);



        resetText.setOnClickListener(clickListener);
        wallpaperLayout.setOnClickListener(clickListener);
        textColorLayout.setOnClickListener(clickListener);
        bgColorLayout.setOnClickListener(clickListener);
        fontLayout.setOnClickListener(clickListener);
        dateFormatLayout.setOnClickListener(clickListener);
        rateText.setOnClickListener(clickListener);
        shareText.setOnClickListener(clickListener);
        moreAppText.setOnClickListener(clickListener);


    }

    /**
     * Opens the picker at the saved text colour. On selection the colour is rebuilt from its red,
     * green and blue parts with Color.rgb, which sets alpha to 255, so 0x80FF0000 is stored as
     * 0xFFFF0000. The swatch, however, is painted with the colour exactly as picked, alpha
     * included.
     */
    private void showTextColorPicker() {
        int mDefaultColor = PreferenceHelper.getInt(getHostActivity(), "LED Minimal Clock: PREF_TEXTCOLOR", Color.GREEN);
        new ColorPickerDialog(SettingActivity.this, mDefaultColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                int red = Color.red(color);
                int blue = Color.blue(color);
                int green = Color.green(color);

                PreferenceHelper.putInt(getHostActivity(), "LED Minimal Clock: PREF_TEXTCOLOR", Color.rgb(red, green, blue));
                textColorFrame.setBackgroundColor(color);
            }
        }).show();
    }

    /**
     * Same flow as showTextColorPicker but for the background key, defaulting to black. The stored
     * value is opaque while the swatch gets the picked colour unchanged.
     */
    private void showBgColorPicker() {
        int mDefaultColor = PreferenceHelper.getInt(getHostActivity(), "LED Minimal Clock: PREF_BGCOLOR", Color.BLACK);
        new ColorPickerDialog(SettingActivity.this, mDefaultColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                int red = Color.red(color);
                int blue = Color.blue(color);
                int green = Color.green(color);

                PreferenceHelper.putInt(getHostActivity(), "LED Minimal Clock: PREF_BGCOLOR", Color.rgb(red, green, blue));
                bgColorFrame.setBackgroundColor(color);
            }
        }).show();
    }

    /**
     * Asks the system live-wallpaper chooser to preview LedWPservice from this package. If no
     * activity handles the action, the exception is printed and nothing opens.
     */
    private void openWallpaperChooser() {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(getHostActivity(), LedWPservice.class));
            // The result returns with code 50. onActivityResult treats it like any other return,
            // refreshing the labels and counting toward the ad.
            startActivityForResult(intent, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the banner to the container with id layout, then creates the interstitial with its
     * listener and starts its first load. Both use the request cached by
     * BaseActivity.createAdRequest. Only Resources.NotFoundException is caught here, so any other
     * exception thrown inside passes up through onCreate.
     */
    private void loadAds() {
        try {
            final LinearLayout adLayout = (LinearLayout) findViewById(R.id.layout);
            bannerAdView = new AdView(this);
            // Ad unit ids come from string resources. A missing banner id throws before the
            // interstitial is created, leaving interstitialAd null.
            bannerAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            bannerAdView.setAdSize(AdSize.g);
            bannerAdView.loadAd(createAdRequest(getHostActivity()));
            adLayout.addView(bannerAdView);

            // Hiding the container does not cancel the banner request above. The listener's
            // onAdLoaded shows the container again only where ads may be shown.
            if (!AppUtils.canShowAds(getHostActivity()))
                adLayout.setVisibility(View.GONE);

            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    if (AppUtils.canShowAds(getHostActivity()))
                        adLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the ad is closed.
                }

            });

            // The interstitial is separate from the banner, with its own unit id, and is loaded on
            // its own through loadInterstitial.
            interstitialAd = new InterstitialAd(getHostActivity());
            interstitialAd.setAdUnitId(getResources().getString(R.string.int_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int error) {
                    // Dismissing here and in onAdOpened clears the loading dialog if it is still showing.
                    super.onAdFailedToLoad(error);
                    Logger.log("SettingActivity", "onAdFailedToLoad=");
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Logger.log("SettingActivity", "onAdOpened");
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    Logger.log("SettingActivity", "onAdClosed");
                    // A shown interstitial must be loaded again before it can be shown again, so
                    // the next load starts as soon as this one is dismissed.
                    loadInterstitial();
                }

                @Override
                public void onAdLeftApplication() {
                    Logger.log("SettingActivity", "onAdLeftApplication");
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Logger.log("SettingActivity", "onAdLoaded");
                }
            });
            // This is the first load. Until it completes, showInterstitialAd shows nothing and
            // only asks for the load again.
            loadInterstitial();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A request is made only when both interstitialAd.isLoading() and interstitialAd.isLoaded()
     * return false. If loadAds stopped before creating interstitialAd, the null dereference is
     * caught and printed.
     */
    private void loadInterstitial() {
        try {
            if (!interstitialAd.isLoading()) {
                if (!interstitialAd.isLoaded()) {
                    interstitialAd.loadAd(createAdRequest(getHostActivity()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constants.adCallCount is static, so the count is shared across activity instances and lasts
     * as long as the process. Only calls where interstitialAd.isLoaded() is true are counted. With
     * the counter at 3, two counted calls bring it to 5 and show the dialog.
     */
    private void showInterstitialAd() {
        // Show the ad on every fifth call once it is ready. Otherwise reload the ad.
        try {
            // interstitialAd is null if loadAds stopped early. In that case the else branch runs
            // and the failure inside loadInterstitial is caught there.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                Constants.adCallCount++;
                if (Constants.adCallCount % 5 == 0) {
                    progressDialog.show();
                    // The dialog stays up for 600 ms before interstitialAd.show() runs. The Handler
                    // binds to the activity's looper, the main thread; onDestroy cancels it.
                    adHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            interstitialAd.show();
                        }
                    }, 600);
                }
            } else {
                // With no ad ready, the loading dialog is cleared and a load is requested.
                // loadInterstitial skips the request if one is already in flight or done.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadInterstitial();
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * bindViews must follow setContentView because it looks up views in that layout. It must also
     * come before loadAds and setupPreferences, which use the fields and the dialog it creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindViews();
        loadAds();
        setupPreferences();
        logScreen("LED Minimal Clock: Setting");
    }

    /**
     * Pending callbacks are removed first, so a delayed interstitial show cannot run on a finished
     * activity. The dialog is then dismissed so its window is not left attached, and the banner is
     * destroyed. super.onDestroy runs last, outside the try.
     */
    @Override
    public void onDestroy() {
        try {
            // Passing null removes every pending runnable and message on this handler, not one in
            // particular.
            adHandler.removeCallbacksAndMessages(null);
            progressDialog.dismiss();
            if (bannerAdView != null) {
                bannerAdView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume. The null checks
     * cover a loadAds that stopped before creating it.
     */
    @Override
    public void onPause() {
        try {
            if (bannerAdView != null) {
                bannerAdView.pause();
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
            if (bannerAdView != null) {
                bannerAdView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the font row click. It shares request code 10101 with the date-format screen,
     * and onActivityResult handles both the same way.
     */
    public void openFontStyle() {
        Intent intent = new Intent(getHostActivity(), FontStyleActivity.class);
        startActivityForResult(intent, 10101);
    }

    /**
     * Removes ten saved keys so the getters fall back to their defaults, then rebuilds the
     * controls. PREF_DATEFORMAT is not in the list, so the date format is kept.
     */
    public void resetSettings() {
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_BGCOLOR");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_TEXTCOLOR");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_TextSize");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_TextGlow");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_TextStyle");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_ISNIGHT_MODE");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_IS24HOUR");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_IS_SECOND_SHOW");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_IS_DATE_SHOW");
        PreferenceHelper.remove(getHostActivity(), "LED Minimal Clock: PREF_IS_DAYWEEK_SHOW");
        // Only the six switches are detached. The text-size slider keeps the listener attached by
        // the earlier setupPreferences call.
        for (Switch s : new Switch[]{glowSwitch, nightModeSwitch, hour24Switch, secondSwitch, dateSwitch, dayWeekSwitch})
            s.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        // Re-reads the now missing keys, so every control and swatch shows its default, then
        // attaches fresh switch listeners.
        setupPreferences();
        Toast.makeText(SettingActivity.this, "Reset successfully.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs whenever a child screen returns, whatever the request or result code: the wallpaper
     * chooser (50) or the font and date-format screens (10101). It re-reads the font and date
     * format, the two settings not edited on this screen. A cancelled return refreshes the same
     * values and still counts toward the ad.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String fontStyle = PreferenceHelper.getString(getHostActivity(), "LED Minimal Clock: PREF_TextStyle",
                    "f1.ttf");
            dataText.setTypeface(Fonts.loadTypeface(getHostActivity(), fontStyle));

            int format = PreferenceHelper.getInt(getHostActivity(), "LED Minimal Clock: PREF_DATEFORMAT",
                    0);
            String valueString = AppUtils.getDateFormatText(getHostActivity(), format);
            dateFormatText.setText(valueString);

            // Returning from any child screen counts as an ad-eligible action, just like a switch
            // change.
            showInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
