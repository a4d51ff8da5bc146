package di.providers;

import inject.InstanceSource;

/**
 * Marker type for the sources that ScopedProvider.create in this package accepts.
 */
public interface ContextSupplier extends InstanceSource {}
