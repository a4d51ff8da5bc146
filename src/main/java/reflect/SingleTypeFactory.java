/*
 * Gson factory that hands the same adapter instance to every matching request. The kind given at
 * construction chooses between exact-class matching and hierarchy matching, and toString shows
 * which one applies.
 */
package reflect;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hands out one shared adapter for one class. Kind 0 matches that class only; any other kind
 * matches the class and its subclasses (a type-hierarchy factory). Every other type gets null.
 */
public final class SingleTypeFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;
    public final int kind;

    public SingleTypeFactory(Class type, TypeAdapter adapter, int kind) {
        this.type = type;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        if (kind == 0) {
            // The match is on raw types, so every parameterization of the class matches, while a
            // subclass does not.
            return rawType == type ? adapter : null;
        }
        // This is a supertype check, so registering Object here would match every type; null lets
        // Gson try the next factory.
        return type.isAssignableFrom(rawType) ? adapter : null;
    }

    @Override
    public String toString() {
        return (kind == 0 ? "Factory[type=" : "Factory[typeHierarchy=") + type.getName() + ",adapter=" + adapter + "]";
    }
}
