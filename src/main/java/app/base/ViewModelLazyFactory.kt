/*
 * Resolves one view model from Koin for a ComponentActivity, choosing the class by an integer
 * code. As a () -> ViewModel, it resolves nothing until invoked.
 */
package app.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.velrirel.VelriRelViewModel
import app.enhance.EnhanceViewModel
import editor.EditorViewModel
import app.remove.editor.RemoveObjectViewModel
import app.splash.SplashViewModel
import app.billing.SubscriptionViewModel
import settings.SettingPremiumViewModel
import restoration.RestorationViewModel
import restyle.RestyleViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.skywizard.SkyEditorViewModel

/**
 * owner supplies both the ViewModelStore and the Koin lookup, so repeated calls with one code on
 * one activity return that activity's stored instance.
 */
internal class ViewModelLazyFactory(
    private val owner: ComponentActivity,
    private val viewModelType: Int
) : () -> ViewModel {
    /**
     * Callers must cast the result to the type that matches the code they passed, and renumbering
     * any branch changes what every existing caller receives.
     */
    override fun invoke(): ViewModel {
        // Codes 0 to 13 map to fixed types, and every other value, negatives included, yields
        // SplashViewModel. For example, 8 gives SubscriptionViewModel, while 14 or -1 gives
        // SplashViewModel.
        return when (viewModelType) {
            0 -> owner.getViewModel<PremiumViewModel>()
            1 -> owner.getViewModel<EffectSelectionViewModel>()
            2 -> owner.getViewModel<VelriRelViewModel>()
            3 -> owner.getViewModel<RemoveObjectViewModel>()
            4 -> owner.getViewModel<EnhanceViewModel>()
            5 -> owner.getViewModel<EditorViewModel>()
            6 -> owner.getViewModel<FilterViewModel>()
            7 -> owner.getViewModel<ImagePickerViewModel>()
            8 -> owner.getViewModel<SubscriptionViewModel>()
            9 -> owner.getViewModel<ProfilePhotoViewModel>()
            10 -> owner.getViewModel<RestorationViewModel>()
            11 -> owner.getViewModel<RestyleViewModel>()
            12 -> owner.getViewModel<SettingPremiumViewModel>()
            13 -> owner.getViewModel<SkyEditorViewModel>()
            else -> owner.getViewModel<SplashViewModel>()
        }
    }
}
