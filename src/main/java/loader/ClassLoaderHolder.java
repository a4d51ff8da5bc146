/*
 * An immutable holder for one class loader, which may be null; the field is set once in the
 * constructor.
 */
package loader;

/**
 * Names the class loader that resources are read through; {@link reflect.EnumFieldsOrResourceAction}
 * opens a resource with it, or with the system loader when it is null.
 */
public class ClassLoaderHolder {
    public final ClassLoader classLoader;

    public ClassLoaderHolder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
