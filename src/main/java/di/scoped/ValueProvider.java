/*
 * Hands back the object given at construction from every get(), unchanged.
 */
package di.scoped;

public final class ValueProvider implements ValueSupplier {
  public final Object instance;

  public ValueProvider(Object instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return instance;
  }
}
