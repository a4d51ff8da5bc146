/*
 * Registers the app's dependency definitions into a module, one of six groups chosen by the
 * integer given at construction, with the companion holding one shared instance per group.
 * Invoking an instance forwards the module to defineModule, whose when-branch builds each
 * definition with po.b_2 from wo.a_2.e, the class, an optional qualifier, a factory from
 * DataDefinitions or FeatureDefinitions, and a kind code of 1 or 2. Kind-1 definitions go through
 * p1_2.q and are appended to module.c when module.a is true. Kind-2 definitions go through a_2.x,
 * or, for three of them, are wrapped by ro.a_2 and passed to module.a, and never reach module.c.
 */
package app.di

import app.network.ApiService
import app.splash.SplashViewModel
import bp.AdConfig
import token.TokenStore
import dr.CacheFactory
import dr.PreferenceStore
import app.remove.editor.RemoveObjectViewModel
import fg.ContextProvider
import fp.FeatureManager
import app.remove.supererase.EraseRequestViewModel
import app.remove.supererase.SuperEraseResultViewModel
import app.remove.supererase.SuperEraseEditorViewModel
import app.enhance.EnhanceViewModel
import h7.AuthHeaders
import app.base.PremiumViewModel
import app.banner.BannerAdManager
import app.banner.BannerViewModel
import java.io.File
import compose.applier.p1_2
import kotlin.jvm.internal.Lambda
import app.remove.onboarding.OnboardingViewModel
import ln.SessionStore
import ln.UserProfile
import ln.UserSession
import lq.EditorViewModel
import app.billing.SubscriptionViewModel
import rq.RemoveBgViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundEditViewModel
import ixvelio.app.remove.screen.skywizard.SkyEditorViewModel
import popup.PaywallViewModel
import popup.SubscriptionPlansViewModel
import app.removebg.RemoveBackgroundMainEditorViewModel
import restoration.RestorationViewModel
import v9.JsonParser
import restyle.RestyleViewModel
import wp.AdsRepository
import app.network.AnalyticsTracker
import app.network.AuthInterceptor
import app.network.EventTracker
import app.network.HttpClientFactory
import app.network.TimeoutInterceptor
import app.network.TokenAuthenticator
import app.network.TokenManager
import settings.SubscriptionPresenter
import yn.AppConfig
import app.purchase.AnimeRepository
import app.purchase.CacheManager
import app.purchase.ConfigProvider
import app.purchase.FeatureFlags
import app.purchase.ImageConfig
import app.purchase.ImageProcessor
import app.purchase.ListFactory
import app.purchase.ProcessingRepository
import app.settings.SettingsViewModel
import app.velrirel.VelriRelViewModel

/** Registration builder for the application's dependency modules; [moduleIndex] selects the module. */
class ModuleDefinition(@JvmField val moduleIndex: Int) : Lambda<Unit>(1), (to.a_2) -> Unit {

    /**
     * Registers one group's definitions into the module passed in, and the group depends only on
     * moduleIndex; calling it twice on one module runs every registration of that group a second
     * time.
     */
    fun defineModule(module: to.a_2) {
        // Indices 0 to 4 each have their own branch; 5, which screenModule uses, and any other
        // value, negatives included, fall through to else.
        when (moduleIndex) {
            0 -> {
                // Each branch reads wo.a_2.e once and passes it as the first argument of every
                // po.b_2 call in that branch; the arguments are always root, class, qualifier,
                // factory, kind code, in that order.
                val root = wo.a_2.e
                // A kind-2 definition goes straight to a_2.x together with the module, so nothing
                // for AdsRepository is added to module.c.
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, AdsRepository::class, null, DataDefinitions.adsRepository, 2), module)
                // A kind-1 definition is passed through p1_2.q with the module, and the value it
                // returns is what may then be appended to module.c.
                val bannerAdManager = p1_2.q(
                    po.b_2(root, BannerAdManager::class, null, DataDefinitions.bannerAdManager, 1), module)
                // module.a is read once per branch, and that one value gates every add to module.c
                // in the branch; here true appends bannerAdManager and then featureManager, two
                // entries, and false appends none.
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.c.add(bannerAdManager)
                }
                // Each kind-1 registration is followed straight away by its own gated add, so
                // module.c keeps the same order as the registrations in the branch.
                val featureManager = p1_2.q(
                    po.b_2(root, FeatureManager::class, null, DataDefinitions.featureManager, 1), module)
                if (createdAtStart) {
                    module.c.add(featureManager)
                }
            }
            1 -> {
                val root = wo.a_2.e
                // Branch 1 holds two kind-1 definitions, tokenManager and httpClientFactory, and
                // eleven kind-2 ones; with module.a true module.c grows by exactly those two, in
                // that order.
                val tokenManager = p1_2.q(
                    po.b_2(root, TokenManager::class, null, DataDefinitions.tokenManager, 1), module)
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.c.add(tokenManager)
                }
                // File is registered by class alone, with a null qualifier, and takes its factory
                // from DataDefinitions.fileDirectory.
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, File::class, null, DataDefinitions.fileDirectory, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, UserProfile::class, null, DataDefinitions.userProfile, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, AppConfig::class, null, DataDefinitions.appConfig, 2), module)
                val httpClientFactory = p1_2.q(
                    po.b_2(root, HttpClientFactory::class, null, DataDefinitions.httpClientFactory, 1), module)
                if (createdAtStart) {
                    module.c.add(httpClientFactory)
                }
                // The two interceptors and the authenticator are separate kind-2 entries that come
                // after httpClientFactory; nothing in this method links them to it apart from
                // their call order.
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, TimeoutInterceptor::class, null, DataDefinitions.timeoutInterceptor, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, AuthInterceptor::class, null, DataDefinitions.authInterceptor, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, TokenAuthenticator::class, null, DataDefinitions.tokenAuthenticator, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, JsonParser::class, null, DataDefinitions.jsonParser, 2), module)
                // SessionStore is built like its neighbours but is wrapped by ro.a_2 and given to
                // module.a rather than passed to a_2.x.
                val sessionStore = po.b_2(root, SessionStore::class, null, DataDefinitions.sessionStore, 2)
                module.a(ro.a_2(sessionStore))
                // Both UserSession definitions share a class and differ in qualifier, one from
                // vo.a_2("auth") and one from vo.a_2("noAuth"), and each has its own factory in
                // DataDefinitions.
                val authQualifier = vo.a_2("auth")
                val authSession = po.b_2(root, UserSession::class, authQualifier, DataDefinitions.authUserSession, 2)
                // The auth-qualified UserSession follows the same ro.a_2 and module.a path as
                // SessionStore.
                module.a(ro.a_2(authSession))
                val noAuthQualifier = vo.a_2("noAuth")
                // The noAuth UserSession goes through a_2.x, so the two UserSession entries also
                // differ in how they are registered.
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, UserSession::class, noAuthQualifier, DataDefinitions.noAuthUserSession, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, AuthHeaders::class, null, DataDefinitions.authHeaders, 2), module)
            }
            // Branch 2 registers ContextProvider and AdConfig as kind 2 and ApiService and
            // TokenStore as kind 1; with module.a true module.c receives apiService and then
            // tokenStore.
            2 -> {
                val root = wo.a_2.e
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, ContextProvider::class, null, DataDefinitions.contextProvider, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, AdConfig::class, null, DataDefinitions.adConfig, 2), module)
                val apiService = p1_2.q(
                    po.b_2(root, ApiService::class, null, DataDefinitions.apiService, 1), module)
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.c.add(apiService)
                }
                val tokenStore = p1_2.q(
                    po.b_2(root, TokenStore::class, null, DataDefinitions.tokenStore, 1), module)
                if (createdAtStart) {
                    module.c.add(tokenStore)
                }
            }
            // Branch 3 registers ten definitions, all of kind 1, each followed by its own gated
            // add, so module.c grows by ten when module.a is true and by none when it is false.
            3 -> {
                val root = wo.a_2.e
                val cacheManager = p1_2.q(
                    po.b_2(root, CacheManager::class, null, DataDefinitions.cacheManager, 1), module)
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.c.add(cacheManager)
                }
                val listFactory = p1_2.q(
                    po.b_2(root, ListFactory::class, null, DataDefinitions.listFactory, 1), module)
                if (createdAtStart) {
                    module.c.add(listFactory)
                }
                // A new entry in this branch needs both the p1_2.q call and the matching add to
                // module.c to be handled like the other nine.
                val subscriptionRepository = p1_2.q(
                    po.b_2(root, SubscriptionRepository::class, null, DataDefinitions.subscriptionRepository, 1), module)
                if (createdAtStart) {
                    module.c.add(subscriptionRepository)
                }
                val imageConfig = p1_2.q(
                    po.b_2(root, ImageConfig::class, null, DataDefinitions.imageConfig, 1), module)
                if (createdAtStart) {
                    module.c.add(imageConfig)
                }
                val preferenceStore = p1_2.q(
                    po.b_2(root, PreferenceStore::class, null, DataDefinitions.preferenceStore, 1), module)
                if (createdAtStart) {
                    module.c.add(preferenceStore)
                }
                val cacheFactory = p1_2.q(
                    po.b_2(root, CacheFactory::class, null, DataDefinitions.cacheFactory, 1), module)
                if (createdAtStart) {
                    module.c.add(cacheFactory)
                }
                val animeRepository = p1_2.q(
                    po.b_2(root, AnimeRepository::class, null, DataDefinitions.animeRepository, 1), module)
                if (createdAtStart) {
                    module.c.add(animeRepository)
                }
                val processingRepository = p1_2.q(
                    po.b_2(root, ProcessingRepository::class, null, DataDefinitions.processingRepository, 1), module)
                if (createdAtStart) {
                    module.c.add(processingRepository)
                }
                val featureFlags = p1_2.q(
                    po.b_2(root, FeatureFlags::class, null, DataDefinitions.featureFlags, 1), module)
                if (createdAtStart) {
                    module.c.add(featureFlags)
                }
                val configProvider = p1_2.q(
                    po.b_2(root, ConfigProvider::class, null, DataDefinitions.configProvider, 1), module)
                if (createdAtStart) {
                    module.c.add(configProvider)
                }
            }
            // Branch 4 is the only numbered branch whose factories come from FeatureDefinitions
            // rather than DataDefinitions; both of its definitions are kind 1 and gated by
            // module.a.
            4 -> {
                val root = wo.a_2.e
                val analyticsTracker = p1_2.q(
                    po.b_2(root, AnalyticsTracker::class, null, FeatureDefinitions.analyticsTracker, 1), module)
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.c.add(analyticsTracker)
                }
                val eventTracker = p1_2.q(
                    po.b_2(root, EventTracker::class, null, FeatureDefinitions.eventTracker, 1), module)
                if (createdAtStart) {
                    module.c.add(eventTracker)
                }
            }
            else -> {
                // The else branch registers twenty-eight definitions, all of kind 2 and all with
                // null qualifiers; none of them touch module.c, so module.a has no effect here.
                val root = wo.a_2.e
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, ImageProcessor::class, null, FeatureDefinitions.imageProcessor, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, PremiumViewModel::class, null, FeatureDefinitions.premiumViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, BannerViewModel::class, null, FeatureDefinitions.bannerViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, RemoveObjectViewModel::class, null, FeatureDefinitions.removeObjectViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SubscriptionViewModel::class, null, FeatureDefinitions.subscriptionViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, ImagePickerViewModel::class, null, FeatureDefinitions.imagePickerViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, EnhanceViewModel::class, null, FeatureDefinitions.enhanceViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, RestyleViewModel::class, null, FeatureDefinitions.restyleViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SubscriptionPresenter::class, null, FeatureDefinitions.subscriptionPresenter, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SubscriptionPlansViewModel::class, null, FeatureDefinitions.subscriptionPlansViewModel, 2), module)
                // VelriRelViewModel is the one entry here that is wrapped by ro.a_2 and given
                // to module.a, instead of going through a_2.x like its neighbours.
                val velriRelViewModel = po.b_2(
                    root, VelriRelViewModel::class, null, FeatureDefinitions.velriRelViewModel, 2)
                module.a(ro.a_2(velriRelViewModel))
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, EffectSelectionViewModel::class, null, FeatureDefinitions.effectSelectionViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SplashViewModel::class, null, FeatureDefinitions.splashViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, RemoveBackgroundMainEditorViewModel::class, null,
                        FeatureDefinitions.removeBackgroundMainEditorViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, RemoveBgViewModel::class, null, FeatureDefinitions.removeBgViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, BackgroundEditViewModel::class, null, FeatureDefinitions.backgroundEditViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, CropViewModel::class, null, FeatureDefinitions.cropViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, EditorViewModel::class, null, FeatureDefinitions.editorViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, FilterViewModel::class, null, FeatureDefinitions.filterViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SkyEditorViewModel::class, null, FeatureDefinitions.skyEditorViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, RestorationViewModel::class, null, FeatureDefinitions.restorationViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, ProfilePhotoViewModel::class, null, FeatureDefinitions.profilePhotoViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, OnboardingViewModel::class, null, FeatureDefinitions.onboardingViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, PaywallViewModel::class, null, FeatureDefinitions.paywallViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SettingsViewModel::class, null, FeatureDefinitions.settingsViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, EraseRequestViewModel::class, null, FeatureDefinitions.eraseRequestViewModel, 2), module)
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SuperEraseEditorViewModel::class, null, FeatureDefinitions.superEraseEditorViewModel, 2), module)
                // SuperEraseResultViewModel is registered with the same kind and path as the view models around
                // it, and with no qualifier.
                com.mbridge.msdk.video.signal.communication.a_2.x(
                    po.b_2(root, SuperEraseResultViewModel::class, null, FeatureDefinitions.mediaSource, 2), module)
            }
        }
    }

    /**
     * invoke lets each instance serve as a (to.a_2) -> Unit function, with the 1 passed to Lambda
     * as that one-parameter arity, and it only forwards to defineModule.
     */
    override fun invoke(module: to.a_2) {
        defineModule(module)
    }

    /**
     * One shared instance per group, with indices 0 through 5; apart from what Lambda holds, an
     * instance's only own field is moduleIndex, so the same instance can be invoked on any number
     * of modules.
     */
    companion object {
        @JvmField
        val coreModule = ModuleDefinition(0)

        @JvmField
        val dataModule = ModuleDefinition(1)

        @JvmField
        val networkModule = ModuleDefinition(2)

        @JvmField
        val repositoryModule = ModuleDefinition(3)

        @JvmField
        val useCaseModule = ModuleDefinition(4)

        /**
         * screenModule uses 5, which has no branch of its own and reaches else; invoking it
         * registers the twenty-eight kind-2 entries and adds nothing to module.c.
         */
        @JvmField
        val screenModule = ModuleDefinition(5)
    }
}
