// Stand-in for DBFlow's SQLite (DBFlow is not served): where queries start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class SQLite {

    private SQLite() {
    }

    public static Select select(IProperty... columns) {
        StringBuilder head = new StringBuilder();
        for (IProperty column : columns) {
            head.append(head.length() == 0 ? "" : ",").append(column.getQuery());
        }
        return new Select("SELECT " + (columns.length == 0 ? "*" : head));
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    public static Select delete() {
        return new Select("DELETE");
    }

    /** The start of a query, before its table is named. */
    public static final class Select {

        private final String head;

        private Select(String head) {
            this.head = head;
        }

        public <T> From<T> from(Class<T> table) {
            return new From<>(head, table);
        }
    }
}
