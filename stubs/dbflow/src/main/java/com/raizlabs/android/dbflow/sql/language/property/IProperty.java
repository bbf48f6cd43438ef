// Stand-in for DBFlow's IProperty: a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Unlike DBFlow's, this is not generic and declares only getQuery.
 */
public interface IProperty {

    /** The column's quoted name, as it stands in SQL. */
    String getQuery();
}
