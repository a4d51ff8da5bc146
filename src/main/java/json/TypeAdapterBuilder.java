/*
 * Wraps one of Gson's stock adapters, chosen by a numeric kind, in a TypeAdapter that forwards
 * write, read and toString to it. The delegate is resolved in the constructor, so an unknown kind
 * fails there rather than at first use. build then wraps this object in Gson's null-safe adapter.
 */
package json;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One of Gson's built-in type adapters, picked by kind (the numbering that reflect.TypeAdapters
 * uses); reading and writing go to Gson's own adapter of that kind. {@link #build()} gives the form
 * that passes JSON nulls through.
 */
public final class TypeAdapterBuilder extends TypeAdapter {
    /**
     * Public so callers can read which kind was chosen; being final, it does not change after
     * construction.
     */
    public final int kind;
    private final TypeAdapter delegate;

    public TypeAdapterBuilder(int kind) {
        this.kind = kind;
        this.delegate = adapterFor(kind);
    }

    private static TypeAdapter adapterFor(int kind) {
        // The numbering has gaps: kinds 3 and 4, and anything below 1 or above 28, fall to default
        // and throw IllegalArgumentException naming the kind.
        switch (kind) {
            case 1: return TypeAdapters.ATOMIC_INTEGER_ARRAY;
            case 2: return TypeAdapters.LONG;
            case 5: return TypeAdapters.CHARACTER;
            case 6: return TypeAdapters.STRING;
            case 7: return TypeAdapters.BIG_DECIMAL;
            case 8: return TypeAdapters.BIG_INTEGER;
            case 9: return TypeAdapters.LAZILY_PARSED_NUMBER;
            case 10: return TypeAdapters.STRING_BUILDER;
            case 11: return TypeAdapters.CLASS;
            case 12: return TypeAdapters.STRING_BUFFER;
            case 13: return TypeAdapters.URL;
            case 14: return TypeAdapters.URI;
            case 15: return TypeAdapters.INET_ADDRESS;
            case 16: return TypeAdapters.UUID;
            case 17: return TypeAdapters.CURRENCY;
            case 18: return TypeAdapters.CALENDAR;
            case 19: return TypeAdapters.LOCALE;
            case 20: return TypeAdapters.JSON_ELEMENT;
            case 21: return TypeAdapters.BIT_SET;
            case 22: return TypeAdapters.BOOLEAN;
            case 23: return TypeAdapters.BOOLEAN_AS_STRING;
            case 24: return TypeAdapters.BYTE;
            case 25: return TypeAdapters.SHORT;
            case 26: return TypeAdapters.INTEGER;
            case 27: return TypeAdapters.ATOMIC_INTEGER;
            case 28: return TypeAdapters.ATOMIC_BOOLEAN;
            default: throw new IllegalArgumentException("No built-in type adapter of kind " + kind);
        }
    }

    /** The adapter that writes and reads JSON null for a null value. */
    public TypeAdapter build() {
        // nullSafe comes from Gson's TypeAdapter. The returned adapter writes and reads JSON null
        // itself and forwards only non-null values here, so the delegate does not see null through
        // it.
        return nullSafe();
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public String toString() {
        // Reports the delegate's description, so in logs this wrapper reads like the built-in
        // adapter.
        return delegate.toString();
    }
}
