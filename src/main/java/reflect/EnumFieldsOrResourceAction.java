/*
 * A PrivilegedAction whose kind picks one job: kind 0 returns a class's enum-constant fields made
 * accessible, and any other kind opens a named resource stream from the owner's class loader.
 */
package reflect;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

import loader.ClassLoaderHolder;

public final class EnumFieldsOrResourceAction implements PrivilegedAction
{
  public final int kind;
  public final Object owner;
  public final Serializable input;

  public EnumFieldsOrResourceAction(
      Object owner,
      Serializable input,
      int kind)
  {
    this.kind = kind;
    this.owner = owner;
    this.input = input;
  }

  @Override
  public Object run()
  {
    int _kind = kind;
    Serializable _input = input;
    switch (_kind) {
    case 0:
      Class type = (Class) _input;
      // Only enum-constant fields are kept, in getDeclaredFields order, which is unspecified; a
      // non-enum class yields an empty array.
      Field[] declaredFields = type.getDeclaredFields();
      List enumFields = new ArrayList(
          declaredFields.length);
      for (Field declaredField : declaredFields) {
        if (declaredField.isEnumConstant()) {
          enumFields.add(declaredField);
        }
      }

      Field[] array = (Field[]) enumFields.toArray(new Field[0]);
      AccessibleObject.setAccessible(array, true);
      return array;
    default:
      // A null loader falls back to the system class loader; both calls return null for a missing
      // resource.
      ClassLoader classLoader = ((ClassLoaderHolder) owner).classLoader;
      String name = (String) _input;
      return classLoader != null
          ? classLoader.getResourceAsStream(name)
          : ClassLoader.getSystemResourceAsStream(name);
    }
  }
}
