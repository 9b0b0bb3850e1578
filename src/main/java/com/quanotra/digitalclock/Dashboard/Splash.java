/*
 * Start screen that shows the app name in the bundled f1.ttf font and plays the alpha animation on
 * the content and the translate animation on the logo. It initialises the Mobile Ads SDK while the
 * animations run, and opens DashboardActivity once the logo animation ends.
 */
package com.quanotra.digitalclock.Dashboard;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.quanotra.digital.minimal.clock.R;
import com.quanotra.digitalclock.util.Fonts;

public class Splash extends BaseActivity {
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Sets a 32-bit RGBA pixel format for the window once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.txt_logo)).setTypeface(Fonts.loadTypeface(this, "f1.ttf"));
        startAnimations();
        initAds();
    }

    private void startAnimations() {
        Animation start_anim = AnimationUtils
                .loadAnimation(this, R.anim.alpha);
        // reset and clearAnimation make each animation start from its beginning, even if the view
        // had one running.
        start_anim.reset();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lin_lay);
        linearLayout.clearAnimation();
        linearLayout.startAnimation(start_anim);

        // Animation for Splash Logo
        Animation start_anim1 = AnimationUtils
                .loadAnimation(this, R.anim.translate);
        start_anim1.reset();
        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.logo);
        linearLayout1.clearAnimation();
        linearLayout1.startAnimation(start_anim1);

        // The listener is attached after startAnimation, but animation callbacks arrive on later
        // frames of the main thread, so onAnimationEnd is not missed.
        start_anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Open the dashboard
                Intent intent = new Intent(Splash.this, DashboardActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the dashboard
                // does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initAds() {
        try {
            // Initialisation failures are printed and ignored. The splash still moves on to the
            // dashboard when the animation ends.
            MobileAds.initialize(getHostActivity(), getString(R.string.app_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
