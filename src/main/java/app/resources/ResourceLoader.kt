/*
 * Contract for opening a bundled resource as a stream by its path; a missing resource gives null.
 */
package app.resources

import java.io.InputStream

/**
 * Opens a bundled resource by its path; [ResourceLoadFunction] is a function reference to
 * [loadResource]. A missing resource gives null.
 */
interface ResourceLoader {
    fun loadResource(path: String): InputStream?
}
