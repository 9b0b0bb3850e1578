/*
 * Lists font names from a string array and, when one is tapped, stores that name as the text style
 * preference and closes. A banner ad is built and attached at creation and follows the activity's
 * pause, resume and destroy callbacks. The item click sets selectionState to 1 and records the
 * position before calling applySelection, which saves and finishes only in that state and resets
 * the state to 0 either way.
 */
package com.quanotra.digitalclock.Dashboard;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quanotra.digital.minimal.clock.R;
import com.quanotra.digitalclock.adapter.CategoryAdapter;
import com.quanotra.digitalclock.model.CategoryItem;
import com.quanotra.digitalclock.util.AppUtils;
import com.quanotra.digitalclock.util.PreferenceHelper;

import java.util.ArrayList;

public class FontStyleActivity extends BaseActivity {

    private ListView fontList;
    private CategoryAdapter fontAdapter;
    private ArrayList<CategoryItem> fonts = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * 1 means a tap is waiting to be applied; 0 means nothing is pending. applySelection always
     * sets it back to 0.
     */
    private int selectionState = 0;
    /**
     * Position of the last tapped row, read by applySelection to fetch the item from the adapter.
     */
    private int selectedIndex = 0;
    private AdView adView;

    public FontStyleActivity() {
    }

    private void loadFonts() {
        String[] fontNames = getResources().getStringArray(R.array.array_font);

        for (int i = 0; i < fontNames.length; i++) {
            // Each row pairs the font name with the fixed second value "W".
            CategoryItem category = new CategoryItem(fontNames[i], "W");
            fonts.add(category);
        }

        // Must run after the adapter exists, which onCreate ensures by creating it first.
        fontAdapter.setItems(fonts);
    }

    private void loadBannerAd() {

        try {
            // The request is sent even when offline. The container is hidden then, and
            // onAdLoaded shows it again.
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.layout);

            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            adView.setAdSize(AdSize.g);
            adView.loadAd(createAdRequest(getHostActivity()));

            adContainer.addView(adView);

            if (!AppUtils.isNetworkAvailable(getHostActivity())) {
                adContainer.setVisibility(View.GONE);
            }

            adView.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdLoaded() {

                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }
            });

        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Example: a tap on position 2 sets the state to 1 and the index to 2, so this saves the name
     * of item 2 and closes. Called while the state is 0, it only resets the state.
     */
    private void applySelection() {
        if (selectionState != 1) {
            selectionState = 0;
        } else {
            selectionState = 0;
            // Stores the name text rather than the position, so the saved choice does not depend
            // on the array's order.
            PreferenceHelper.savePreference(getHostActivity(), "LED Minimal Clock: PREF_TextStyle", this.fontAdapter.getItemAt(selectedIndex).name);
            finish();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_style);

        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");

        loadBannerAd();

        fontList = (ListView) findViewById(R.id.lv_Categories);
        fontAdapter = new CategoryAdapter(getHostActivity());
        fontList.setAdapter(fontAdapter);
        loadFonts();

        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Both fields must be set before applySelection runs, because it reads them
                    // instead of taking arguments.
                    selectionState = 1;
                    selectedIndex = position;
                    applySelection();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


        });
        logScreen("LED Minimal Clock: FontStyleActivity");
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                // Frees the ad view before the activity's own teardown.
                adView.destroy();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                // Pauses the ad before super.onPause; onResume resumes it only after
                // super.onResume.
                adView.pause();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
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
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
