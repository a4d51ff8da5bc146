package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class MaskObject(
    @SerializedName("box")
    val box: List<Int>,
    @SerializedName("mask")
    val mask: String,
) {

    // JSON-like representation of the box and mask
    override fun toString(): String {
        // Nothing is escaped here, so a quote inside mask would break the JSON form.
        return "{\"box\":${box},\"mask\":\"${mask}\"}"
    }
}
