/*
 * Lists date format patterns from a string array, each shown with the current time formatted by
 * it, and stores the tapped row's position as the chosen date format before closing. A banner ad
 * is built and attached to a container at creation and follows the activity's pause, resume and
 * destroy callbacks. onCreate sets the layout before setting up the ad and the list, since both
 * look up views by id, and the adapter must exist before loadDateFormats fills it.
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
import com.quanotra.digitalclock.adapter.CategoryListAdapter;
import com.quanotra.digitalclock.model.CategoryItem;
import com.quanotra.digitalclock.util.AppUtils;
import com.quanotra.digitalclock.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DateFormatActivity extends BaseActivity {
    private ListView categoryList;
    private CategoryListAdapter dateFormatAdapter;
    /**
     * loadDateFormats only appends to this list, so a second call would add every pattern twice.
     */
    private ArrayList<CategoryItem> dateFormats = new ArrayList<>();
    private ProgressDialog progressDialog;
    private AdView adView;

    public DateFormatActivity() {
    }

    /**
     * For each pattern, builds a row from the formatted time plus the pattern itself; for example,
     * the pattern "yyyy" gives the four-digit year. A malformed pattern makes SimpleDateFormat
     * throw, and nothing here catches it.
     */
    private void loadDateFormats() {
        // One Calendar is read once, so every row shows the same instant.
        Calendar calendar = Calendar.getInstance();
        String[] formats = getResources().getStringArray(R.array.array_date_format);
        for (int i = 0; i < formats.length; i++) {
            SimpleDateFormat format = new SimpleDateFormat(formats[i]);
            CategoryItem category = new CategoryItem(format.format(calendar.getTime()), formats[i]);
            dateFormats.add(category);
        }
        // The adapter receives the full list only after the loop ends.
        dateFormatAdapter.setItems(dateFormats);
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

            // The view is attached at once, before any ad has loaded.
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
                public void onAdOpened() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdClosed() {

                }
            });

        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_format);

        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");

        loadBannerAd();

        categoryList = (ListView) findViewById(R.id.lv_Categories);
        dateFormatAdapter = new CategoryListAdapter(getHostActivity());
        categoryList.setAdapter(dateFormatAdapter);
        loadDateFormats();
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Saves the row index, not the pattern, so the stored value is only meaningful
                    // while the string array keeps its order.
                    PreferenceHelper.savePreference(getHostActivity(), "LED Minimal Clock: PREF_DATEFORMAT", position);
                    // Closing returns to the screen that opened this one, which can then read the
                    // saved preference.
                    finish();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


        });
        logScreen("LED Minimal Clock: DateFormatActivity");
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
