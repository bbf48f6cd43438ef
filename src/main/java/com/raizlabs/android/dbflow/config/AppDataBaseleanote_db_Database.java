package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

import org.branerix.leamonax.database.AppDataBase;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Account_Table;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.NoteFile_Table;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Notebook_Table;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.RelationshipOfNoteTag_Table;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.model.Tag_Table;

/**
 * The database holder of AppDataBase: registers its tables and migrations.
 */
public final class AppDataBaseleanote_db_Database extends DatabaseDefinition {

    public AppDataBaseleanote_db_Database(DatabaseHolder holder) {
        addModelAdapter(new Account_Table(holder, this), holder);
        addModelAdapter(new Note_Table(holder, this), holder);
        addModelAdapter(new NoteFile_Table(holder, this), holder);
        addModelAdapter(new Notebook_Table(holder, this), holder);
        addModelAdapter(new RelationshipOfNoteTag_Table(holder, this), holder);
        addModelAdapter(new Tag_Table(holder, this), holder);
        List<Migration> migrations2 = new ArrayList<>();
        migrations2.add(new AppDataBase.FtsMigration());
        migrationMap.put(2, migrations2);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return AppDataBase.class;
    }

    @Override
    public final String getDatabaseName() {
        return AppDataBase.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return AppDataBase.VERSION;
    }
}
