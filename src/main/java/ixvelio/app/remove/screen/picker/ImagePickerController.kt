/*
 * Feeds a paged gallery of picked images into an Epoxy grid and puts fixed rows before it. On each
 * build, addModels reads how many images were saved for the current type. Below a
 * remote-configured limit, it adds a suggestions header and three bundled sample images, then the
 * album header, then either an empty-gallery tile or a camera tile, and finally the paged models.
 * buildItemModel turns each loaded PickedImage into a clickable image cell and each unloaded
 * placeholder into a loading cell. Clicks go to the listener with a flag that tells samples (true)
 * from gallery images (false), and they are logged to analytics.
 */
package ixvelio.app.remove.screen.picker

import analytics.Analytics
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import app.purchase.FeatureFlags
import app.epoxy.models.CameraEpoxyModel as CameraEpoxyModel_
import app.epoxy.models.EmptyImageEpoxyModel as EmptyImageEpoxyModel_
import app.epoxy.models.HeaderEpoxyModel as HeaderEpoxyModel_
import app.epoxy.models.LoadingEpoxyModel as LoadingEpoxyModel_
import app.epoxy.models.SnapImageEpoxyModel as SnapImageEpoxyModel_
import app.epoxy.models.CameraHolder
import app.epoxy.models.EmptyImageHolder
import app.epoxy.models.SnapImageHolder
import media.Album
import media.PickedImage
import appcontext.AppContextHolder
import ixvelio.app.remove.R
import app.coroutine.PreferenceHelper as PreferenceStore

class ImagePickerController(
    private val type: String,
    private val context: Context,
    private val listener: ImagePickerListener
) : PagingDataEpoxyController<PickedImage>() {

    /**
     * Read only inside addModels, so a new album shows in the header only after the next model
     * build.
     */
    var album: Album? = null

    /**
     * Counts only the paged models passed to addModels, not the headers, samples or tiles added
     * around them.
     */
    var itemCount = 0
        private set

    override fun addModels(models: List<EpoxyModel<*>>) {
        itemCount = models.size
        val allItems = mutableListOf<EpoxyModel<*>>()

        // Picks the saved-image counter for the type; types without a case fall to the restyle
        // counter, so for example "editor" and "passport_maker" read SAVED_RESTYLE_IMAGE_COUNT.
        val saved = when (type) {
            "enhance_image" -> {
                PreferenceStore.getInt(AppContextHolder.get(), "SAVED_ENHANCE_IMAGE_COUNT")
            }
            "anime" -> {
                PreferenceStore.getInt(AppContextHolder.get(), "SAVED_ANIME_IMAGE_COUNT")
            }
            "remove_background" -> {
                PreferenceStore.getInt(AppContextHolder.get(), "SAVED_REMOVE_BG_IMAGE_COUNT")
            }
            "restoration" -> {
                PreferenceStore.getInt(AppContextHolder.get(), "SAVED_RESTORATION_IMAGE_COUNT")
            }
            "sky_wizard" -> {
                PreferenceStore.getInt(AppContextHolder.get(), "SAVED_SKY_WIZARD_IMAGE_COUNT")
            }
            "remove_object", "remove_text", "remove_wire" -> {
                PreferenceStore.getInt(AppContextHolder.get(), "SAVED_REMOVE_IMAGE_COUNT")
            }
            else -> {
                PreferenceStore.getInt(AppContextHolder.get(), "SAVED_RESTYLE_IMAGE_COUNT")
            }
        }

        // A null remote value falls back to 3. With a limit of 3, saved counts 0 to 2 show the
        // suggestions section and 3 or more hide it.
        val maxSuggestionCount = FeatureFlags.getFetchConfig().hideSuggestionImagesAfterSaved ?: 3
        if (saved < maxSuggestionCount) {
            // Every full-width row overrides its span with FULL_ROW_SPAN_COUNT, whatever its
            // position.
            allItems.add(
                HeaderEpoxyModel_()
                    .id("SUGGESTION_IMAGE_ID")
                    .title(context.getString(R.string.image_picker_section_suggested_images))
                    .suffixImageRes(R.drawable.ic_star_24dp)
                    .imageCount("")
                    .spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
            )

            // This mapping differs from the counter mapping above: "passport_maker" gets its own
            // samples but reads the restyle counter, "editor" shares the default samples with
            // "remove_object", and any other type gets the restyle samples.
            val samples = when (type) {
                "remove_background" -> {
                    removeBgSamples
                }
                "enhance_image" -> {
                    enhanceSample
                }
                "anime" -> {
                    animeSamples
                }
                "restoration" -> {
                    restoreSamples
                }
                "sky_wizard" -> {
                    skySamples
                }
                "remove_text" -> {
                    removeTextSamples
                }
                "remove_wire" -> {
                    removeWireSamples
                }
                "passport_maker" -> {
                    passportIdSample
                }
                "editor", "remove_object" -> {
                    sampleImages
                }
                else -> {
                    restyleSamples
                }
            }

            // Each raw resource id becomes an android.resource URI, with this package as the
            // authority and the id as the path, so it can be opened like a gallery image. The
            // model id joins a fixed prefix with that URI, which keeps sample ids apart from the
            // gallery ids.
            samples.map { id ->
                Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority("ixvelio.app.remove")
                    .appendEncodedPath("$id")
                    .build()
            }.forEachIndexed { index, uri ->
                allItems.add(
                    SnapImageEpoxyModel_()
                        .id("SnapImageModelView", uri.toString())
                        .imageUri(uri)
                        .clickListener { model, _, _, _ ->
                            listener.onImageSelected(model.imageUri(), true)
                            val bundle = Bundle()
                            // The zero-based sample index is logged as text, so tapping the third
                            // sample records position "2".
                            bundle.putAll(bundleOf("position" to index.toString()))
                            Analytics.getInstance().logEvent("IMAGE_PICKER_SUGGESTED_IMAGE", bundle)
                        }
                )
            }
        }

        // The album header is always present; with no album it falls back to the all-photos title
        // and an empty count.
        allItems.add(
            HeaderEpoxyModel_()
                .id("SELECTED_ALBUM_IMAGE_ID")
                .title(album?.name ?: context.getString(R.string.image_picker_section_all_photos))
                .suffixImageRes(-1)
                .imageCount(album?.count?.toString() ?: "")
                .spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
        )

        // With no paged models, the empty tile replaces the camera tile, and tapping it also opens
        // the camera.
        if (models.isEmpty()) {
            allItems.add(
                EmptyImageEpoxyModel_()
                    .id("EmptyImageEpoxyModel")
                    .spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
                    .clickListener { _, _, _, _ ->
                        listener.onCameraClick()
                    }
            )
        } else {
            // Only these types get a camera tile; others, such as "enhance_image", get none when
            // the gallery has images.
            when (type) {
                "remove_object",
                "remove_text",
                "remove_wire",
                "restyle",
                "anime",
                "remove_background",
                "editor",
                "passport_maker",
                "sky_wizard",
                "restoration" -> {
                    allItems.add(
                        CameraEpoxyModel_()
                            .id("CameraModelView")
                            .clickListener { _, _, _, _ ->
                                listener.onCameraClick()
                            }
                    )
                }
            }
        }

        // Paged models go last, so the header and tile rows always come first in the grid.
        allItems += models
        super.addModels(allItems.toList())
    }

    override fun buildItemModel(currentPosition: Int, item: PickedImage?): EpoxyModel<*> {
        // A null item is a paging placeholder that has not loaded yet; every placeholder gets the
        // same "LoadingEpoxyModel" id.
        return if (item != null) {
            SnapImageEpoxyModel_()
                .id(item.id)
                .imageUri(item.uri)
                .clickListener { model, _, _, _ ->
                    listener.onImageSelected(model.imageUri(), false)
                    val bundle = Bundle()
                    Analytics.getInstance().logEvent("IMAGE_PICKER_GALLERY", bundle)
                }
        } else LoadingEpoxyModel_()
            .id("LoadingEpoxyModel")
    }

    override suspend fun submitData(pagingData: PagingData<PickedImage>) {
        super.submitData(pagingData)
    }

    companion object {

        /** A gallery image was clicked: it is picked (not a sample) and the pick is logged. */
        @JvmStatic
        fun onGalleryClick(controller: ImagePickerController, model: SnapImageEpoxyModel_, holder: SnapImageHolder, view: View, position: Int) {
            controller.listener.onImageSelected(model.imageUri(), false)
            // Logs the same event name as the listener set in buildItemModel, with an empty
            // bundle.
            Analytics.getInstance().logEvent("IMAGE_PICKER_GALLERY", Bundle())
        }

        /** The empty-gallery tile was clicked: it opens the camera. */
        @JvmStatic
        fun onEmptyClick(controller: ImagePickerController, model: EmptyImageEpoxyModel_, holder: EmptyImageHolder, view: View, position: Int) {
            controller.listener.onCameraClick()
        }

        /** The camera tile was clicked. */
        @JvmStatic
        fun onCameraClick(controller: ImagePickerController, model: CameraEpoxyModel_, holder: CameraHolder, view: View, position: Int) {
            controller.listener.onCameraClick()
        }

        /**
         * Each sample list holds three raw resource ids; their order sets the positions logged on
         * click.
         */
        private val sampleImages = listOf(
            R.raw.ixvelio_demo_1,
            R.raw.ixvelio_demo_2,
            R.raw.ixvelio_demo_3
        )
        private val enhanceSample = listOf(
            R.raw.ixvelio_enhance_demo_1,
            R.raw.ixvelio_enhance_demo_2,
            R.raw.ixvelio_enhance_demo_3
        )
        private val restyleSamples = listOf(
            R.raw.restyle_demo_1,
            R.raw.restyle_demo_2,
            R.raw.restyle_demo_3
        )
        private val animeSamples = listOf(
            R.raw.anime_demo_1,
            R.raw.anime_demo_2,
            R.raw.anime_demo_3
        )
        private val removeBgSamples = listOf(
            R.raw.remove_bg_demo_1,
            R.raw.remove_bg_demo_2,
            R.raw.remove_bg_demo_3
        )
        private val skySamples = listOf(
            R.raw.sky_demo_1,
            R.raw.sky_demo_2,
            R.raw.sky_demo_3
        )
        private val restoreSamples = listOf(
            R.raw.restore_demo_1,
            R.raw.restore_demo_2,
            R.raw.restore_demo_3
        )
        private val passportIdSample = listOf(
            R.raw.passport_maker_01,
            R.raw.passport_maker_02,
            R.raw.passport_maker_03
        )

        private val removeTextSamples = listOf(
            R.raw.remove_text_demo_1,
            R.raw.remove_text_demo_2,
            R.raw.remove_text_demo_3
        )

        private val removeWireSamples = listOf(
            R.raw.remove_wire_demo_1,
            R.raw.remove_wire_demo_2,
            R.raw.remove_wire_demo_3
        )

        /**
         * Used as the span size for the headers and the empty tile so that each takes a whole row.
         */
        private const val FULL_ROW_SPAN_COUNT = 3
    }
}
