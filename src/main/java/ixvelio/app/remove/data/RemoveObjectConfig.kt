/*
 * Holds the remote edit-size setting: standardDimension is null unless given, and the companion
 * keeps a ready config whose dimension is 1200.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote REMOVE_OBJECT_CONFIG: the size the picked photo is scaled to for editing. */
@Keep
data class RemoveObjectConfig(
    @SerializedName("standard_dimension")
    val standardDimension: Int? = null,
) {
    companion object {
        /**
         * JvmField makes default a plain static field for Java callers, with no getter.
         */
        @JvmField
        val default = RemoveObjectConfig(1200)
    }
}
