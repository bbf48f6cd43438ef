// Stand-in for DBFlow's DatabaseHolder: the registry of databases and tables.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();

    final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();

    protected void putDatabase(DatabaseDefinition definition) {
        databases.put(definition.getAssociatedDatabaseClassFile(), definition);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
        tables.put(table, definition);
    }
}
