/*
 * Maps the RelationshipOfNoteTag model to a four-column SQLite table: an auto-increment id key,
 * two long columns noteLocalId and tagLocalId, and a text userId. The property constants serve
 * typed queries, the bind methods write fields into ContentValues or into positional statement
 * parameters, and loadFromCursor reads a row back. The column order in the SQL strings, the
 * binders and ALL_COLUMN_PROPERTIES must therefore stay in step. The creation query declares the
 * two id columns as plain INTEGER columns with no foreign-key constraint.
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

public final class RelationshipOfNoteTag_Table extends ModelAdapter<RelationshipOfNoteTag> {
    public static final LongProperty id;

    public static final LongProperty noteLocalId;

    public static final LongProperty tagLocalId;

    public static final Property<String> userId;

    /**
     * Lists the columns in the same order as CREATE TABLE; getAllColumnProperties returns this
     * array itself.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static  {
        id = new LongProperty(RelationshipOfNoteTag.class, "id");
        noteLocalId = new LongProperty(RelationshipOfNoteTag.class, "noteLocalId");
        tagLocalId = new LongProperty(RelationshipOfNoteTag.class, "tagLocalId");
        userId = new Property<String>(RelationshipOfNoteTag.class, "userId");
        ALL_COLUMN_PROPERTIES = new IProperty[] {id, noteLocalId, tagLocalId, userId };
    }

    /**
     * Only the database definition is passed to the superclass; the holder argument is not used
     * here.
     */
    public RelationshipOfNoteTag_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RelationshipOfNoteTag> getModelClass() {
        return RelationshipOfNoteTag.class;
    }

    @Override
    public final String getTableName() {
        return "`RelationshipOfNoteTag`";
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // A bare or a backticked name matches after quoting, while any other name throws
        // IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)){
            case "`id`":
                return id;
            case "`noteLocalId`":
                return noteLocalId;
            case "`tagLocalId`":
                return tagLocalId;
            case "`userId`":
                return userId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(RelationshipOfNoteTag model, Number id) {
        // Narrows the database-assigned id to a long before storing it on the model.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(RelationshipOfNoteTag model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, RelationshipOfNoteTag model) {
        // Both ids are primitive longs, so they are never NULL here, and a field left at its
        // default is stored as 0; id is left out so that AUTOINCREMENT assigns it.
        values.put("noteLocalId", model.noteLocalId);
        values.put("tagLocalId", model.tagLocalId);
        values.put("userId", model.userId != null ? model.userId : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, RelationshipOfNoteTag model) {
        values.put("id", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RelationshipOfNoteTag model,
            int start) {
        // Fills parameters start+1 to start+3. Because bindToStatement passes 1, id sits at 1,
        // noteLocalId at 2, tagLocalId at 3 and userId at 4.
        statement.bindLong(start + 1, model.noteLocalId);
        statement.bindLong(start + 2, model.tagLocalId);
        if (model.userId != null) {
            statement.bindString(start + 3, model.userId);
        } else {
            statement.bindNull(start + 3);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, RelationshipOfNoteTag model) {
        // id takes the first placeholder of getCompiledStatementQuery, so the shared binder must
        // begin one position later.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Three placeholders without id, matching bindToInsertStatement with a start of 0.
        return "INSERT INTO `RelationshipOfNoteTag`(`noteLocalId`,`tagLocalId`,`userId`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Four placeholders, id first, matching bindToStatement.
        return "INSERT INTO `RelationshipOfNoteTag`(`id`,`noteLocalId`,`tagLocalId`,`userId`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The two id columns are INTEGER to hold the long fields, and IF NOT EXISTS leaves an
        // existing table untouched.
        return "CREATE TABLE IF NOT EXISTS `RelationshipOfNoteTag`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`noteLocalId` INTEGER,`tagLocalId` INTEGER,`userId` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, RelationshipOfNoteTag model) {
        // A column that is absent or NULL loads as 0 or null, so a NULL noteLocalId or tagLocalId
        // reads the same as a stored 0.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_noteLocalId = cursor.getColumnIndex("noteLocalId");
        if (index_noteLocalId != -1 && !cursor.isNull(index_noteLocalId)) {
            model.noteLocalId = cursor.getLong(index_noteLocalId);
        } else {
            model.noteLocalId = 0;
        }
        int index_tagLocalId = cursor.getColumnIndex("tagLocalId");
        if (index_tagLocalId != -1 && !cursor.isNull(index_tagLocalId)) {
            model.tagLocalId = cursor.getLong(index_tagLocalId);
        } else {
            model.tagLocalId = 0;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.userId = cursor.getString(index_userId);
        } else {
            model.userId = null;
        }
    }

    @Override
    public final boolean exists(RelationshipOfNoteTag model, DatabaseWrapper wrapper) {
        // A model with an id of 0 or below skips the query and counts as absent; otherwise a count
        // query filtered on its id decides.
        return model.id > 0 && SQLite.selectCountOf()
            .from(RelationshipOfNoteTag.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(RelationshipOfNoteTag model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The id alone identifies a row, so this single equality is the whole primary condition.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final RelationshipOfNoteTag newInstance() {
        return new RelationshipOfNoteTag();
    }
}
