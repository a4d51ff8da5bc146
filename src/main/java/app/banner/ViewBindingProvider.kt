/*
 * Builds a view binding on demand for an activity. invoke delegates to createBinding, which maps
 * variant to one of four layouts and inflates that layout through the activity's layout inflater.
 * Each helper then looks up its required child views by ID in a fixed order and stops at the first
 * one that is absent, throwing through nullBinding with the resource name. The views it finds are
 * passed to a binding constructor, while some lookups only check that a view exists and keep
 * nothing. The photo editor layout also builds a nested binding for its included toolbar before
 * building its own.
 */
package app.banner

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Lambda
import app.viewbinding.ProfilePhotoBinding
import app.viewbinding.PhotoEditorBinding
import app.viewbinding.RecyclerOverlayBinding
import app.viewbinding.ShareImageBinding
import app.viewbinding.UnlockProBannerBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.photoeditor.navigation.EditorCropBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView

/** Inflates one of four activity layouts, chosen by [variant], and binds its views. */
class ViewBindingProvider(
    val activity: AppCompatActivity,
    val variant: Int
) : Lambda<ViewBinding>(0), () -> ViewBinding {

    /**
     * Values 0, 1 and 2 each pick a layout. Every other value, such as -1 or 7, falls through to
     * the share image layout.
     */
    fun createBinding(): ViewBinding = when (variant) {
        0 -> inflateRecyclerOverlay()
        1 -> inflatePhotoEditor()
        2 -> inflateProfilePhoto()
        else -> inflateShareImage()
    }

    /**
     * Nothing is cached, so each call inflates a new view tree and returns a new binding.
     */
    override fun invoke(): ViewBinding = createBinding()

    private fun inflateRecyclerOverlay(): RecyclerOverlayBinding {
        // Inflated with a null parent and attachToRoot false, so the returned root is detached and
        // attached to no view.
        val root = activity.layoutInflater.inflate(R.layout.activith_home_all_service_view, null, false)
        // The lookup order is the check order, so the first absent ID throws and later IDs are
        // never searched. The casts use as with a nullable type, not as?, so a view that has the
        // right ID but another class throws ClassCastException instead of reaching nullBinding.
        val back = ViewBindings.findChildViewById<View>(root, R.id.back) as ImageView? ?: return nullBinding(R.id.back, root)
        val divider = ViewBindings.findChildViewById<View>(root, R.id.divider) ?: return nullBinding(R.id.divider, root)
        val rvServices = ViewBindings.findChildViewById<View>(root, R.id.rvServices) as EpoxyRecyclerView? ?: return nullBinding(R.id.rvServices, root)
        // The toolbar and vHeader are only checked for presence and class. The binding does not
        // keep them.
        ViewBindings.findChildViewById<View>(root, R.id.toolbar) as Toolbar? ?: return nullBinding(R.id.toolbar, root)
        ViewBindings.findChildViewById<View>(root, R.id.vHeader) as ConstraintLayout? ?: return nullBinding(R.id.vHeader, root)
        // The root must be a ConstraintLayout, or this cast throws.
        return RecyclerOverlayBinding(root as ConstraintLayout, back, divider, rvServices)
    }

    private fun inflatePhotoEditor(): PhotoEditorBinding {
        val root = activity.layoutInflater.inflate(R.layout.activity_editor, null, false)
        // bottom_layout is required to exist but is not passed to the binding.
        ViewBindings.findChildViewById<View>(root, R.id.bottom_layout) as ConstraintLayout? ?: return nullBinding(R.id.bottom_layout, root)
        val divider = ViewBindings.findChildViewById<View>(root, R.id.bottomNavigationDivider) ?: return nullBinding(R.id.bottomNavigationDivider, root)
        val btnPreview = ViewBindings.findChildViewById<View>(root, R.id.btnPreview) as ImageButton? ?: return nullBinding(R.id.btnPreview, root)
        val btnRedo = ViewBindings.findChildViewById<View>(root, R.id.btnRedo) as ImageButton? ?: return nullBinding(R.id.btnRedo, root)
        val btnUndo = ViewBindings.findChildViewById<View>(root, R.id.btnUndo) as ImageButton? ?: return nullBinding(R.id.btnUndo, root)
        val cropNavigation = ViewBindings.findChildViewById<View>(root, R.id.crop_navigation) as EditorCropBottomNavigationView? ?: return nullBinding(R.id.crop_navigation, root)
        val editorToolMenu = ViewBindings.findChildViewById<View>(root, R.id.editor_tool_menu) as EditorToolMenuView? ?: return nullBinding(R.id.editor_tool_menu, root)
        val imgOriginal = ViewBindings.findChildViewById<View>(root, R.id.imgOriginal) as ImageView? ?: return nullBinding(R.id.imgOriginal, root)
        val mainBottomNav = ViewBindings.findChildViewById<View>(root, R.id.main_bottom_navigation) as EditorMainBottomNavigationView? ?: return nullBinding(R.id.main_bottom_navigation, root)
        val sliderFilter = ViewBindings.findChildViewById<View>(root, R.id.slider_filter) as Slider? ?: return nullBinding(R.id.slider_filter, root)
        val snapPhotoEditorView = ViewBindings.findChildViewById<View>(root, R.id.snapPhotoEditorView) as SnapPhotoEditorView? ?: return nullBinding(R.id.snapPhotoEditorView, root)
        val space = ViewBindings.findChildViewById<View>(root, R.id.space) ?: return nullBinding(R.id.space, root)
        // Binding of the included toolbar layout; its missing views are reported against the toolbar
        val toolbarRoot = ViewBindings.findChildViewById<View>(root, R.id.toolbar) ?: return nullBinding(R.id.toolbar, root)
        // From here on, lookups search under toolbarRoot rather than root, and a missing view is
        // reported by its ID against the toolbar's resources.
        val back = ViewBindings.findChildViewById<View>(toolbarRoot, R.id.back) as ImageView? ?: return nullBinding(R.id.back, toolbarRoot)
        val imgInfo = ViewBindings.findChildViewById<View>(toolbarRoot, R.id.imgInfo) as ImageView? ?: return nullBinding(R.id.imgInfo, toolbarRoot)
        val imgReload = ViewBindings.findChildViewById<View>(toolbarRoot, R.id.imgReload) as AppCompatImageView? ?: return nullBinding(R.id.imgReload, toolbarRoot)
        val tvSave = ViewBindings.findChildViewById<View>(toolbarRoot, R.id.tvSave) as SaveButton? ?: return nullBinding(R.id.tvSave, toolbarRoot)
        val vHeader = ViewBindings.findChildViewById<View>(toolbarRoot, R.id.vHeader) as ConstraintLayout? ?: return nullBinding(R.id.vHeader, toolbarRoot)
        // toolbarRoot is passed twice, once as the nested binding's root and once in the slot
        // after tvSave. Both casts require it to be a Toolbar.
        val toolbarBinding = UnlockProBannerBinding(toolbarRoot as Toolbar, back, imgInfo, imgReload, toolbarRoot as Toolbar, tvSave, vHeader)
        // The lookups go back to root after the nested binding is complete, so a missing
        // view_action is found only once all the toolbar views exist.
        val viewAction = ViewBindings.findChildViewById<View>(root, R.id.view_action) as ConstraintLayout? ?: return nullBinding(R.id.view_action, root)
        val viewSliderBlur = ViewBindings.findChildViewById<View>(root, R.id.view_slider_blur) ?: return nullBinding(R.id.view_slider_blur, root)
        // The nested toolbarBinding is placed among the direct views in the position the
        // constructor expects, between space and viewAction.
        return PhotoEditorBinding(
            root as ConstraintLayout, divider, btnPreview, btnRedo, btnUndo,
            cropNavigation, editorToolMenu, imgOriginal, mainBottomNav,
            sliderFilter, snapPhotoEditorView, space, toolbarBinding, viewAction, viewSliderBlur
        )
    }

    private fun inflateProfilePhoto(): ProfilePhotoBinding {
        val root = activity.layoutInflater.inflate(R.layout.activity_profile_photo, null, false)
        val back = ViewBindings.findChildViewById<View>(root, R.id.back) as ImageView? ?: return nullBinding(R.id.back, root)
        // bottomLayout, imgReload, toolbar, tvGuide and vHeader are verified here but not passed
        // on. In this layout imgReload must be a TextView, while in the editor toolbar the same ID
        // must be an AppCompatImageView.
        ViewBindings.findChildViewById<View>(root, R.id.bottomLayout) as LinearLayout? ?: return nullBinding(R.id.bottomLayout, root)
        val btnRetry = ViewBindings.findChildViewById<View>(root, R.id.btnRetry) as TextView? ?: return nullBinding(R.id.btnRetry, root)
        val btnSave = ViewBindings.findChildViewById<View>(root, R.id.btnSave) as LinearLayout? ?: return nullBinding(R.id.btnSave, root)
        val btnShare = ViewBindings.findChildViewById<View>(root, R.id.btn_share) as LinearLayout? ?: return nullBinding(R.id.btn_share, root)
        val counter = ViewBindings.findChildViewById<View>(root, R.id.counter) as TextView? ?: return nullBinding(R.id.counter, root)
        val diamond = ViewBindings.findChildViewById<View>(root, R.id.diamond) as ImageView? ?: return nullBinding(R.id.diamond, root)
        val imBackground = ViewBindings.findChildViewById<View>(root, R.id.im_background) as CardView? ?: return nullBinding(R.id.im_background, root)
        val imProfile = ViewBindings.findChildViewById<View>(root, R.id.im_profile) as ImageView? ?: return nullBinding(R.id.im_profile, root)
        ViewBindings.findChildViewById<View>(root, R.id.imgReload) as TextView? ?: return nullBinding(R.id.imgReload, root)
        val retryLayout = ViewBindings.findChildViewById<View>(root, R.id.retryLayout) as FrameLayout? ?: return nullBinding(R.id.retryLayout, root)
        val rvColor = ViewBindings.findChildViewById<View>(root, R.id.rv_color) as EpoxyRecyclerView? ?: return nullBinding(R.id.rv_color, root)
        val rvSize = ViewBindings.findChildViewById<View>(root, R.id.rv_size) as EpoxyRecyclerView? ?: return nullBinding(R.id.rv_size, root)
        ViewBindings.findChildViewById<View>(root, R.id.toolbar) as Toolbar? ?: return nullBinding(R.id.toolbar, root)
        ViewBindings.findChildViewById<View>(root, R.id.tvGuide) as TextView? ?: return nullBinding(R.id.tvGuide, root)
        ViewBindings.findChildViewById<View>(root, R.id.vHeader) as ConstraintLayout? ?: return nullBinding(R.id.vHeader, root)
        // Twelve views go into the binding, and the five views that were only checked are left
        // out.
        return ProfilePhotoBinding(
            root as ConstraintLayout, back, btnRetry, btnSave, btnShare,
            counter, diamond, imBackground, imProfile, retryLayout,
            rvColor, rvSize
        )
    }

    private fun inflateShareImage(): ShareImageBinding {
        // This layout's root is cast to LinearLayout below, while the other three helpers cast
        // their roots to ConstraintLayout.
        val root = activity.layoutInflater.inflate(R.layout.activity_share_image_to_snap_edit, null, false)
        val adView = ViewBindings.findChildViewById<View>(root, R.id.adView) as FrameLayout? ?: return nullBinding(R.id.adView, root)
        val btnClose = ViewBindings.findChildViewById<View>(root, R.id.btnClose) as ImageView? ?: return nullBinding(R.id.btnClose, root)
        ViewBindings.findChildViewById<View>(root, R.id.content_layout) as ConstraintLayout? ?: return nullBinding(R.id.content_layout, root)
        val imgResult = ViewBindings.findChildViewById<View>(root, R.id.imgResult) as ShapeableImageView? ?: return nullBinding(R.id.imgResult, root)
        val rvServices = ViewBindings.findChildViewById<View>(root, R.id.rvServices) as EpoxyRecyclerView? ?: return nullBinding(R.id.rvServices, root)
        // status_bar and viewDivider are kept as plain View, so they pass with any view class.
        // content_layout, tvSave and vBottom are only checked.
        val statusBar = ViewBindings.findChildViewById<View>(root, R.id.status_bar) ?: return nullBinding(R.id.status_bar, root)
        ViewBindings.findChildViewById<View>(root, R.id.tvSave) as TextView? ?: return nullBinding(R.id.tvSave, root)
        ViewBindings.findChildViewById<View>(root, R.id.vBottom) as LinearLayout? ?: return nullBinding(R.id.vBottom, root)
        val viewDivider = ViewBindings.findChildViewById<View>(root, R.id.viewDivider) ?: return nullBinding(R.id.viewDivider, root)
        return ShareImageBinding(
            root as LinearLayout, adView, btnClose, imgResult,
            rvServices, statusBar, viewDivider
        )
    }

    /**
     * The return type is Nothing, so each caller's elvis branch type-checks in any of the four
     * helpers and never falls through. getResourceName throws Resources.NotFoundException for an
     * ID the resources do not know, and that exception then escapes in place of the
     * NullPointerException.
     */
    private fun nullBinding(errorId: Int, root: View): Nothing {
        val name = root.getResources().getResourceName(errorId)
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
