/*
 * Builds alert dialogs on the given activity. One is a plain message with an OK button. The other
 * is a rate prompt that opens the running app's store page and can close the activity on either
 * answer.
 */
package com.quanotra.digitalclock.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quanotra.digital.minimal.clock.R;

public class MessageDialogs {

    public void showMessageDialog(Activity activity, String title, String message) {
        // OK has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Asks to rate the app. When finishAfter is true, either answer then closes the activity.
     */
    public void showConfirmDialog(final Activity activity, String title, String message, final boolean finishAfter) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store address is store_link filled in with this activity's own
                        // package name.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(activity.getString(R.string.store_link, activity.getPackageName()))));
                        // The store view is started before finish, so the activity closes only
                        // after the store has been requested.
                        if (finishAfter) activity.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining starts nothing. With finishAfter false, the dialog simply
                        // closes.
                        if (finishAfter) activity.finish();
                    }
                })
                .show();
    }
}
