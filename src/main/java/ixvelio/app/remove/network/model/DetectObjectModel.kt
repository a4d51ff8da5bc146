/*
 * Maps one scanned object from the scan JSON and carries the editor's per-object state beside it.
 * The three mutable fields are filled and flipped by the editor, never by parsing.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * One object the scan endpoint found in the photo: its id, its box in image pixels (left, top,
 * right, bottom), its mask and its kind. The remaining fields are the editor's own: the thumbnail
 * cut from the photo and whether the object is selected or already removed.
 *
 * Equality is identity on purpose: the edit pad keys its object rects by the model while the
 * selection flags change.
 */
class DetectObjectModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("box")
    val box: List<Float> = emptyList(),
    @SerializedName("mask")
    val mask: String? = null,
    @SerializedName("type")
    val type: String? = null,
) {
    @Transient
    var maskImageBase64: String? = null

    @Transient
    var isSelected: Boolean = false

    @Transient
    var isRemoved: Boolean = false

    /** The id the erase request names the object's mask by; an object without one has "". */
    val requiredMaskId: String
        get() = id ?: ""
}
