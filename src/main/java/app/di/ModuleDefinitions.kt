/*
 * Supplies the factory bodies for a Koin container: each ModuleDefinitions object carries a fixed
 * index, and when Koin invokes it with a Scope it runs the matching branch, pulls collaborators
 * from that scope and returns one new object. Branches 0 and 1 turn Retrofit into the ApiService
 * and AnalyticsTracker clients. Most other branches feed that ApiService, together with
 * AppRepository, SubscriptionRepository and a Context, into a screen's view model. Some branches
 * look up types that other branches here also build, such as ApiService, RestyleHelper and
 * TaskTracker, so those definitions must be registered in the same container by the time the
 * dependents are resolved. The companion holds one shared instance per index for use at
 * registration.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.velrirel.VelriRelViewModel
import app.network.AnalyticsTracker
import app.network.ApiService
import avatar.StylizeViewModel
import app.base.PremiumViewModel
import cutout.CutoutViewModel
import data.AppRepository
import data.GalleryRepository
import data.MediaRepository
import app.purchase.ProcessingRepository
import data.RemoveBgRepository
import data.StyleRepository
import data.TaskTracker
import editor.EditorViewModel
import app.enhance.EnhanceViewModel
import app.banner.HomeViewModel
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import app.remove.onboarding.OnboardingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import settings.SubscriptionPresenter
import premium.SubscriptionViewModel
import process.ProcessViewModel
import app.removebg.RemoveBackgroundMainEditorViewModel
import restoration.RestorationViewModel
import restyle.RestyleHelper
import restyle.RestyleResultViewModel
import restyle.RestyleViewModel
import retrofit2.Retrofit
import app.settings.SettingsViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundEditViewModel
import ixvelio.app.remove.screen.skywizard.SkyEditorViewModel
import app.splash.SplashViewModel
import storage.ImageStorage
import styles.StylesViewModel
import app.remove.supererase.SuperEraseEditorViewModel

/**
 * Koin definition bodies; [index] selects which dependency this instance builds.
 */
class ModuleDefinitions(@JvmField val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Each call builds a new object for this definition's index. Any index outside 0 to 28 falls
     * through to the else branch and yields an VelriRelViewModel, so a new definition needs its
     * own branch and a matching constant.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The when is matched on the index given at construction, so one instance always produces
        // the same kind of object; Koin's registration decides whether that result is cached or
        // rebuilt on each lookup.
        when (index) {
            0 -> {
                // Needs a Retrofit already registered in the scope; Koin's scope.get throws when
                // no definition is found, and that failure would also reach every branch that asks
                // for ApiService.
                val retrofit = scope.get<Retrofit>()
                // Retrofit's create returns a proxy whose calls are driven by the annotations on
                // the ApiService interface; its base URL, client and converters all come from
                // whichever definition supplied this Retrofit.
                return retrofit.create(ApiService::class.java)
            }
            1 -> {
                val context = scope.get<Context>()
                // The "noAuth" string qualifier selects a separately registered OkHttpClient, kept
                // apart from any unqualified one; without a definition under exactly that string
                // the lookup fails.
                val okHttpClient = scope.get<OkHttpClient>(StringQualifier("noAuth"))
                // The type fetched here is handed to addConverterFactory below, so it has to be
                // registered in the scope for this branch to resolve.
                val converterFactory = scope.get<bp.a_2>()
                // Builds a second Retrofit just for this interface instead of reusing the scope's
                // Retrofit, so AnalyticsTracker calls go through the noAuth client; the base URL
                // is read from a string resource on every run, and Retrofit rejects a base URL
                // whose path does not end in a slash.
                return Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(context.getString(R.string.base_endpoint))
                    .addConverterFactory(converterFactory)
                    .build()
                    .create(AnalyticsTracker::class.java)
            }
            2 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                // The declared type is PremiumViewModel, which compiles only because
                // SubscriptionPresenter is a subtype of it; loadUsage is then called through that
                // type.
                val viewModel: PremiumViewModel = SubscriptionPresenter(appRepository, repository, context, apiService)
                // Usage is loaded before the instance is handed out, so every run of this
                // definition starts that load. The else branch does the same for
                // VelriRelViewModel.
                viewModel.loadUsage()
                return viewModel
            }
            3 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                // StyleRepository is the only input beyond the four shared ones; branches 4 and 14
                // resolve the same five inputs in the same order and differ only in the class they
                // construct.
                val styleRepository = scope.get<StyleRepository>()
                return StylesViewModel(appRepository, repository, context, apiService, styleRepository)
            }
            4 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val styleRepository = scope.get<StyleRepository>()
                return EffectSelectionViewModel(appRepository, repository, context, apiService, styleRepository)
            }
            5 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val mediaRepository = scope.get<MediaRepository>()
                val imageStorage = scope.get<ImageStorage>()
                // The constructor takes its arguments in a different order from the lookups above:
                // context and imageStorage come first and the subscription repository last, the
                // same layout RestorationViewModel uses in branch 16.
                return EnhanceViewModel(context, imageStorage, apiService, appRepository, mediaRepository, repository)
            }
            6 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val removeBgRepository = scope.get<RemoveBgRepository>()
                // Branches 6 to 9 resolve exactly the same five inputs and differ only in the view
                // model they build, so a change to how RemoveBgRepository is wired affects all
                // four.
                return RemoveBackgroundMainEditorViewModel(appRepository, repository, context, apiService, removeBgRepository)
            }
            7 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val removeBgRepository = scope.get<RemoveBgRepository>()
                return CutoutViewModel(appRepository, repository, context, apiService, removeBgRepository)
            }
            8 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val removeBgRepository = scope.get<RemoveBgRepository>()
                return BackgroundEditViewModel(appRepository, repository, context, apiService, removeBgRepository)
            }
            9 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val removeBgRepository = scope.get<RemoveBgRepository>()
                return CropViewModel(appRepository, repository, context, apiService, removeBgRepository)
            }
            10 -> {
                // The four shared inputs are resolved inline; Kotlin evaluates arguments left to
                // right, so the lookup order matches the other branches.
                return EditorViewModel(
                    scope.get<AppRepository>(),
                    scope.get<SubscriptionRepository>(),
                    scope.androidContext(),
                    scope.get<ApiService>(),
                )
            }
            11 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                return FilterViewModel(appRepository, repository, context, apiService)
            }
            12 -> {
                // TaskTracker takes no constructor arguments; branch 24 obtains it back through
                // scope.get, so whether ProcessViewModel shares one tracker with other users
                // depends on how this definition is registered.
                return TaskTracker()
            }
            13 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                return SkyEditorViewModel(appRepository, repository, context, apiService)
            }
            14 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val styleRepository = scope.get<StyleRepository>()
                return StylizeViewModel(appRepository, repository, context, apiService, styleRepository)
            }
            15 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                return ProfilePhotoViewModel(appRepository, repository, context, apiService)
            }
            16 -> {
                val context = scope.androidContext()
                val mediaRepository = scope.get<MediaRepository>()
                val imageStorage = scope.get<ImageStorage>()
                val repository = scope.get<SubscriptionRepository>()
                val appRepository = scope.get<AppRepository>()
                val apiService = scope.get<ApiService>()
                // Lookups run in a different order here (context first, AppRepository near the
                // end), but the constructor receives them in the same layout as EnhanceViewModel
                // in branch 5.
                return RestorationViewModel(context, imageStorage, apiService, appRepository, mediaRepository, repository)
            }
            17 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                return SubscriptionViewModel(appRepository, repository, context, apiService)
            }
            18 -> {
                // OnboardingViewModel needs nothing from the scope, so this branch succeeds even
                // when no other definition is registered.
                return OnboardingViewModel()
            }
            19 -> {
                val context = scope.androidContext()
                val appRepository = scope.get<AppRepository>()
                // RestyleHelper needs only a Context and AppRepository; branches 20 and 21 receive
                // it through scope.get rather than by calling this branch directly.
                return RestyleHelper(context, appRepository)
            }
            20 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val restyleHelper = scope.get<RestyleHelper>()
                // Beyond the four shared inputs, branches 20 and 21 take only the RestyleHelper
                // resolved just above, and both are built from the same set of lookups.
                return RestyleViewModel(appRepository, repository, context, apiService, restyleHelper)
            }
            21 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val restyleHelper = scope.get<RestyleHelper>()
                return RestyleResultViewModel(appRepository, repository, context, apiService, restyleHelper)
            }
            22 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                // Unlike branch 2 and the else branch, this branch does not call loadUsage before
                // returning the PremiumViewModel.
                return PremiumViewModel(appRepository, repository, context, apiService)
            }
            23 -> {
                // Only this branch asks the scope for a SavedStateHandle, so SUPER_ERASE_EDITOR
                // resolves only where one can be supplied; otherwise the lookup fails like any
                // missing dependency.
                val savedStateHandle = scope.get<SavedStateHandle>()
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val mediaRepository = scope.get<MediaRepository>()
                val imageStorage = scope.get<ImageStorage>()
                return SuperEraseEditorViewModel(
                    savedStateHandle,
                    appRepository,
                    repository,
                    context,
                    apiService,
                    mediaRepository,
                    imageStorage,
                )
            }
            24 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val processingRepository = scope.get<ProcessingRepository>()
                val taskTracker = scope.get<TaskTracker>()
                // ProcessViewModel needs two objects beyond the shared four: ProcessingRepository
                // and the TaskTracker that branch 12 can supply.
                return ProcessViewModel(appRepository, repository, context, apiService, processingRepository, taskTracker)
            }
            25 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                // Uses androidApplication instead of androidContext because SettingsViewModel
                // takes an Application; Koin's helper fails unless the Android context given to
                // the container is an Application.
                val application: Application = scope.androidApplication()
                val apiService = scope.get<ApiService>()
                return SettingsViewModel(appRepository, repository, application, apiService)
            }
            26 -> {
                val galleryRepository = scope.get<GalleryRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val appRepository = scope.get<AppRepository>()
                // Branches 26 to 28 fetch Context with a plain scope.get instead of
                // androidContext, so they receive whatever Context definition the scope holds.
                val context = scope.get<Context>()
                val apiService = scope.get<ApiService>()
                return ImagePickerViewModel(galleryRepository, repository, appRepository, context, apiService)
            }
            27 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.get<Context>()
                val apiService = scope.get<ApiService>()
                // The fifth constructor argument is resolved from the scope by type like the
                // others, and this branch fails if that type has no definition.
                val imageLoader = scope.get<h7.j_2>()
                return HomeViewModel(appRepository, repository, context, apiService, imageLoader)
            }
            28 -> {
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.get<Context>()
                val apiService = scope.get<ApiService>()
                return SplashViewModel(appRepository, repository, context, apiService)
            }
            else -> {
                // Reached by ANIME_EDITOR: ModuleDefinitions(29) matches none of the numbered
                // branches, so it builds a VelriRelViewModel, starts loadUsage and returns it
                // typed as PremiumViewModel.
                val appRepository = scope.get<AppRepository>()
                val repository = scope.get<SubscriptionRepository>()
                val context = scope.androidContext()
                val apiService = scope.get<ApiService>()
                val viewModel: PremiumViewModel = VelriRelViewModel(appRepository, repository, context, apiService)
                viewModel.loadUsage()
                return viewModel
            }
        }
    }

    /**
     * Holds one shared instance per index; each holds only its immutable index and keeps no state
     * between calls, so the same object can be registered or invoked repeatedly.
     */
    companion object {
        /**
         * Each constant's number must match its branch in invoke; changing a number silently
         * switches which object that definition builds.
         */
        @JvmField val API_SERVICE = ModuleDefinitions(0)
        @JvmField val ANALYTICS_TRACKER = ModuleDefinitions(1)
        @JvmField val SUBSCRIPTION_PRESENTER = ModuleDefinitions(2)
        @JvmField val STYLES = ModuleDefinitions(3)
        @JvmField val EFFECT_SELECTION = ModuleDefinitions(4)
        @JvmField val ENHANCE = ModuleDefinitions(5)
        @JvmField val REMOVE_BACKGROUND_EDITOR = ModuleDefinitions(6)
        @JvmField val CUTOUT = ModuleDefinitions(7)
        @JvmField val BACKGROUND_EDIT = ModuleDefinitions(8)
        @JvmField val CROP = ModuleDefinitions(9)
        @JvmField val EDITOR = ModuleDefinitions(10)
        @JvmField val FILTER = ModuleDefinitions(11)
        @JvmField val TASK_TRACKER = ModuleDefinitions(12)
        @JvmField val SKY_EDITOR = ModuleDefinitions(13)
        @JvmField val STYLIZE = ModuleDefinitions(14)
        @JvmField val PROFILE_PHOTO = ModuleDefinitions(15)
        @JvmField val RESTORATION = ModuleDefinitions(16)
        @JvmField val SUBSCRIPTION = ModuleDefinitions(17)
        @JvmField val ONBOARDING = ModuleDefinitions(18)
        @JvmField val RESTYLE_HELPER = ModuleDefinitions(19)
        @JvmField val RESTYLE = ModuleDefinitions(20)
        @JvmField val RESTYLE_RESULT = ModuleDefinitions(21)
        @JvmField val PREMIUM = ModuleDefinitions(22)
        @JvmField val SUPER_ERASE_EDITOR = ModuleDefinitions(23)
        @JvmField val PROCESS = ModuleDefinitions(24)
        @JvmField val SETTINGS = ModuleDefinitions(25)
        @JvmField val IMAGE_PICKER = ModuleDefinitions(26)
        @JvmField val HOME = ModuleDefinitions(27)
        @JvmField val SPLASH = ModuleDefinitions(28)
        /**
         * Index 29 has no branch of its own, so ANIME_EDITOR relies on the else branch; giving
         * another definition the number 29 would need a numbered branch ahead of else.
         */
        @JvmField val ANIME_EDITOR = ModuleDefinitions(29)
    }
}
