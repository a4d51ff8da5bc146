/*
 * Registers the app's Koin dependency graph. AppDefinitions holds lambdas on Module, each adding
 * one group of definitions, and appModule applies them all inside a single module; the other
 * top-level modules each register one area's screens directly. Koin resolves a definition only
 * when get runs, so a lambda can name a type that a later group registers. The network chain runs
 * from a cache directory and one shared Cache, through two OkHttp clients, to two Retrofit
 * instances and the API interfaces, which many repositories and view models take as constructor
 * arguments. single definitions share one instance, factory definitions build a new one on every
 * lookup, and viewModel definitions build one for each owner that asks.
 */
package app.di

import android.content.Context
import app.ads.AdsAppState
import app.ads.AdsController
import app.ads.AdsEnvironment
import app.banner.BannerRepository
import app.banner.HomeViewModel
import app.banner.RemoteConfigRepository
import app.billing.PurchaseVerifier
import app.device.DeviceInfoProvider
import app.device.PermissionChecker
import app.errors.ErrorHandlingInterceptor
import app.network.AnalyticsTracker
import app.network.ApiService
import app.network.AuthInterceptor
import app.network.NetworkMonitor
import app.network.TimeoutInterceptor
import app.network.TokenAuthenticator
import app.network.TokenFetcher
import app.network.TokenManager
import app.purchase.AnimeRepository
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import app.purchase.ListFactory
import app.purchase.ProcessingRepository
import app.purchase.ProcessingRequestManager
import app.purchase.PurchaseClient
import app.remove.onboarding.OnboardingViewModel
import app.resources.ResourceProvider
import app.base.PremiumViewModel
import app.splash.SplashViewModel
import androidx.lifecycle.SavedStateHandle
import coil.ImageLoader
import coil.request.CachePolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.vungle.ads.internal.network.o_2
import config.AdsConfigProvider
import consent.ConsentManager
import deal.LimitedDealRepository
import ixvelio.app.remove.ads.admob.OpenAdsManager
import java.io.File
import notification.NotificationHelper
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import token.TokenStore

/**
 * Each property is a lambda with a Module receiver, so it adds nothing until it is invoked on a
 * module, as appModule does through with(AppDefinitions).
 */
internal object AppDefinitions {

  val contextDefinition: Module.() -> Unit = {
    factory<ResourceProvider> { ResourceProvider(androidContext()) }
  }

  val repositoryDefinition: Module.() -> Unit = {
    single<BannerRepository> { BannerRepository(get<KronosClock>()) }
  }

  val purchaseVerifierDefinition: Module.() -> Unit = {
    single<PurchaseVerifier> { PurchaseVerifier(androidContext()) }
  }

  /**
   * As a factory, this builds a new instance from the application on every lookup.
   */
  val sdkDefinition: Module.() -> Unit = {
    factory<o_2> { o_2(androidApplication(), 1) }
  }

  // Client with token handling; resolved by the Retrofit definition under the "auth" qualifier.
  val authHttpClientDefinition: Module.() -> Unit = {
    factory<OkHttpClient>(named("auth")) {
      // The Retrofit single below asks for this client once, so the interceptors and timeouts it
      // gets here are fixed when that Retrofit is first created.
      val cache = get<Cache>()
      val loggingInterceptor = get<HttpLoggingInterceptor>()
      val authInterceptor = get<AuthInterceptor>()
      val tokenAuthenticator = get<TokenAuthenticator>()
      val interceptor = get<Interceptor>()
      val timeoutInterceptor = get<TimeoutInterceptor>()
      val errorHandlingInterceptor = get<ErrorHandlingInterceptor>()
      // Application interceptors run in the order they are added: the generic one, then
      // AuthInterceptor, TimeoutInterceptor and ErrorHandlingInterceptor. The logging interceptor
      // sits at network level, so it sees the request as it is sent. OkHttp calls the
      // authenticator when a response comes back 401. Each timeout falls back to 15 seconds when
      // the fetched config has no value, so a config of 30 gives 30 seconds for connect, read and
      // write alike.
      OkHttpClient.Builder()
        .cache(cache)
        .addNetworkInterceptor(loggingInterceptor)
        .addInterceptor(interceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(timeoutInterceptor)
        .addInterceptor(errorHandlingInterceptor)
        .authenticator(tokenAuthenticator)
        .connectTimeout(FeatureFlags.getFetchConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
        .readTimeout(FeatureFlags.getFetchConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
        .writeTimeout(FeatureFlags.getFetchConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
        .eventListener(NetworkEventListener())
        .build()
    }
  }

  /**
   * This unqualified client has no token interceptor and no authenticator. The analytics Retrofit
   * in apiDefinition resolves it, and it shares the single Cache with the auth client.
   */
  val httpClientDefinition: Module.() -> Unit = {
    factory<OkHttpClient> {
      val cache = get<Cache>()
      val loggingInterceptor = get<HttpLoggingInterceptor>()
      val interceptor = get<Interceptor>()
      val errorHandlingInterceptor = get<ErrorHandlingInterceptor>()
      // It uses the same timeout fallback as the auth client: a null requestTimeoutInSecond gives
      // 15 seconds. Unlike the auth client, it sets no event listener.
      OkHttpClient.Builder()
        .cache(cache)
        .addNetworkInterceptor(loggingInterceptor)
        .addInterceptor(interceptor)
        .addInterceptor(errorHandlingInterceptor)
        .connectTimeout(FeatureFlags.getFetchConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
        .readTimeout(FeatureFlags.getFetchConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
        .writeTimeout(FeatureFlags.getFetchConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
        .build()
    }
  }

  val imageLoaderDefinition: Module.() -> Unit = {
    factory<ImageLoader> {
      // Disk caching is on, and respectCacheHeaders(false) makes Coil store images on disk
      // whatever cache headers the server sends. As a factory, every lookup builds a new
      // ImageLoader.
      ImageLoader.Builder(androidApplication())
        .diskCachePolicy(CachePolicy.ENABLED)
        .respectCacheHeaders(false)
        .build()
    }
  }

  val networkMonitorDefinition: Module.() -> Unit = {
    single<NetworkMonitor> { NetworkMonitor(androidContext()) }
  }

  val fileCacheDefinition: Module.() -> Unit = {
    factory<File> {
      // The result of mkdir is ignored. It returns false when HttpCache already exists, which is
      // the usual case after the first launch, and the File is returned either way.
      File(androidContext().cacheDir, "HttpCache").apply { mkdir() }
    }
  }

  /**
   * Both OkHttp clients get this one Cache, so they write to the same HttpCache directory. The
   * size limit is 10 * 1000 * 1000 = 10,000,000 bytes.
   */
  val httpCacheDefinition: Module.() -> Unit = {
    single<Cache> { Cache(get<File>(), 10 * 1000 * 1000L) }
  }

  val loggingDefinition: Module.() -> Unit = {
    factory<HttpLoggingInterceptor> {
      // At level NONE the interceptor passes traffic on without logging anything. Raising the
      // level would log requests and responses, headers included.
      HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }
  }

  val networkClientDefinition: Module.() -> Unit = {
    single<TokenManager> {
      // TokenManager is a single, so the AuthInterceptor and TokenAuthenticator factories below
      // both hold the same instance. Its AnalyticsTracker goes through the plain client, so
      // TokenManager's own calls do not pass back through the auth client's interceptors.
      TokenManager(
        get<TokenStore>(),
        androidApplication(),
        get<TokenFetcher>(),
        get<AnalyticsTracker>()
      )
    }
    factory<AuthInterceptor> { AuthInterceptor(get<TokenManager>(), androidApplication()) }
    factory<TokenAuthenticator> { TokenAuthenticator(get<TokenManager>()) }
    factory<TimeoutInterceptor> { TimeoutInterceptor() }
    factory<ErrorHandlingInterceptor> {
      androidApplication()
      ErrorHandlingInterceptor()
    }
  }

  /**
   * This uses Gson's default configuration, and a new Gson is built whenever the converter factory
   * is created.
   */
  val gsonDefinition: Module.() -> Unit = {
    factory<Gson> { GsonBuilder().create() }
  }

  val retrofitDefinition: Module.() -> Unit = {
    factory<GsonConverterFactory> { GsonConverterFactory.create(get<Gson>()) }
    single<Retrofit> {
      // The base URL comes from the base_endpoint string resource. Retrofit's builder requires it
      // to end with a slash, or build() throws.
      val context = androidApplication()
      val client = get<OkHttpClient>(named("auth"))
      val converterFactory = get<GsonConverterFactory>()
      Retrofit.Builder()
        .client(client)
        .baseUrl(context.getString(R.string.base_endpoint))
        .addConverterFactory(converterFactory)
        .build()
    }
  }

  /**
   * BannerRepository and TokenStore both take this one shared Kronos clock.
   */
  val clockDefinition: Module.() -> Unit = {
    single<KronosClock> { AndroidClockFactory.createKronosClock(androidApplication()) }
  }

  /**
   * ListFactory reads the same TokenStore single that TokenManager uses.
   */
  val analyticsDefinition: Module.() -> Unit = {
    single<ListFactory> { ListFactory(androidContext(), get<TokenStore>()) }
  }

  val imageProcessorDefinition: Module.() -> Unit = {
    single<ImageProcessor> { ImageProcessor() }
  }

  /**
   * FeatureFlags is a Kotlin object, so this single hands out that same object; the client
   * definitions also call FeatureFlags.getFetchConfig() on it directly.
   */
  val storeDefinition: Module.() -> Unit = {
    single<FeatureFlags> { FeatureFlags }
  }

  val priceDefinition: Module.() -> Unit = {
    single<SubscriptionRepository> {
      // get<Context>() resolves the Context that Koin registers when androidContext is set at
      // start-up. This repository is one shared instance that most of the view models below
      // receive.
      SubscriptionRepository(
        get<Context>(),
        get<FeatureFlags>(),
        get<ApiService>()
      )
    }
    single<PurchaseClient> { PurchaseClient(androidApplication()) }
  }

  val authDefinition: Module.() -> Unit = {
    single<DeviceInfoProvider> { DeviceInfoProvider(androidApplication()) }
    single<PermissionChecker> { PermissionChecker(androidApplication()) }
    single<AnimeRepository> {
      // This gets ApiService, so its calls go through the auth client.
      AnimeRepository(
        androidApplication(),
        get<ApiService>(),
        get<PermissionChecker>()
      )
    }
  }

  val notificationDefinition: Module.() -> Unit = {
    single<ProcessingRepository> {
      // ProcessingRepository and ProcessingRequestManager share the single ImageProcessor.
      ProcessingRepository(
        androidApplication(),
        get<ImageProcessor>()
      )
    }
    single<ProcessingRequestManager> {
      ProcessingRequestManager(
        androidApplication(),
        get<ApiService>(),
        get<ImageProcessor>()
      )
    }
  }

  // The API interfaces: ApiService (every call of the app, device registration and the IP country
  // included) on the "auth" Retrofit above; AnalyticsTracker, which TokenManager holds, on the
  // unqualified client, which carries no token.
  val apiDefinition: Module.() -> Unit = {
    single<ApiService> { get<Retrofit>().create(ApiService::class.java) }
    single<AnalyticsTracker> {
      // This builds a second Retrofit rather than using the Retrofit single, so the calls use the
      // plain client with the same base URL and converter. Because it is a single, it is built
      // once.
      Retrofit.Builder()
        .client(get<OkHttpClient>())
        .baseUrl(androidContext().getString(R.string.base_endpoint))
        .addConverterFactory(get<GsonConverterFactory>())
        .build()
        .create(AnalyticsTracker::class.java)
    }
    // Nothing in the app says what the generic interceptor adds, so it hands requests on as they are.
    factory<Interceptor> { Interceptor { chain -> chain.proceed(chain.request()) } }
  }

  // The services the application resolves at start-up (app.startup.LazyInitializers).
  val startupDefinition: Module.() -> Unit = {
    single<TokenStore> { TokenStore(get<KronosClock>()) }
    single<TokenFetcher> { TokenFetcher(androidContext()) }
    single<NotificationHelper> { NotificationHelper(androidContext()) }
    single<RemoteConfigRepository> { RemoteConfigRepository() }
    single<AdsConfigProvider> { AdsConfigProvider() }
    single<OpenAdsManager> { OpenAdsManager(androidContext(), get<AdsConfigProvider>()) }
    single<ConsentManager> { ConsentManager(androidContext()) }
    single<AdsController> {
      // AdsEnvironment and AdsAppState are created inline rather than registered, so nothing else
      // in the graph can resolve the instances that AdsController holds. OpenAdsManager and
      // AdsEnvironment read the same AdsConfigProvider single.
      AdsController(
        androidContext(),
        get<ConsentManager>(),
        AdsEnvironment(androidContext(), get<AdsConfigProvider>()),
        get<OpenAdsManager>(),
        AdsAppState()
      )
    }
  }

  // The screens' view models.
  val viewModelDefinition: Module.() -> Unit = {
    single<LimitedDealRepository> { LimitedDealRepository() }
    viewModel<HomeViewModel> {
      // ListFactory, LimitedDealRepository and AdsController are singles, so any state they hold
      // outlives this view model.
      HomeViewModel(
        get<SavedStateHandle>(),
        get<ImageProcessor>(),
        get<SubscriptionRepository>(),
        androidContext(),
        get<ApiService>(),
        get<ListFactory>(),
        get<LimitedDealRepository>(),
        get<AdsController>()
      )
    }
    viewModel<OnboardingViewModel> {
      // This gets the same dependencies as SplashViewModel, in the same order.
      OnboardingViewModel(
        androidContext(),
        get<AdsController>(),
        get<ApiService>(),
        get<ImageProcessor>(),
        get<ListFactory>(),
        get<SubscriptionRepository>()
      )
    }
    viewModel<PremiumViewModel> {
      // This has the four-argument shape (ImageProcessor, SubscriptionRepository, context,
      // ApiService) that many feature view models below repeat.
      PremiumViewModel(get<ImageProcessor>(), get<SubscriptionRepository>(), androidContext(), get<ApiService>())
    }
    viewModel<SplashViewModel> {
      SplashViewModel(
        androidContext(),
        get<AdsController>(),
        get<ApiService>(),
        get<ImageProcessor>(),
        get<ListFactory>(),
        get<SubscriptionRepository>()
      )
    }
  }
}

/**
 * The order of these calls does not decide resolution, because Koin resolves each dependency when
 * get runs. Only the key of type plus qualifier has to differ, which is why the "auth" and plain
 * OkHttpClient can both be registered.
 */
val appModule: Module = module {
  with(AppDefinitions) {
    contextDefinition()
    repositoryDefinition()
    purchaseVerifierDefinition()
    sdkDefinition()
    authHttpClientDefinition()
    httpClientDefinition()
    imageLoaderDefinition()
    networkMonitorDefinition()
    fileCacheDefinition()
    httpCacheDefinition()
    loggingDefinition()
    networkClientDefinition()
    gsonDefinition()
    retrofitDefinition()
    clockDefinition()
    analyticsDefinition()
    imageProcessorDefinition()
    storeDefinition()
    priceDefinition()
    authDefinition()
    notificationDefinition()
    apiDefinition()
    startupDefinition()
    viewModelDefinition()
  }
}

// Premium area: the save-time paywall pickers' view model, the premium plan screen and settings.
val premiumDefinition = module {
  // The paywall view model takes only the subscription repository, with no API or image
  // dependencies.
  viewModel { popup.PaywallViewModel(get<SubscriptionRepository>()) }
  viewModel {
    // This takes androidApplication() where SettingPremiumViewModel takes androidContext(); both
    // come from the same Koin application.
    app.billing.SubscriptionViewModel(
      get<ImageProcessor>(),
      get<SubscriptionRepository>(),
      androidApplication(),
      get<ApiService>()
    )
  }
  viewModel {
    settings.SettingPremiumViewModel(
      get<ImageProcessor>(),
      get<SubscriptionRepository>(),
      androidContext(),
      get<ApiService>()
    )
  }
  viewModel {
    app.settings.SettingsViewModel(
      get<ImageProcessor>(),
      get<SubscriptionRepository>(),
      androidApplication(),
      get<ApiService>()
    )
  }
}

// The photo editor's view models (EditorActivity): the editor itself and its filter thumbnails.
val photoeditorDefinition = module {
  // The editor and filter view models are built with the same four shared dependencies.
  viewModel<editor.EditorViewModel> {
    editor.EditorViewModel(
      get<ImageProcessor>(),
      get<SubscriptionRepository>(),
      androidContext(),
      get<ApiService>()
    )
  }
  viewModel<ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel> {
    ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel(
      get<ImageProcessor>(),
      get<SubscriptionRepository>(),
      androidContext(),
      get<ApiService>()
    )
  }
}

// Home and picker: the picker's gallery source and view model.
val homePickDefinition: Module = module {
  // ImageSettings is a single, so it lives as long as the Koin application rather than for one
  // picker screen.
  single<imaging.ImageSettings> { imaging.ImageSettings(androidContext()) }
  viewModel<ixvelio.app.remove.screen.picker.ImagePickerViewModel> {
    ixvelio.app.remove.screen.picker.ImagePickerViewModel(
      get<imaging.ImageSettings>(),
      get<SubscriptionRepository>(),
      get<ImageProcessor>(),
      androidContext(),
      get<ApiService>()
    )
  }
}

/** Remove background, sky wizard and profile photo screens. */
val removebgDefinition = module {
  // Each untyped get() is resolved from the constructor's parameter types. Each of those types
  // must be registered unqualified in a loaded module, or Koin throws when the view model is first
  // requested.
  viewModel { ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel(get(), get(), get(), get()) }
  viewModel { ixvelio.app.remove.screen.skywizard.SkyEditorViewModel(get(), get(), get(), get()) }
  // This repository is one shared instance for all the remove-background screens that take it.
  single { data.RemoveBgRepository(get()) }
  viewModel { ixvelio.app.remove.screen.removebg.crop.CropViewModel(get(), get()) }
  // ApplicationDependencies is a single, so every view model that takes it receives the same
  // instance.
  single { base.ApplicationDependencies(get(), get()) }
  viewModel { engine.RemoveBackgroundEngineViewModel(get(), get(), get()) }
  viewModel { app.removebg.RemoveBackgroundMainEditorViewModel(get(), get(), get(), get(), get()) }
  // BackgroundEditDependencies is likewise one shared instance for background edit screens.
  single { ixvelio.app.remove.screen.removebg.editbackground.BackgroundEditDependencies(get(), get()) }
  viewModel { ixvelio.app.remove.screen.removebg.editbackground.BackgroundEditViewModel(get(), get(), get(), get(), get()) }
}

/** The remove-object editor and the Super Erase demo. */
val removeDefinition: Module = module {
  // CacheManager is a single, unlike the ConfigProvider factory below, so every remove-object
  // editor shares it.
  single<app.purchase.CacheManager> { app.purchase.CacheManager(get<ApiService>(), get<ImageProcessor>()) }
  // One erase history per editor: each view model gets its own.
  factory<app.purchase.ConfigProvider> { app.purchase.ConfigProvider() }
  viewModel<app.remove.editor.RemoveObjectViewModel> {
    app.remove.editor.RemoveObjectViewModel(
      get<ImageProcessor>(),
      get<SubscriptionRepository>(),
      androidContext(),
      get<ApiService>(),
      get<app.purchase.CacheManager>(),
      get<app.purchase.ConfigProvider>()
    )
  }
  // SuperEraseRepository is a single, so the editor and result view models, though created on
  // different screens, receive the same instance.
  single<app.remove.supererase.SuperEraseRepository> { app.remove.supererase.SuperEraseRepository(androidContext()) }
  viewModel<app.remove.supererase.SuperEraseEditorViewModel> {
    app.remove.supererase.SuperEraseEditorViewModel(get<app.remove.supererase.SuperEraseRepository>())
  }
  viewModel<app.remove.supererase.SuperEraseResultViewModel> {
    app.remove.supererase.SuperEraseResultViewModel(get<app.remove.supererase.SuperEraseRepository>())
  }
}

// The AI tools' view models (enhance, restyle, restoration, anime effects and result).
val aiDefinition: Module = module {
  // RestyleViewModel takes only the four common dependencies, unlike the AnimeRepository and
  // ImageLoader variants below.
  viewModel<restyle.RestyleViewModel> {
    restyle.RestyleViewModel(get<ImageProcessor>(), get<SubscriptionRepository>(), androidContext(), get<ApiService>())
  }
  viewModel<restoration.RestorationViewModel> {
    // Restoration, effect selection and VelriRel also receive the single AnimeRepository on top of
    // the common four.
    restoration.RestorationViewModel(get<ImageProcessor>(), get<SubscriptionRepository>(), androidContext(), get<ApiService>(), get<AnimeRepository>())
  }
  viewModel<app.enhance.EnhanceViewModel> {
    // ImageLoader is a factory, so each EnhanceViewModel gets a loader of its own.
    app.enhance.EnhanceViewModel(get<ImageProcessor>(), get<SubscriptionRepository>(), androidContext(), get<ApiService>(), get<ImageLoader>())
  }
  viewModel<ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel> {
    ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel(get<ImageProcessor>(), get<SubscriptionRepository>(), androidContext(), get<ApiService>(), get<AnimeRepository>())
  }
  viewModel<app.velrirel.VelriRelViewModel> {
    app.velrirel.VelriRelViewModel(get<ImageProcessor>(), get<SubscriptionRepository>(), androidContext(), get<ApiService>(), get<AnimeRepository>())
  }
}
