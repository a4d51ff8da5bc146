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
import androidx.lifecycle.p1_2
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
     * The variant is matched exactly for 0, 1 and 2. Every other value, including negatives, falls
     * through to the share-image layout, so this never fails on an unknown variant.
     */
    fun createBinding(): ViewBinding = when (variant) {
        0 -> inflateRecyclerOverlay()
        1 -> inflatePhotoEditor()
        2 -> inflateProfilePhoto()
        else -> inflateShareImage()
    }

    /**
     * Calling this instance as a function gives a new inflation each time. Nothing is cached, so
     * each call builds a fresh view tree.
     */
    override fun invoke(): ViewBinding = createBinding()

    /**
     * Every id is checked in order, and the first missing one stops inflation with an exception.
     * Ids that are only checked and not kept still make the layout fail if absent.
     */
    private fun inflateRecyclerOverlay(): RecyclerOverlayBinding {
        // Inflated with a null parent and not attached. The caller owns the returned root and must
        // set it as content itself.
        val root = activity.layoutInflater.inflate(R.layout.activith_home_all_service_view, null, false)
        val back = p1_2.P(R.id.back, root) as ImageView? ?: return nullBinding(R.id.back, root)
        // Taken as a plain view with no cast, so any view type is accepted for this id.
        val divider = p1_2.P(R.id.divider, root) ?: return nullBinding(R.id.divider, root)
        val rvServices = p1_2.P(R.id.rvServices, root) as EpoxyRecyclerView? ?: return nullBinding(R.id.rvServices, root)
        // Toolbar and header are required to exist but are not passed into the binding.
        p1_2.P(R.id.toolbar, root) as Toolbar? ?: return nullBinding(R.id.toolbar, root)
        p1_2.P(R.id.vHeader, root) as ConstraintLayout? ?: return nullBinding(R.id.vHeader, root)
        // The root must be a ConstraintLayout, or this cast throws a ClassCastException rather
        // than the missing-view exception.
        return RecyclerOverlayBinding(root as ConstraintLayout, back, divider, rvServices)
    }

    /**
     * Ids are looked up in the same order as the binding's fields. The first absent id decides
     * which name the exception reports.
     */
    private fun inflatePhotoEditor(): PhotoEditorBinding {
        val root = activity.layoutInflater.inflate(R.layout.activity_editor, null, false)
        p1_2.P(R.id.bottom_layout, root) as ConstraintLayout? ?: return nullBinding(R.id.bottom_layout, root)
        val divider = p1_2.P(R.id.bottomNavigationDivider, root) ?: return nullBinding(R.id.bottomNavigationDivider, root)
        val btnPreview = p1_2.P(R.id.btnPreview, root) as ImageButton? ?: return nullBinding(R.id.btnPreview, root)
        val btnRedo = p1_2.P(R.id.btnRedo, root) as ImageButton? ?: return nullBinding(R.id.btnRedo, root)
        val btnUndo = p1_2.P(R.id.btnUndo, root) as ImageButton? ?: return nullBinding(R.id.btnUndo, root)
        val cropNavigation = p1_2.P(R.id.crop_navigation, root) as EditorCropBottomNavigationView? ?: return nullBinding(R.id.crop_navigation, root)
        val editorToolMenu = p1_2.P(R.id.editor_tool_menu, root) as EditorToolMenuView? ?: return nullBinding(R.id.editor_tool_menu, root)
        val imgOriginal = p1_2.P(R.id.imgOriginal, root) as ImageView? ?: return nullBinding(R.id.imgOriginal, root)
        val mainBottomNav = p1_2.P(R.id.main_bottom_navigation, root) as EditorMainBottomNavigationView? ?: return nullBinding(R.id.main_bottom_navigation, root)
        val sliderFilter = p1_2.P(R.id.slider_filter, root) as Slider? ?: return nullBinding(R.id.slider_filter, root)
        val snapPhotoEditorView = p1_2.P(R.id.snapPhotoEditorView, root) as SnapPhotoEditorView? ?: return nullBinding(R.id.snapPhotoEditorView, root)
        val space = p1_2.P(R.id.space, root) ?: return nullBinding(R.id.space, root)
        // Binding of the included toolbar layout; its missing views are reported against the toolbar
        val toolbarRoot = p1_2.P(R.id.toolbar, root) ?: return nullBinding(R.id.toolbar, root)
        // Looked up under the toolbar root, not the activity root, so a view with this id
        // elsewhere in the layout does not satisfy it.
        val back = p1_2.P(R.id.back, toolbarRoot) as ImageView? ?: return nullBinding(R.id.back, toolbarRoot)
        val imgInfo = p1_2.P(R.id.imgInfo, toolbarRoot) as ImageView? ?: return nullBinding(R.id.imgInfo, toolbarRoot)
        val imgReload = p1_2.P(R.id.imgReload, toolbarRoot) as AppCompatImageView? ?: return nullBinding(R.id.imgReload, toolbarRoot)
        val tvSave = p1_2.P(R.id.tvSave, toolbarRoot) as SaveButton? ?: return nullBinding(R.id.tvSave, toolbarRoot)
        val vHeader = p1_2.P(R.id.vHeader, toolbarRoot) as ConstraintLayout? ?: return nullBinding(R.id.vHeader, toolbarRoot)
        // The toolbar root is also cast to Toolbar. A different view type with this id throws a
        // ClassCastException here, after all of its children were found.
        val toolbarBinding = UnlockProBannerBinding(toolbarRoot as Toolbar, back, imgInfo, imgReload, toolbarRoot as Toolbar, tvSave, vHeader)
        // These checks run after the toolbar binding is built. A missing action view therefore
        // surfaces only once the toolbar is complete.
        val viewAction = p1_2.P(R.id.view_action, root) as ConstraintLayout? ?: return nullBinding(R.id.view_action, root)
        val viewSliderBlur = p1_2.P(R.id.view_slider_blur, root) ?: return nullBinding(R.id.view_slider_blur, root)
        return PhotoEditorBinding(
            root as ConstraintLayout, divider, btnPreview, btnRedo, btnUndo,
            cropNavigation, editorToolMenu, imgOriginal, mainBottomNav,
            sliderFilter, snapPhotoEditorView, space, toolbarBinding, viewAction, viewSliderBlur
        )
    }

    /**
     * Several ids here (bottom layout, reload, toolbar, guide, header) are only checked for
     * presence and then dropped.
     */
    private fun inflateProfilePhoto(): ProfilePhotoBinding {
        val root = activity.layoutInflater.inflate(R.layout.activity_profile_photo, null, false)
        val back = p1_2.P(R.id.back, root) as ImageView? ?: return nullBinding(R.id.back, root)
        p1_2.P(R.id.bottomLayout, root) as LinearLayout? ?: return nullBinding(R.id.bottomLayout, root)
        val btnRetry = p1_2.P(R.id.btnRetry, root) as TextView? ?: return nullBinding(R.id.btnRetry, root)
        val btnSave = p1_2.P(R.id.btnSave, root) as LinearLayout? ?: return nullBinding(R.id.btnSave, root)
        val btnShare = p1_2.P(R.id.btn_share, root) as LinearLayout? ?: return nullBinding(R.id.btn_share, root)
        val counter = p1_2.P(R.id.counter, root) as TextView? ?: return nullBinding(R.id.counter, root)
        val diamond = p1_2.P(R.id.diamond, root) as ImageView? ?: return nullBinding(R.id.diamond, root)
        val imBackground = p1_2.P(R.id.im_background, root) as CardView? ?: return nullBinding(R.id.im_background, root)
        val imProfile = p1_2.P(R.id.im_profile, root) as ImageView? ?: return nullBinding(R.id.im_profile, root)
        // On this screen imgReload must be a TextView. A different view with the same id still
        // fails only the cast, not the missing-view check.
        p1_2.P(R.id.imgReload, root) as TextView? ?: return nullBinding(R.id.imgReload, root)
        val retryLayout = p1_2.P(R.id.retryLayout, root) as FrameLayout? ?: return nullBinding(R.id.retryLayout, root)
        val rvColor = p1_2.P(R.id.rv_color, root) as EpoxyRecyclerView? ?: return nullBinding(R.id.rv_color, root)
        val rvSize = p1_2.P(R.id.rv_size, root) as EpoxyRecyclerView? ?: return nullBinding(R.id.rv_size, root)
        p1_2.P(R.id.toolbar, root) as Toolbar? ?: return nullBinding(R.id.toolbar, root)
        p1_2.P(R.id.tvGuide, root) as TextView? ?: return nullBinding(R.id.tvGuide, root)
        p1_2.P(R.id.vHeader, root) as ConstraintLayout? ?: return nullBinding(R.id.vHeader, root)
        return ProfilePhotoBinding(
            root as ConstraintLayout, back, btnRetry, btnSave, btnShare,
            counter, diamond, imBackground, imProfile, retryLayout,
            rvColor, rvSize
        )
    }

    /**
     * Unlike the other three screens, this layout's root must be a LinearLayout.
     */
    private fun inflateShareImage(): ShareImageBinding {
        val root = activity.layoutInflater.inflate(R.layout.activity_share_image_to_snap_edit, null, false)
        val adView = p1_2.P(R.id.adView, root) as FrameLayout? ?: return nullBinding(R.id.adView, root)
        val btnClose = p1_2.P(R.id.btnClose, root) as ImageView? ?: return nullBinding(R.id.btnClose, root)
        p1_2.P(R.id.content_layout, root) as ConstraintLayout? ?: return nullBinding(R.id.content_layout, root)
        val imgResult = p1_2.P(R.id.imgResult, root) as ShapeableImageView? ?: return nullBinding(R.id.imgResult, root)
        val rvServices = p1_2.P(R.id.rvServices, root) as EpoxyRecyclerView? ?: return nullBinding(R.id.rvServices, root)
        // Status bar and divider are accepted as any view type.
        val statusBar = p1_2.P(R.id.status_bar, root) ?: return nullBinding(R.id.status_bar, root)
        p1_2.P(R.id.tvSave, root) as TextView? ?: return nullBinding(R.id.tvSave, root)
        p1_2.P(R.id.vBottom, root) as LinearLayout? ?: return nullBinding(R.id.vBottom, root)
        val viewDivider = p1_2.P(R.id.viewDivider, root) ?: return nullBinding(R.id.viewDivider, root)
        return ShareImageBinding(
            root as LinearLayout, adView, btnClose, imgResult,
            rvServices, statusBar, viewDivider
        )
    }

    /**
     * Declared as Nothing, so each caller can use it on the right of the elvis operator and the
     * compiler treats that path as ending. The message carries the full resource name, for example
     * package:id/back, so the failing id is readable in crash logs.
     */
    private fun nullBinding(errorId: Int, root: View): Nothing {
        // This throws Resources.NotFoundException instead if the id has no resource name in the
        // root's resources.
        val name = root.getResources().getResourceName(errorId)
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
