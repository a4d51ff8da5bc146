/*
 * Marks the Providers that di.providers.ScopedProvider.create accepts for caching.
 */
package di.providers;

import javax.inject.Provider;

public interface ContextSupplier extends Provider {}
