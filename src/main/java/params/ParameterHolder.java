/*
 * Wraps a list of values and looks one up by runtime type. findFirst scans the list in order and
 * returns the first element that is an instance of the given class, or null when no element
 * matches.
 */
package params;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public class ParameterHolder {
    public final List _values;

    public ParameterHolder(List values) {
        Intrinsics.checkNotNullParameter(values, "_values");

        _values = values;
    }

    public Object findFirst(KClass clazz) {

        Intrinsics.checkNotNullParameter(clazz, "clazz");

        for (Object value : _values) {
            if (clazz.isInstance(value) && value != null)
                return value;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefinitionParameters" + CollectionsKt.toList(_values);
    }
}
