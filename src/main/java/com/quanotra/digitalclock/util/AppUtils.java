/*
 * Static helpers: a connectivity check that also decides whether ads show, a share chooser for the
 * app's store link, and lookup and formatting of date patterns by index into array_date_format.
 */
package com.quanotra.digitalclock.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanotra.digital.minimal.clock.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that exists but is not
        // connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * Ads are shown only when a network is connected.
     */
    public static boolean canShowAds(Activity activity) {
        return isNetworkAvailable(activity);
    }

    public static void shareApp(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The text reads "Try <app name>: <store link>", with the package name filled into
        // store_link.
        intent.putExtra(Intent.EXTRA_TEXT, "Try " + activity.getString(R.string.app_name) + ": "
                + activity.getString(R.string.store_link, packageName));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static String getDateFormatText(Context context, int index) {
        // index must lie within the array, or the lookup throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.array_date_format)[index];
    }

    public static String getFormattedDate(Context context, int index) {
        // Formats the current moment in the default locale, with a new formatter built on each
        // call.
        return new SimpleDateFormat(getDateFormatText(context, index)).format(new Date());
    }
}
