/*
 * Maps NoteFile objects to and from rows of the NoteFile SQLite table for the DBFlow library. Each
 * of the five columns is described by a static property. Rows are written by filling ContentValues
 * or binding the placeholders of a prepared INSERT statement, in one fixed column order. They are
 * read back by looking up columns by name in a Cursor. A row is identified only by its localId
 * text key, which the existence check and the primary-key clause both use.
 */
package org.branerix.leamonax.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DBFlow calls this adapter when saving, loading or querying NoteFile models. The DatabaseHolder
 * argument is accepted but not stored.
 */
public final class NoteFile_Table extends ModelAdapter<NoteFile> {

    /**
     * Column noteLocalId is filled from and loaded into the model field noteId, not a field of the
     * same name.
     */
    public static final LongProperty noteLocalId = new LongProperty(NoteFile.class, "noteLocalId");

    public static final Property<String> serverId = new Property<>(NoteFile.class, "serverId");

    public static final Property<String> localId = new Property<>(NoteFile.class, "localId");

    public static final Property<String> localPath = new Property<>(NoteFile.class, "localPath");

    public static final Property<Boolean> isAttach = new Property<>(NoteFile.class, "isAttach");

    /**
     * The array follows the column order of the INSERT and CREATE statements below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
            noteLocalId,
            serverId,
            localId,
            localPath,
            isAttach
    };

    public NoteFile_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<NoteFile> getModelClass() {
        return NoteFile.class;
    }

    @Override
    public final String getTableName() {
        return "`NoteFile`";
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Wraps a bare name in backticks, so "serverId" and "`serverId`" both match the cases
        // below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {

            case "`noteLocalId`": {
                return noteLocalId;
            }

            case "`serverId`": {
                return serverId;
            }

            case "`localId`": {
                return localId;
            }

            case "`localPath`": {
                return localPath;
            }

            case "`isAttach`": {
                return isAttach;
            }


            default: {
                // Any name not among the five columns, including one from another table, ends up
                // here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, NoteFile model) {

        values.put("noteLocalId", model.noteId);

        values.put("serverId", model.mServerId != null ? model.mServerId : null);

        values.put("localId", model.mLocalId != null ? model.mLocalId : null);

        values.put("localPath", model.mLocalPath != null ? model.mLocalPath : null);

        // Booleans are stored as integers, so true is written as 1 and false as 0.
        values.put("isAttach", model.mIsAttach ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, NoteFile model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,NoteFile model, int start) {
        statement.bindLong(1 + start, model.noteId);

        if (model.mServerId != null) {
            statement.bindString(2 + start, model.mServerId);
        } else {
            statement.bindNull(2 + start);
        }

        if (model.mLocalId != null) {
            statement.bindString(3 + start, model.mLocalId);
        } else {
            statement.bindNull(3 + start);
        }

        if (model.mLocalPath != null) {
            statement.bindString(4 + start, model.mLocalPath);
        } else {
            statement.bindNull(4 + start);
        }

        statement.bindLong(5 + start, model.mIsAttach ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, NoteFile model) {
        // Binds from position 1, so the compiled statement uses the same five placeholders as the
        // plain insert.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `NoteFile`(`noteLocalId`,`serverId`,`localId`,`localPath`,`isAttach`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Matches the insert query because there is no auto-increment id to bind first.
        return "INSERT INTO `NoteFile`(`noteLocalId`,`serverId`,`localId`,`localPath`,`isAttach`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // localId is the primary key, so saving a second file with the same localId fails or
        // replaces the row, depending on how the insert is run.
        return "CREATE TABLE IF NOT EXISTS `NoteFile`(`noteLocalId` INTEGER,`serverId` TEXT,`localId` TEXT,`localPath` TEXT,`isAttach` INTEGER, PRIMARY KEY(`localId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, NoteFile model) {

        int index_noteLocalId = cursor.getColumnIndex("noteLocalId");
        if (index_noteLocalId != -1 && !cursor.isNull(index_noteLocalId)) {
            model.noteId = cursor.getLong(index_noteLocalId);
        } else {
            model.noteId = 0;
        }

        int index_serverId = cursor.getColumnIndex("serverId");
        if (index_serverId != -1 && !cursor.isNull(index_serverId)) {
            model.mServerId = cursor.getString(index_serverId);
        } else {
            model.mServerId = null;
        }

        int index_localId = cursor.getColumnIndex("localId");
        if (index_localId != -1 && !cursor.isNull(index_localId)) {
            model.mLocalId = cursor.getString(index_localId);
        } else {
            model.mLocalId = null;
        }

        int index_localPath = cursor.getColumnIndex("localPath");
        if (index_localPath != -1 && !cursor.isNull(index_localPath)) {
            model.mLocalPath = cursor.getString(index_localPath);
        } else {
            model.mLocalPath = null;
        }

        int index_isAttach = cursor.getColumnIndex("isAttach");
        if (index_isAttach != -1 && !cursor.isNull(index_isAttach)) {
            // Only a stored value of exactly 1 reads as true. For example, 0 or 2 both give false.
            model.mIsAttach = cursor.getInt(index_isAttach) == 1;
        } else {
            model.mIsAttach = false;
        }

    }

    @Override
    public final boolean exists(NoteFile model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
        .from(NoteFile.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(NoteFile model) {
        // Only localId forms the key. The other four columns play no part in matching a row.
        ConditionGroup clause = ConditionGroup.clause();

        clause.and(localId.eq(model.mLocalId));

        return clause;
    }

    @Override
    public final NoteFile newInstance() {
        return new NoteFile();
    }
}
