/*
 * Shows two-button dialogs whose positive button opens a link through an ACTION_VIEW intent. The
 * rate dialog points at the store page of the given package, and the more-apps dialog at a fixed
 * link resource.
 */
package com.quanotra.digitalclock.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quanotra.digital.minimal.clock.R;

public class AppDialogs {

    public void showRateDialog(Activity activity, String packageName) {
        // store_link is a format string, and the package name fills its placeholder.
        showLinkDialog(activity, "Rate", "Enjoying the clock? Please rate it.", "Rate",
                activity.getString(R.string.store_link, packageName));
    }

    public void showMoreAppsDialog(Activity activity) {
        showLinkDialog(activity, "More apps", "See more apps from us.", "Open",
                activity.getString(R.string.more_apps_link));
    }

    private void showLinkDialog(final Activity activity, String title, String message, String button, final String link) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The link is parsed only when the button is pressed. If nothing on the
                        // device handles it, startActivity throws ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
