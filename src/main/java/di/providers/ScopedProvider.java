/*
 * Caches the first result of a ContextSupplier: the first get() calls the supplier while holding
 * this object's lock, stores the result in the volatile value and drops the supplier, and later
 * calls return that value without locking.
 */
package di.providers;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
  /**
   * Sentinel for no value yet, so a supplier returning null still counts as initialized.
   */
  public static final Object UNINITIALIZED = new Object();

  public static Provider create(ContextSupplier appContextSupplier) {
    if ((Object) appContextSupplier instanceof ScopedProvider) {
      return appContextSupplier;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.value = UNINITIALIZED;
    provider.factory = appContextSupplier;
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
          Object currentValue = (Object) value;
          // A recursive call from within the supplier may have stored a value already; a different
          // object there fails fast.
          if (currentValue != UNINITIALIZED && currentValue != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentValue
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          value = result;
          factory = null;
        }
      }
    }
    return result;
  }
}
