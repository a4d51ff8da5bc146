/*
 * Holds a helper that packs a dotted version into one Int so versions can be ordered.
 */
package app.editor.util

/** Small helpers shared by the config code. */
object BitmapLoader {

    /**
     * A dotted version ("5.6.1") as one comparable number: each of up to three parts takes two
     * decimal digits, so "5.6.1" is 50601 and "5.10.0" is 51000. Missing parts count as 0; a null,
     * empty or non-numeric version is 0 (older than any real version).
     */
    @JvmStatic
    fun versionToInt(version: String?): Int {
        if (version.isNullOrBlank()) return 0
        val parts = version.trim().split('.')
        var result = 0
        for (i in 0 until 3) {
            // If a part is present but is not a number, the whole version is 0. A part that is
            // absent counts as 0.
            val part = parts.getOrNull(i)?.trim()?.toIntOrNull() ?: if (i < parts.size) return 0 else 0
            // Parts above 99 clamp to 99, so "1.150" gives 19900, and negative parts clamp to 0.
            // Parts after the third are ignored.
            result = result * 100 + part.coerceIn(0, 99)
        }
        return result
    }
}
