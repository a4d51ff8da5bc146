/*
 * One function object, fixed by caseIndex at construction, that casts target to the type that case
 * expects. Depending on the case, it inflates and binds a dialog layout, builds and configures an
 * Epoxy controller, or runs a side effect through dispatchAction. A target of the wrong type
 * throws ClassCastException. Any index not handled in invoke goes to dispatchAction, and any index
 * not handled there finishes an EditorSettingActivity.
 */
package popup

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.compose.foundation.layout.MenuCallbackLambda
import androidx.lifecycle.viewModelScope
import app.velrirel.DispatchLambda
import app.velrirel.LoadingDialogFragment
import app.banner.BannerLoadBlock
import app.banner.BannerViewModel
import app.banner.HomeNavigator
import app.purchase.FeatureFlags
import app.viewbinding.CommonDialogBinding
import app.viewbinding.ErrorPopupBinding
import app.viewbinding.PermissionPopupBinding
import app.viewbinding.PopupDiscountBinding
import app.viewbinding.TitleIconBinding
import app.viewbinding.TitleLabelBinding
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuEpoxyController
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterProcessorHolder
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPageFragment
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemFragment
import ixvelio.app.remove.screen.picker.PhotoPermissionHelper
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActionHandler
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorEpoxyController
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

/**
 * invoke returns a binding or a controller, and for action cases it returns the Unit from
 * dispatchAction.
 */
class ViewBindingFactory(private val target: Any, private val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            // Layouts are inflated with no parent and not attached, so the binding root is a
            // detached view that the caller can attach or return as a dialog's content.
            0 -> ErrorPopupBinding.bind((target as ErrorPopupDialog).layoutInflater.inflate(R.layout.error_popup, null, false))
            1 -> TitleIconBinding.bind((target as ImagePreviewOwner).layoutInflater.inflate(R.layout.loading_dialog, null, false))
            2 -> PermissionPopupBinding.bind((target as PermissionPopup).layoutInflater.inflate(R.layout.dialog_permission, null, false))
            3 -> PopupDiscountBinding.bind((target as TierPickerDialog).layoutInflater.inflate(R.layout.download_enhance_image_selection_dialog, null, false))
            4 -> CommonDialogBinding.bind((target as DialogActionPopup).layoutInflater.inflate(R.layout.dialog_common, null, false))
            6 -> TitleLabelBinding.bind((target as LoadingDialogFragment).layoutInflater.inflate(R.layout.save_image_success_dialog, null, false))
            11 -> {
                // Each controller gets a callback object that holds its owning view or fragment
                // and a case number, and this object routes the item events.
                val epoxycontroller = FilterMenuEpoxyController()
                epoxycontroller.setCallbacks(MenuCallbackLambda(target as FilterMenuView, 23))
                epoxycontroller
            }
            // The holder is built from the view model's context4.
            12 -> FilterProcessorHolder((target as FilterViewModel).context4)
            13 -> {
                val epoxycontroller = EditorNavigationEpoxyController()
                epoxycontroller.setCallbacks(DispatchLambda(target as EditorMainBottomNavigationView, 8))
                epoxycontroller
            }
            14 -> {
                val epoxycontroller = StickerTabEpoxyController()
                epoxycontroller.setCallbacks(MenuCallbackLambda(target as StickerMenuView, 24))
                epoxycontroller
            }
            15 -> {
                val epoxycontroller = StickerItemEpoxyController()
                epoxycontroller.setCallbacks(DispatchLambda(target as StickerPageFragment, 10))
                epoxycontroller
            }
            16 -> {
                val epoxycontroller = TextItemEpoxyController()
                epoxycontroller.setCallbacks(DispatchLambda(target as TextItemFragment, 12))
                epoxycontroller
            }
            18 -> {
                val epoxycontroller = ProfilePhotoColorEpoxyController()
                val invoke = target as ProfilePhotoActivity
                // A null color list from the config becomes an empty list, and then nothing is
                // preselected.
                epoxycontroller.colors = FeatureFlags.profilePhotoConfig().colors ?: emptyList()
                epoxycontroller.setCallbacks(ProfilePhotoActionHandler(invoke, 0))
                // When there are colors, the first one is selected and painted onto the preview
                // card. Color.parseColor accepts strings such as "#FF8800" and throws
                // IllegalArgumentException on ones it cannot parse.
                epoxycontroller.colors.firstOrNull()?.let {
                    epoxycontroller.selectedItem = it
                    invoke.binding.cvPreview.setCardBackgroundColor(Color.parseColor(it))
                }
                epoxycontroller
            }
            else -> dispatchAction()
        }
    }

    /**
     * Runs the side effect for caseIndex and returns nothing, so invoke yields Unit for these
     * cases.
     */
    fun dispatchAction() {
        val invoke = target
        when (caseIndex) {
            5 -> (invoke as AnimeResultActivity).finish()
            7 -> (invoke as HomeComposeActivity).onActionConfirmed()
            8 -> {
                val viewModel = invoke as BannerViewModel
                // The load block is launched in viewModelScope and is cancelled when the view
                // model is cleared. This call returns right away, without waiting for the block to
                // finish.
                viewModel.viewModelScope.launch(block = BannerLoadBlock(viewModel, null))
                return
            }
            9 -> (invoke as HomeNavigator).openFeature("remove_object")
            10 -> (invoke as OnboardingActivity).finish()
            17 -> {
                // The Uri has the form "package:<packageName>", which opens this app's details
                // page in system settings.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val invoke = invoke as PhotoPermissionHelper
                intent.data = Uri.fromParts("package", invoke.activity.packageName, null)
                invoke.activity.startActivity(intent)
                return
            }
            19 -> {
                val view = invoke as EditBackgroundView
                // This passes the view's current transform to the listener; when no listener is
                // set, nothing happens.
                view.backgroundTransformListener?.invoke(EditBackgroundView.currentTransform(view))
            }
            20 -> (invoke as RestorationActivity).finish()
            else -> (invoke as EditorSettingActivity).finish()
        }
    }
}
