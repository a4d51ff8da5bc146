/*
 * Gson TypeAdapterFactory that returns one fixed adapter when the requested raw type is exactly
 * either of two classes, and null otherwise so that Gson tries other factories.
 */
package reflect;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PairTypeFactory implements TypeAdapterFactory
{
  public final int kind;
  public final Class primitiveType;
  public final Class wrapperType;
  public final TypeAdapter adapter;

  public PairTypeFactory(
      Class primitiveType,
      Class wrapperType,
      TypeAdapter adapter,
      int kind)
  {
    this.kind = kind;
    this.primitiveType = primitiveType;
    this.wrapperType = wrapperType;
    this.adapter = adapter;
  }

  @Override
  public TypeAdapter create(Gson gson, TypeToken typeToken)
  {
    // Both branches match the same way: kind changes only the order of names in toString.
    // Subclasses don't match because the test is ==.
    int kind = this.kind;
    TypeAdapter _adapter = adapter;
    Class _wrapperType = this.wrapperType;
    Class _primitiveType = this.primitiveType;
    switch (kind) {
    case 0:
      Class rawType = typeToken.getRawType();
      return (rawType == _primitiveType || rawType == _wrapperType) ? _adapter : null;
    default:
      Class type = typeToken.getRawType();
      return (type == _primitiveType || type == _wrapperType) ? _adapter : null;
    }
  }

  @Override
  public String toString()
  {
    int kind = this.kind;
    TypeAdapter _adapter = adapter;
    Class _wrapperType = this.wrapperType;
    Class _primitiveType = this.primitiveType;
    switch (kind) {
    case 0:
      // Kind 0 prints wrapperType first, e.g. for int and Integer
      // "Factory[type=java.lang.Integer+int,adapter=...]"; other kinds print primitiveType first.
      return "Factory[type=" + _wrapperType.getName() + "+" + _primitiveType.getName() + ",adapter=" + _adapter + "]";
    default:
      return "Factory[type=" + _primitiveType.getName() + "+" + _wrapperType.getName() + ",adapter=" + _adapter + "]";
    }
  }
}
