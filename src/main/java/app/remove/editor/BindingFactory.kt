/*
 * Builds view bindings by hand from an already inflated view, with the integer kind choosing the
 * result: kind 0 yields a SuperEraseSwitchBinding and any other value a VideoThumbnailBinding.
 * Each required child is looked up by ID. A missing one throws a NullPointerException naming that
 * resource, so layout and code must agree. The two companion instances can be passed wherever a
 * (View) -> Any function is taken.
 */
package app.remove.editor

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import app.viewbinding.SuperEraseSwitchBinding
import app.viewbinding.VideoThumbnailBinding
import ixvelio.app.remove.R

class BindingFactory(private val kind: Int) : (View) -> Any {
    override fun invoke(view: android.view.View): Any {
        // Only 0 selects the header branch; 1 and every other value fall through to else.
        return when (kind) {
            0 -> { // HEADER_BINDING
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                // Checks run in field order, so only the first missing ID is reported and later
                // ones are never looked up.
                if (closeButton == null) {
                    val missingId = view.resources.getResourceName(R.id.close)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                if (iconView == null) {
                    val missingId = view.resources.getResourceName(R.id.icon)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                if (subtitleText == null) {
                    val missingId = view.resources.getResourceName(R.id.subtitle)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (titleText == null) {
                    val missingId = view.resources.getResourceName(R.id.title)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // This cast throws ClassCastException if the root is not a ConstraintLayout, and
                // only after all four children were found.
                SuperEraseSwitchBinding(
                    view as ConstraintLayout,
                    closeButton,
                    iconView,
                    subtitleText,
                    titleText
                )
            }

            else -> { // IMAGE_BINDING
                // The image ID comes from the Dexter library's R class rather than the app's own.
                val thumbnailImage = ViewBindings.findChildViewById<ImageView>(view, com.karumi.dexter.R.id.image)
                if (thumbnailImage == null) {
                    val missingId = view.resources.getResourceName(com.karumi.dexter.R.id.image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // Here the root cast comes before the title check, so a wrong root type fails
                // before a missing title would.
                val rootView = view as ConstraintLayout
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (titleText == null) {
                    val missingId = view.resources.getResourceName(R.id.title)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // The root view fills two of the constructor's slots.
                val binding = VideoThumbnailBinding(
                    rootView,
                    thumbnailImage,
                    rootView,
                    titleText,
                    10
                )
                // An event with an empty bundle is logged every time this branch builds a binding.
                val analyticsEvent = Bundle()
                Analytics.getInstance().logEvent(
                    "REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH",
                    analyticsEvent
                )
                binding
            }
        }
    }

    companion object {
        val HEADER_BINDING = BindingFactory(0)
        val IMAGE_BINDING = BindingFactory(1)
    }
}
