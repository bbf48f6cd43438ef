// Stand-in for DBFlow's LongProperty: an INTEGER column read as long.
package com.raizlabs.android.dbflow.sql.language.property;

public class LongProperty extends BaseProperty<Long> {

    public LongProperty(Class<?> table, String name) {
        super(table, name);
    }
}
