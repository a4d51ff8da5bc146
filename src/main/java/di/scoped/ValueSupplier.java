/*
 * Tags the Providers that di.scoped.ScopedProvider.create takes as its factory.
 */
package di.scoped;

import javax.inject.Provider;

public interface ValueSupplier extends Provider {}
