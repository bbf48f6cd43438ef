/*
 * Names and versions the SQLite database and adds a full-text index over note titles and contents,
 * which can be rebuilt from the notes on demand.
 */
package org.branerix.leamonax.database;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The app's database: its name and version. Its tables and migrations are registered by the
 * generated holder, AppDataBaseleanote_db_Database.
 */
public class AppDataBase {

    public static final String NAME = "leanote_db";

    public static final int VERSION = 2;

    /** Version 2: the full-text index of the notes' titles and contents. */
    public static class FtsMigration implements Migration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // With content=`Note`, the index keeps no text of its own and reads titles and
            // contents from Note's rows. IF NOT EXISTS lets this step run a second time without
            // error.
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `NoteFts` USING fts4(content=`Note`, `title`, `content`)");
        }
    }

    /** Builds the full-text index anew from the notes. */
    public static void rebuildIndex() {
        // An external-content fts4 table does not follow writes to Note by itself. The special
        // 'rebuild' insert discards the index and reads every note again, so its cost grows with
        // the number of notes.
        FlowManager.getDatabase(AppDataBase.class).getWritableDatabase()
                .execSQL("INSERT INTO `NoteFts`(`NoteFts`) VALUES('rebuild')");
    }
}
