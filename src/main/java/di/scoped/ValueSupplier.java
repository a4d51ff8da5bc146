package di.scoped;

import inject.InstanceSource;

/**
 * Marker type for the sources that ScopedProvider.create in this package accepts.
 */
public interface ValueSupplier extends InstanceSource {}
