/*
 * Memoizes a ValueSupplier behind double-checked locking: value starts at the UNINITIALIZED
 * sentinel, the first get() under this object's lock fills it from the factory, and once filled,
 * reads return it without locking.
 */
package di.scoped;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public static Provider create(ValueSupplier valueSupplier) {
    if ((Object) valueSupplier instanceof ScopedProvider) {
      return valueSupplier;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.value = UNINITIALIZED;
    provider.factory = valueSupplier;
    return provider;
  }

  public volatile Object value;

  public volatile Provider factory;

  @Override
  public Object get() {
    Object result = (Object) value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = (Object) value;
        if (result == UNINITIALIZED) {
          result = (Object) factory.get();
          // Fails when a reentrant get() during factory.get() stored a different object, instead
          // of silently keeping two.
          Object currentValue = (Object) value;
          if (currentValue != UNINITIALIZED && currentValue != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentValue
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          value = result;
          // Released after caching; value no longer equals the sentinel, so the factory is never
          // consulted again.
          factory = null;
        }
      }
    }
    return result;
  }
}
