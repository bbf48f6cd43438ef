// Stand-in for DBFlow's IntProperty: an INTEGER column read as int.
package com.raizlabs.android.dbflow.sql.language.property;

public class IntProperty extends BaseProperty<Integer> {

    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }
}
