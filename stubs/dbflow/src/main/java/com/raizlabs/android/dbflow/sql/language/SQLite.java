// Stand-in for DBFlow's SQLite: where queries start.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {

    private SQLite() {
    }

    public static Select select() {
        return new Select("SELECT *");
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
