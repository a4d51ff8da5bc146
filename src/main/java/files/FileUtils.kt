package files

import java.io.File

object FileUtils {
    /** Deletes a file, or a directory with everything in it; true when nothing is left behind. */
    @JvmStatic
    fun delete(file: File): Boolean = !file.exists() || file.deleteRecursively()
}
