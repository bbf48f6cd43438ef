// Stand-in for DBFlow's From and Where: a query on one table, run with its values as parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final String head;

    private final ModelAdapter<T> adapter;

    private final ConditionGroup where = ConditionGroup.clause();

    private final StringBuilder orderBy = new StringBuilder();

    private String limit = "";

    From(String head, Class<T> table) {
        this.head = head;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<T> and(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<T> orderBy(IProperty column, boolean ascending) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ",").append(column.getQuery())
                .append(ascending ? " ASC" : " DESC");
        return this;
    }

    private String sql(List<String> args) {
        return head + " FROM " + adapter.getTableName()
                + (where.isEmpty() ? "" : " WHERE " + where.toSql(args))
                + orderBy + limit;
    }

    public List<T> queryList() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        // Values are bound as ? parameters here, unlike DBFlow, which writes them into the SQL
        // text as escaped literals.
        Cursor cursor = adapter.getDatabase().rawQuery(sql, args.toArray(new String[0]));
        return adapter.loadAll(cursor);
    }

    public T querySingle() {
        limit = " LIMIT 1";
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        Cursor cursor = wrapper.rawQuery(sql, args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        adapter.getDatabase().execSQL(sql, args.toArray());
    }
}
