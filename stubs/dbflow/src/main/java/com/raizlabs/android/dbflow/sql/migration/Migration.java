// Stand-in for DBFlow's Migration: one step that brings a database to a version.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Unlike DBFlow's, there are no onPreMigrate and onPostMigrate hooks.
 */
public interface Migration {

    void migrate(DatabaseWrapper database);
}
