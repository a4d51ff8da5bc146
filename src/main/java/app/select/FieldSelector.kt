/*
 * Singleton function object that returns a banner item's value string.
 */
package app.select

import app.data.model.BannerItem
import kotlin.jvm.internal.Lambda

/**
 * Arity 1 matches invoke's single BannerItem parameter.
 */
object FieldSelector : Lambda<String>(1), (BannerItem) -> String {
    override fun invoke(it: BannerItem): String = it.value
}
