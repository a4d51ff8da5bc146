package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote LOCAL_EDITOR: the largest side a photo is loaded at for the photo editor. */
@Keep
data class EditorConfig(
    @SerializedName("max_bitmap_dimension")
    val maxBitmapDimension: Int = 2000,
) {
    companion object {
        @JvmField
        val Default = EditorConfig()
    }
}
