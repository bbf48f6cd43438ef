/*
 * Translates between Account fields and the `Account` table for DBFlow. Column properties are used
 * to build queries, binders write a model into ContentValues or a prepared statement, and a loader
 * reads a cursor row back into a model. Inserts leave localUserId out so that SQLite assigns it,
 * and updateAutoIncrement writes the new id back into the model; full writes bind the id first.
 * The columns appear in the same order in the property array, the bind methods and the SQL
 * strings, so changing one column means changing all of them together.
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

/**
 * Maps Account objects to rows of the `Account` table. The auto-increment `localUserId` is the only
 * primary key. The column token holds the field accessToken.
 */
public final class Account_Table extends ModelAdapter<Account> {

    /**
     * Column handles used in where-clauses, such as the token and localUserId lookups in
     * AccountService.
     */
    public static final LongProperty localUserId = new LongProperty(Account.class, "localUserId");
    public static final Property<String> userId = new Property<>(Account.class, "userId");
    public static final Property<String> email = new Property<>(Account.class, "email");
    public static final Property<String> userName = new Property<>(Account.class, "userName");
    public static final Property<String> token = new Property<>(Account.class, "token");
    public static final Property<String> host = new Property<>(Account.class, "host");
    public static final Property<String> avatar = new Property<>(Account.class, "avatar");
    public static final IntProperty lastUsn = new IntProperty(Account.class, "lastUsn");
    public static final IntProperty defaultEditor = new IntProperty(Account.class, "defaultEditor");

    /**
     * Same order as the columns of the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{localUserId, userId, email, userName, token, host, avatar, lastUsn, defaultEditor};

    public Account_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Account> getModelClass() {
        return Account.class;
    }

    @Override
    public final String getTableName() {
        return "`Account`";
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Names may arrive quoted or bare. Quoting first sends both token and `token` to the same
        // case; an unknown name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`localUserId`":
                return localUserId;
            case "`userId`":
                return userId;
            case "`email`":
                return email;
            case "`userName`":
                return userName;
            case "`token`":
                return token;
            case "`host`":
                return host;
            case "`avatar`":
                return avatar;
            case "`lastUsn`":
                return lastUsn;
            case "`defaultEditor`":
                return defaultEditor;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(Account model, Number id) {
        // Called after an insert with the row id SQLite chose, so the model can later be updated
        // or found by its key.
        model.localUserId = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Account model) {
        return model.localUserId;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "localUserId";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Account model) {
        // localUserId is left out so that SQLite picks the next id.
        values.put("userId", model.userId);
        values.put("email", model.email);
        values.put("userName", model.userName);
        values.put("token", model.accessToken);
        values.put("host", model.host);
        values.put("avatar", model.avatar);
        values.put("lastUsn", model.lastUsn);
        values.put("defaultEditor", model.defaultEditor);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Account model) {
        // This is a full write that includes the key; the insert form below leaves the key out.
        values.put("localUserId", model.localUserId);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Account model, int start) {
        // The order must match the columns in both insert queries: userId through avatar take
        // positions start+1 to start+6.
        String[] texts = {model.userId, model.email, model.userName, model.accessToken, model.host, model.avatar};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // With start 0 (a plain insert), the six texts bind to 1 through 6, lastUsn to 7
                // and defaultEditor to 8. With start 1, every position shifts up to 2 through 9.
                statement.bindString(start + 1 + i, texts[i]);
            } else {
                // A Java null becomes SQL NULL.
                statement.bindNull(start + 1 + i);
            }
        }
        statement.bindLong(start + 7, model.lastUsn);
        statement.bindLong(start + 8, model.defaultEditor);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Account model) {
        // Position 1 holds the key, so the remaining columns bind from 2 onward, matching the nine
        // placeholders of the compiled query.
        statement.bindLong(1, model.localUserId);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Account`(`userId`,`email`,`userName`,`token`,`host`,`avatar`,`lastUsn`,`defaultEditor`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Account`(`localUserId`,`userId`,`email`,`userName`,`token`,`host`,`avatar`,`lastUsn`,`defaultEditor`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted accounts, so a stale stored
        // current id cannot point at a newer account.
        return "CREATE TABLE IF NOT EXISTS `Account`(`localUserId` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`email` TEXT,`userName` TEXT,`token` TEXT,`host` TEXT,`avatar` TEXT,`lastUsn` INTEGER,`defaultEditor` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Account model) {
        // A missing column (-1) or a NULL value resets the field to null or 0.
        int index_localUserId = cursor.getColumnIndex("localUserId");
        model.localUserId = index_localUserId != -1 && !cursor.isNull(index_localUserId) ? cursor.getLong(index_localUserId) : 0;
        model.userId = text(cursor, "userId");
        model.email = text(cursor, "email");
        model.userName = text(cursor, "userName");
        model.accessToken = text(cursor, "token");
        model.host = text(cursor, "host");
        model.avatar = text(cursor, "avatar");
        int index_lastUsn = cursor.getColumnIndex("lastUsn");
        model.lastUsn = index_lastUsn != -1 && !cursor.isNull(index_lastUsn) ? cursor.getInt(index_lastUsn) : 0;
        int index_defaultEditor = cursor.getColumnIndex("defaultEditor");
        model.defaultEditor = index_defaultEditor != -1 && !cursor.isNull(index_defaultEditor) ? cursor.getInt(index_defaultEditor) : 0;
    }

    /**
     * Works like the numeric reads above, but an absent or NULL text gives null.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    public final boolean exists(Account model, DatabaseWrapper wrapper) {
        // A localUserId of 0 means the row was never inserted, so the count query is skipped and
        // save() inserts. A positive id still checks for the row, since it may have been deleted.
        return model.localUserId > 0 && SQLite.selectCountOf()
                .from(Account.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Account model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The key alone identifies a row; updates and deletes use this clause.
        clause.and(localUserId.eq(model.localUserId));
        return clause;
    }

    @Override
    public final Account newInstance() {
        return new Account();
    }
}
