// Stand-in for DBFlow's Operator: one column compared with a value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;
import java.util.List;

public class Operator implements SQLOperator {

    private final String column;

    private final String operation;

    private final Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public String toSql(List<String> args) {
        if (value == null) {
            return column + operation + "NULL";
        }
        if (!(value instanceof Collection)) {
            args.add(argument(value));
            return column + operation + "?";
        }
        StringBuilder sql = new StringBuilder(column).append(operation).append('(');
        String separator = "";
        for (Object item : (Collection<?>) value) {
            sql.append(separator).append('?');
            separator = ",";
            args.add(argument(item));
        }
        return sql.append(')').toString();
    }

    /** Booleans are stored as 1 and 0. */
    private static String argument(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
    }
}
