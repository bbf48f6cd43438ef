/*
 * Starts DBFlow once per process, before any activity runs, so that every later query has a
 * database to use.
 */
package org.branerix.leamonax;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

/** Opens the app's database when the app starts. */
public class LeaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }
}
