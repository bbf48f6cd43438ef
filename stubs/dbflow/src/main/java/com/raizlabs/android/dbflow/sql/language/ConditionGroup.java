// Stand-in for DBFlow's ConditionGroup: conditions that must all hold.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    /**
     * Conditions are only ever joined by AND in this stub; DBFlow's ConditionGroup also offers or.
     */
    public ConditionGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public String toSql(List<String> args) {
        StringBuilder sql = new StringBuilder("(");
        for (SQLOperator condition : conditions) {
            sql.append(sql.length() == 1 ? "" : " AND ").append(condition.toSql(args));
        }
        return sql.append(')').toString();
    }
}
