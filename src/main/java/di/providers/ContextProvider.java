/*
 * Supplies the Context given at construction, unchanged, from every get() call.
 */
package di.providers;

import android.content.Context;

public final class ContextProvider implements ContextSupplier {
  public final Object instance;

  public ContextProvider(Context instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return instance;
  }
}
