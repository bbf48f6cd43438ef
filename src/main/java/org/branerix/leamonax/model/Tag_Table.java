/*
 * Maps Tag objects to and from rows of the `Tag` SQLite table for DBFlow's ModelAdapter, which
 * calls these overrides when saving, loading and querying. Column Property constants serve both
 * query building and the getProperty lookup by name. Writes go two ways: ContentValues through
 * bindToInsertValues, or numbered statement parameters through bindToInsertStatement, whose
 * positions must follow the column order of the insert query strings. The auto-increment `id`
 * column is bound only on the full variants, and after an insert updateAutoIncrement stores the
 * new key back in the model, which exists and getPrimaryConditionClause then use.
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

public final class Tag_Table extends ModelAdapter<Tag> {

    /**
     * One Property constant per column; they build typed conditions such as id.eq(...) and are
     * what getProperty and ALL_COLUMN_PROPERTIES hand out.
     */
    public static final Property<String> tagId = new Property<>(Tag.class,"tagId");
    public static final Property<String> userId = new Property<>(Tag.class,"userId");
    public static final Property<String> text = new Property<>(Tag.class, "text");
    public static final Property<Boolean> isDeleted = new Property<>(Tag.class, "isDeleted");
    public static final IntProperty usn = new IntProperty(Tag.class, "usn");
    public static final LongProperty id = new LongProperty(Tag.class, "id");
    public static final LongProperty createdTime = new LongProperty(Tag.class, "createdTime");
    public static final LongProperty updatedTime = new LongProperty(Tag.class, "updatedTime");

    @Override
    public final Class<Tag> getModelClass() {
        return Tag.class;
    }

    @Override
    public final String getTableName() {
        return "`Tag`";
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Quoting first lets plain and backtick-quoted names both match: "tagId" becomes "`tagId`"
        // and hits the first case. An unknown name falls to the default and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`tagId`":
                return tagId;
            case "`userId`":
                return userId;
            case "`text`":
                return text;
            case "`isDeleted`":
                return isDeleted;
            case "`usn`":
                return usn;
            case "`id`":
                return id;
            case "`createdTime`":
                return createdTime;
            case "`updatedTime`":
                return updatedTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(Tag model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId( Tag model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Order here matches the creation query, with id sixth; the trailing comma adds no element.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tagId, userId, text, isDeleted, usn, id, createdTime, updatedTime,};

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Tag model) {
        values.put("tagId", model.tagId != null ? model.tagId : null);
        values.put("userId", model.UserId != null ? model.UserId : null);
        values.put("text", model.text != null ? model.text : null);
        values.put("isDeleted", model.isDeleted ? 1 : 0);
        values.put("usn", model.usn);
        values.put("createdTime", model.createdTime);
        values.put("updatedTime", model.updatedTime);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Tag model) {
        values.put("id", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Tag model, int start) {
        if (model.tagId != null) {
            statement.bindString(start + 1, model.tagId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.UserId != null) {
            statement.bindString(start + 2, model.UserId);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.text != null) {
            statement.bindString(start + 3, model.text);
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.isDeleted ? 1 : 0);
        statement.bindLong(start + 5, model.usn);
        statement.bindLong(start + 6, model.createdTime);
        statement.bindLong(start + 7, model.updatedTime);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Tag model) {
        // id takes parameter 1 and the rest shift by start 1, so tagId lands at 2 and updatedTime
        // at 8, the eight placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Placeholder order must stay in step with bindToInsertStatement; adding or reordering a
        // column means changing both.
        return "INSERT INTO `Tag`(`tagId`,`userId`,`text`,`isDeleted`,`usn`,`createdTime`,`updatedTime`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Tag`(`id`,`tagId`,`userId`,`text`,`isDeleted`,`usn`,`createdTime`,`updatedTime`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // `id` is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out increasing keys that
        // updateAutoIncrement copies back; IF NOT EXISTS makes repeated runs harmless.
        return "CREATE TABLE IF NOT EXISTS `Tag`(" +
                "`tagId` TEXT," +
                "`userId` TEXT," +
                "`text` TEXT," +
                "`isDeleted` INTEGER," +
                "`usn` INTEGER," +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "`createdTime` INTEGER," +
                "`updatedTime` INTEGER" +
                ");";
    }

    @Override
    public final void loadFromCursor(Cursor cursor,  Tag model) {
        int index_tagId = cursor.getColumnIndex("tagId");
        if (index_tagId != -1 && !cursor.isNull(index_tagId)) {
            model.tagId = cursor.getString(index_tagId);
        } else {
            model.tagId = null;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.UserId = cursor.getString(index_userId);
        } else {
            model.UserId = null;
        }
        int index_text = cursor.getColumnIndex("text");
        if (index_text != -1 && !cursor.isNull(index_text)) {
            model.text = cursor.getString(index_text);
        } else {
            model.text = null;
        }
        int index_isDeleted = cursor.getColumnIndex("isDeleted");
        if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
            // Only a stored 1 reads as true; 0 or any other number gives false.
            model.isDeleted = cursor.getInt(index_isDeleted) == 1;
        } else {
            model.isDeleted = false;
        }
        int index_usn = cursor.getColumnIndex("usn");
        if (index_usn != -1 && !cursor.isNull(index_usn)) {
            model.usn = cursor.getInt(index_usn);
        } else {
            model.usn = 0;
        }
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_createdTime = cursor.getColumnIndex("createdTime");
        if (index_createdTime != -1 && !cursor.isNull(index_createdTime)) {
            model.createdTime = cursor.getLong(index_createdTime);
        } else {
            model.createdTime = 0;
        }
        int index_updatedTime = cursor.getColumnIndex("updatedTime");
        if (index_updatedTime != -1 && !cursor.isNull(index_updatedTime)) {
            model.updatedTime = cursor.getLong(index_updatedTime);
        } else {
            model.updatedTime = 0;
        }
    }

    @Override
    public final boolean exists( Tag model, DatabaseWrapper wrapper) {
        // A model whose id is 0 or negative, such as one never inserted, is reported absent
        // without touching the database; otherwise the query looks for rows whose id equals the
        // model's.
        return model.id > 0 && SQLite.selectCountOf()
                .from(Tag.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause( Tag model) {
        // The row is identified by `id` alone; the other columns play no part in finding it.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    public Tag_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Tag newInstance() {
        return new Tag();
    }
}
