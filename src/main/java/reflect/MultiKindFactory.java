/*
 * Gson factory whose behaviour is fixed by the kind given at construction; create switches on that
 * kind each time Gson asks for an adapter.
 */
package reflect;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

/**
 * A type-adapter factory picked by kind. Kind 2 is Gson's enum factory (each enum by its constant
 * names, honouring @SerializedName); the other kinds offer no adapter.
 */
public final class MultiKindFactory implements TypeAdapterFactory {
    public final int kind;

    public MultiKindFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        switch (kind) {
            case 2:
                // Delegates to Gson's enum factory, which itself returns null for types that are
                // not enums.
                return TypeAdapters.ENUM_FACTORY.create(gson, typeToken);
            default:
                // Null tells Gson to try the next registered factory.
                return null;
        }
    }
}
