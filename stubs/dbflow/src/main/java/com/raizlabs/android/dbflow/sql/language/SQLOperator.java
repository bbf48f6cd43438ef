// Stand-in for DBFlow's SQLOperator: a condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** The condition's SQL with a ? for each value; the values go to args, in order. */
    String toSql(List<String> args);
}
