/*
 * Defines the two cache file formats, each holding the file extension that toString returns.
 */
package app.core2;

public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return this.extension;
    }
}
