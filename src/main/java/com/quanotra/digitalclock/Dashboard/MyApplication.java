/*
 * Application subclass that adds nothing beyond the default startup behaviour.
 */
package com.quanotra.digitalclock.Dashboard;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
