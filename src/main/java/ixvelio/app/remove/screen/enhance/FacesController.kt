/*
 * Builds the Epoxy list of tiles for the enhance screen: one tile for the whole picture when
 * originalImage is set, then one tile for each entry in additionalFaces. The current choice lives
 * in selectedFaceId, where IMAGE_ID marks the whole picture. Each click handler updates that
 * choice, flags a zoom reset on the listener's activity, switches its view model to the matching
 * state and rebuilds the models so that every tile's selected flag follows. The selectable flag
 * gates all clicks. A face whose own selectable flag is false shows the unlock prompt for five
 * seconds instead of being selected. Apart from clear(), changing a field does not rebuild the
 * list, so callers must call requestModelBuild themselves.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.enhance.EnhanceEvent
import app.enhance.Face
import app.enhance.FaceWithBitmap
import app.enhance.NoFace
import faces.AdditionalFaceEpoxyModel
import faces.FaceModelHolder
import ixvelio.app.remove.R
import java.util.UUID

class FacesController(private val context: Context) : EpoxyController() {

    var listener: EnhanceEvent? = null

    var originalImage: String? = null
        set(value) {
            field = value
            // Each new picture gets a fresh random id, so Epoxy treats the whole-image tile as a
            // new item rather than as the old one with changed content.
            imageId = UUID.randomUUID().toString()
        }

    /**
     * This value is only read to fill the "model" entry of the face-click analytics events.
     */
    var selectedModel: Int = 0

    /**
     * This is a controller-wide switch: while it is false, both click handlers return before
     * changing anything.
     */
    var selectable: Boolean = true

    var additionalFaces: List<FaceWithBitmap> = emptyList()

    var imageId: String = UUID.randomUUID().toString()

    /**
     * A null value means no tile is selected, which is the state that clear() leaves behind.
     */
    var selectedFaceId: Int? = IMAGE_ID

    override fun buildModels() {
        originalImage?.let {
            val imagePagerEpoxyModel = AdditionalFaceEpoxyModel().apply {
                // The id is keyed on imageId rather than on the picture string, so it changes
                // exactly when originalImage is reassigned.
                id("AdditionalFaceEpoxyModel", imageId)
                bitmap(null)
                faceId(IMAGE_ID)
                originalImage(it)
                subtitle(context.getString(R.string.editor_enhance_subtitle_image))
                selected(selectedFaceId == IMAGE_ID)
                selectable(true)
                callback(::onImageClicked)
            }
            imagePagerEpoxyModel.addTo(this)
        }
        for (value in additionalFaces) {
            val faceId = value.faceId
            val imagePagerEpoxyModel = AdditionalFaceEpoxyModel().apply {
                // Ids come from faceId, so two faces with the same faceId would get the same Epoxy
                // id.
                id("AdditionalFaceEpoxyModel", faceId.toString())
                faceId(faceId)
                bitmap(value.bitmap)
                originalImage(null)
                // The shown number is one-based: faceId 0 appears as face 1 and faceId 2 as face
                // 3.
                subtitle(context.getString(R.string.editor_enhance_subtitle_face, faceId + 1))
                selected(selectedFaceId == faceId)
                selectable(value.selectable)
                callback(::onFaceClicked)
            }
            imagePagerEpoxyModel.addTo(this)
        }
    }

    fun clear() {
        additionalFaces = emptyList()
        // After this, neither the whole-image tile nor any face tile is marked selected until the
        // next click.
        selectedFaceId = null
        requestModelBuild()
    }

    private fun onImageClicked(
        model: AdditionalFaceEpoxyModel,
        holder: FaceModelHolder,
        view: View,
        position: Int
    ) {
        // Clicking the tile that is already selected does nothing. This check comes before the
        // selectable gate.
        if (selectedFaceId == IMAGE_ID) {
            return
        }
        if (!selectable) return
        selectedFaceId = IMAGE_ID
        (listener as EnhanceImageActivity?)?.run {
            // Switching to NoFace is the view-model state for the whole picture, as opposed to
            // Face(id) for a single face.
            binding!!.zoomLayout.setResetZoom(true)
            viewModel.applyState(NoFace.INSTANCE)
        }
        requestModelBuild()
        Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_IMAGE", Bundle())
    }

    private fun onFaceClicked(
        model: AdditionalFaceEpoxyModel,
        holder: FaceModelHolder,
        view: View,
        position: Int
    ) {
        if (!selectable) {
            return
        }

        // A locked face does not change the selection or the view-model state, but its click is
        // still logged with the same event as a normal face click.
        if (!model.selectable) {
            // Show the unlock-pro prompt
            (listener as EnhanceImageActivity?)?.run {
                binding!!.vUnlockPro.isVisible = true
                // The prompt hides itself after 5000 ms, and each click posts its own hide.
                binding!!.vUnlockPro.postDelayed({ binding!!.vUnlockPro.isVisible = false }, 5000L)
            }
            val faceId = model.faceId
            val bundle = Bundle()
            bundle.putAll(bundleOf("face_id" to faceId, "model" to selectedModel))
            Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle)
            return
        }

        val faceId = model.faceId
        if (selectedFaceId == faceId) {
            return
        }
        selectedFaceId = faceId
        // If no entry in additionalFaces carries this id, the selection still moves and the list
        // is rebuilt, but the view model keeps its previous state.
        val face = additionalFaces.firstOrNull { it.faceId == faceId }
        face?.run {
            (listener as EnhanceImageActivity?)?.run {
                binding!!.zoomLayout.setResetZoom(true)
                viewModel.applyState(Face(faceId))
            }
        }
        requestModelBuild()
        val bundle = Bundle()
        bundle.putAll(bundleOf("face_id" to faceId, "model" to selectedModel))
        Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle)
    }

    /**
     * The static wrappers take the controller as an explicit argument and forward to the private
     * handlers, so the handlers can be called from Java as plain static methods.
     */
    companion object {
        // Face id used for the original image
        private const val IMAGE_ID = -1000

        /** A click on the whole-image tile of [controller]'s strip. */
        @JvmStatic
        fun onImageClicked(controller: FacesController, model: AdditionalFaceEpoxyModel, holder: FaceModelHolder, view: View, position: Int) =
            controller.onImageClicked(model, holder, view, position)

        /** A click on a face tile of [controller]'s strip. */
        @JvmStatic
        fun onFaceClicked(controller: FacesController, model: AdditionalFaceEpoxyModel, holder: FaceModelHolder, view: View, position: Int) =
            controller.onFaceClicked(model, holder, view, position)
    }
}
