// Stand-in for DBFlow's BaseProperty: a column and the conditions made on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

public abstract class BaseProperty<T> implements IProperty {

    private final String name;

    protected BaseProperty(Class<?> table, String name) {
        this.name = QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String getQuery() {
        return name;
    }

    public Operator eq(T value) {
        // A null value gives IS here, unlike DBFlow, whose eq keeps = and offers isNull for that
        // test.
        return new Operator(name, value == null ? " IS " : " = ", value);
    }

    public Operator notEq(T value) {
        return new Operator(name, value == null ? " IS NOT " : " != ", value);
    }

    public Operator in(Collection<T> values) {
        return new Operator(name, " IN ", values);
    }
}
