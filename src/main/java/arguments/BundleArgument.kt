/*
 * Reads and writes one fragment property through its arguments Bundle, choosing the Bundle put
 * call by the value's runtime type; the first write to a fragment that has no arguments gives it a
 * new Bundle.
 */
package arguments

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in the fragment's arguments under [key], so it survives the fragment
 * being recreated. Reads give [defaultValue] until a value is written.
 */
class BundleArgument<T>(
    private val key: String,
    private val defaultValue: T,
) : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val args = thisRef.arguments ?: return defaultValue
        // An absent key, including one removed by writing null, reads as defaultValue.
        if (!args.containsKey(key)) return defaultValue
        return args.get(key) as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        when (value) {
            // Branches are tried in order: a value that is both Parcelable and Serializable is
            // kept as Parcelable, and a Double, having no branch of its own, falls through to
            // putSerializable.
            null -> args.remove(key)
            is String -> args.putString(key, value)
            is Int -> args.putInt(key, value)
            is Long -> args.putLong(key, value)
            is Float -> args.putFloat(key, value)
            is Boolean -> args.putBoolean(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is Serializable -> args.putSerializable(key, value)
            else -> throw IllegalArgumentException("Cannot keep ${value!!::class.java.name} in arguments ($key)")
        }
    }
}
