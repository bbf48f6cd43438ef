// Stand-in for DBFlow's FlowManager: finds the generated database holder.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** Loads the holder that the app generates in this package; each init starts afresh. */
    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
        try {
            holder = (DatabaseHolder) Class.forName(FlowManager.class.getPackage().getName()
                    + ".GeneratedDatabaseHolder").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No GeneratedDatabaseHolder found", e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return require(holder.databases.get(databaseClass), databaseClass);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return require(holder.tables.get(table), table).getModelAdapterForTable(table);
    }

    private static DatabaseDefinition require(DatabaseDefinition definition, Class<?> type) {
        if (definition == null) {
            // An unregistered class throws IllegalArgumentException in this stub, unlike DBFlow,
            // which throws its own InvalidDBConfiguration.
            throw new IllegalArgumentException("No database holds " + type.getName());
        }
        return definition;
    }
}
