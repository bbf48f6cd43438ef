/*
 * Registers the app's one database definition with DBFlow, so FlowManager.init can find its tables
 * and open it when the app starts.
 */
package com.raizlabs.android.dbflow.config;

/**
 * The app's databases, found by FlowManager.init.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        putDatabase(new AppDataBaseleanote_db_Database(this));
    }
}
