package org.branerix.leamonax.database;

/**
 * The app's database: its name and version. Its tables and migrations are registered by the
 * generated holder, AppDataBaseleanote_db_Database.
 */
public class AppDataBase {

    public static final String NAME = "leanote_db";

    public static final int VERSION = 1;
}
