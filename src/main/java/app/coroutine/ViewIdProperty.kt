/*
 * Finds a view by id in the holder's view on each call, and fails with the property's name when no
 * view has that id.
 */
package app.coroutine

import android.view.View
import kotlin.reflect.KProperty

internal class ViewIdProperty(private val viewId: Int) : (ViewHolder, KProperty<*>) -> View {
    override fun invoke(thisRef: ViewHolder, property: KProperty<*>): View {
        return thisRef.view.findViewById<View>(viewId)
            ?: error("View ID $viewId for '${property.name}' not found.")
    }
}
