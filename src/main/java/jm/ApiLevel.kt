/*
 * Compares the device's SDK level with major alone; isSupported ignores minor.
 */
package jm

import android.os.Build

/** An Android API level (major) and its minor release; the runtime supports it when it is at least that level. */
class ApiLevel(val major: Int, val minor: Int) {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= major
}
