/*
 * Maps the Notebook model to a twelve-column SQLite table for DBFlow. The static properties name
 * each column for typed queries. The bind methods copy model fields into ContentValues or into
 * numbered statement parameters, and loadFromCursor copies a row back into a model. The id column
 * is both the primary key and the auto-increment key. The SQL strings, the binders and
 * ALL_COLUMN_PROPERTIES list the columns in one order, and statement parameters are bound purely
 * by position, so any column change has to be made in all of them together.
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
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Notebook_Table extends ModelAdapter<Notebook> {
    /**
     * Column handles for typed conditions, each tied to the model class and one column name;
     * getPrimaryConditionClause, for example, builds its condition from id.eq(model.id).
     */
    public static final LongProperty id;

    public static final Property<String> notebookId;

    public static final Property<String> parentNotebookId;

    public static final Property<String> userId;

    public static final Property<String> title;

    public static final IntProperty seq;

    public static final Property<String> createdTime;

    public static final Property<String> updatedTime;

    /**
     * The three Boolean columns are stored as INTEGER 1 or 0, and loadFromCursor reads them back
     * as true only when the stored value is exactly 1.
     */
    public static final Property<Boolean> isDirty;

    public static final Property<Boolean> isDeletedOnServer;

    public static final Property<Boolean> isTrash;

    public static final IntProperty usn;

    /**
     * Holds every column with id first, in the same order as the CREATE TABLE statement;
     * getAllColumnProperties returns this shared array itself.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static  {
        id = new LongProperty(Notebook.class, "id");
        notebookId = new Property<String>(Notebook.class, "notebookId");
        parentNotebookId = new Property<String>(Notebook.class, "parentNotebookId");
        userId = new Property<String>(Notebook.class, "userId");
        title = new Property<String>(Notebook.class, "title");
        seq = new IntProperty(Notebook.class, "seq");
        createdTime = new Property<String>(Notebook.class, "createdTime");
        updatedTime = new Property<String>(Notebook.class, "updatedTime");
        isDirty = new Property<Boolean>(Notebook.class, "isDirty");
        isDeletedOnServer = new Property<Boolean>(Notebook.class, "isDeletedOnServer");
        isTrash = new Property<Boolean>(Notebook.class, "isTrash");
        usn = new IntProperty(Notebook.class, "usn");
        ALL_COLUMN_PROPERTIES = new IProperty[] {id, notebookId, parentNotebookId, userId, title, seq, createdTime, updatedTime, isDirty, isDeletedOnServer, isTrash, usn };
    }

    /**
     * Only the database definition is passed to the superclass; the holder argument is not used
     * here.
     */
    public Notebook_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Notebook> getModelClass() {
        return Notebook.class;
    }

    @Override
    public final String getTableName() {
        return "`Notebook`";
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // quoteIfNeeded lets callers pass either a bare or a backticked name, so title and `title`
        // reach the same case; an unknown name, or a column of another table, throws
        // IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)){
            case "`id`":
                return id;
            case "`notebookId`":
                return notebookId;
            case "`parentNotebookId`":
                return parentNotebookId;
            case "`userId`":
                return userId;
            case "`title`":
                return title;
            case "`seq`":
                return seq;
            case "`createdTime`":
                return createdTime;
            case "`updatedTime`":
                return updatedTime;
            case "`isDirty`":
                return isDirty;
            case "`isDeletedOnServer`":
                return isDeletedOnServer;
            case "`isTrash`":
                return isTrash;
            case "`usn`":
                return usn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(Notebook model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Notebook model) {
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

    /**
     * Fills every column except id, so an insert built from these values leaves the id to the
     * AUTOINCREMENT key; null strings are put as null and end up as SQL NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Notebook model) {
        values.put("notebookId", model.notebookId != null ? model.notebookId : null);
        values.put("parentNotebookId", model.parentNotebookId != null ? model.parentNotebookId : null);
        values.put("userId", model.userId != null ? model.userId : null);
        values.put("title", model.title != null ? model.title : null);
        values.put("seq", model.seq);
        // Column names and model fields differ here: createdTime and updatedTime hold
        // model.createTime and model.updateTime, and isDeletedOnServer below holds
        // model.isDeleted. A rename must change both sides, loadFromCursor included.
        values.put("createdTime", model.createTime != null ? model.createTime : null);
        values.put("updatedTime", model.updateTime != null ? model.updateTime : null);
        // SQLite has no Boolean type, so each flag is written as 1 or 0.
        values.put("isDirty", model.isDirty ? 1 : 0);
        values.put("isDeletedOnServer", model.isDeleted ? 1 : 0);
        values.put("isTrash", model.isTrash ? 1 : 0);
        values.put("usn", model.usn);
    }

    /**
     * Puts id ahead of the other values, for writes that must keep an existing row id.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Notebook model) {
        values.put("id", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the eleven non-id values to parameters start+1 through start+11, in the column order
     * of getInsertStatementQuery. A start of 0 fills that query's placeholders 1 to 11, and
     * bindToStatement passes 1 so that they fill 2 to 12, after id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Notebook model, int start) {
        // A null string is bound as SQL NULL rather than being passed to bindString.
        if (model.notebookId != null) {
            statement.bindString(start + 1, model.notebookId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.parentNotebookId != null) {
            statement.bindString(start + 2, model.parentNotebookId);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.userId != null) {
            statement.bindString(start + 3, model.userId);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.title != null) {
            statement.bindString(start + 4, model.title);
        } else {
            statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.seq);
        if (model.createTime != null) {
            statement.bindString(start + 6, model.createTime);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.updateTime != null) {
            statement.bindString(start + 7, model.updateTime);
        } else {
            statement.bindNull(start + 7);
        }
        statement.bindLong(start + 8, model.isDirty ? 1 : 0);
        statement.bindLong(start + 9, model.isDeleted ? 1 : 0);
        statement.bindLong(start + 10, model.isTrash ? 1 : 0);
        statement.bindLong(start + 11, model.usn);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Notebook model) {
        // id takes the first placeholder of getCompiledStatementQuery, which shifts every other
        // field by one; title, for example, lands at 1 + 4 = 5, the fifth column of that query.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so that SQLite's AUTOINCREMENT chooses it; the eleven placeholders match
        // the offsets used in bindToInsertStatement.
        return "INSERT INTO `Notebook`(`notebookId`,`parentNotebookId`,`userId`,`title`,`seq`,`createdTime`,`updatedTime`,`isDirty`,`isDeletedOnServer`,`isTrash`,`usn`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Adds id as the first of twelve placeholders, matching bindToStatement.
        return "INSERT INTO `Notebook`(`id`,`notebookId`,`parentNotebookId`,`userId`,`title`,`seq`,`createdTime`,`updatedTime`,`isDirty`,`isDeletedOnServer`,`isTrash`,`usn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this do nothing when the table already exists. The column types
        // follow the binders: strings are TEXT, and seq, usn and the three flags are INTEGER.
        return "CREATE TABLE IF NOT EXISTS `Notebook`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`notebookId` TEXT,`parentNotebookId` TEXT,`userId` TEXT,`title` TEXT,`seq` INTEGER,`createdTime` TEXT,`updatedTime` TEXT,`isDirty` INTEGER,`isDeletedOnServer` INTEGER,`isTrash` INTEGER,`usn` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Notebook model) {
        // Each column is looked up by name, so a cursor that holds only some columns still loads.
        // A column that is absent (index -1) or NULL resets its field to 0, false or null. Every
        // field is written, so no value from an earlier row stays on a reused model.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_notebookId = cursor.getColumnIndex("notebookId");
        if (index_notebookId != -1 && !cursor.isNull(index_notebookId)) {
            model.notebookId = cursor.getString(index_notebookId);
        } else {
            model.notebookId = null;
        }
        int index_parentNotebookId = cursor.getColumnIndex("parentNotebookId");
        if (index_parentNotebookId != -1 && !cursor.isNull(index_parentNotebookId)) {
            model.parentNotebookId = cursor.getString(index_parentNotebookId);
        } else {
            model.parentNotebookId = null;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.userId = cursor.getString(index_userId);
        } else {
            model.userId = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.title = cursor.getString(index_title);
        } else {
            model.title = null;
        }
        int index_seq = cursor.getColumnIndex("seq");
        if (index_seq != -1 && !cursor.isNull(index_seq)) {
            model.seq = cursor.getInt(index_seq);
        } else {
            model.seq = 0;
        }
        int index_createdTime = cursor.getColumnIndex("createdTime");
        if (index_createdTime != -1 && !cursor.isNull(index_createdTime)) {
            model.createTime = cursor.getString(index_createdTime);
        } else {
            model.createTime = null;
        }
        int index_updatedTime = cursor.getColumnIndex("updatedTime");
        if (index_updatedTime != -1 && !cursor.isNull(index_updatedTime)) {
            model.updateTime = cursor.getString(index_updatedTime);
        } else {
            model.updateTime = null;
        }
        int index_isDirty = cursor.getColumnIndex("isDirty");
        if (index_isDirty != -1 && !cursor.isNull(index_isDirty)) {
            // Any stored value other than 1, such as 2, reads as false.
            model.isDirty = cursor.getInt(index_isDirty) == 1;
        } else {
            model.isDirty = false;
        }
        int index_isDeletedOnServer = cursor.getColumnIndex("isDeletedOnServer");
        if (index_isDeletedOnServer != -1 && !cursor.isNull(index_isDeletedOnServer)) {
            model.isDeleted = cursor.getInt(index_isDeletedOnServer) == 1;
        } else {
            model.isDeleted = false;
        }
        int index_isTrash = cursor.getColumnIndex("isTrash");
        if (index_isTrash != -1 && !cursor.isNull(index_isTrash)) {
            model.isTrash = cursor.getInt(index_isTrash) == 1;
        } else {
            model.isTrash = false;
        }
        int index_usn = cursor.getColumnIndex("usn");
        if (index_usn != -1 && !cursor.isNull(index_usn)) {
            model.usn = cursor.getInt(index_usn);
        } else {
            model.usn = 0;
        }
    }

    @Override
    public final boolean exists(Notebook model, DatabaseWrapper wrapper) {
        // A model whose id is 0 or below is reported as absent without running a query; otherwise
        // the result comes from a count query filtered by the id clause.
        return model.id > 0 && SQLite.selectCountOf()
            .from(Notebook.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Notebook model) {
        // The primary key is id alone, so the clause holds the single condition `id` = model.id.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final Notebook newInstance() {
        return new Notebook();
    }
}
