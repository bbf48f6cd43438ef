// Stand-in for DBFlow's IntProperty (DBFlow is not served): an INTEGER column read as int.
package com.raizlabs.android.dbflow.sql.language.property;

public class IntProperty extends BaseProperty<Integer> {

    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }
}
