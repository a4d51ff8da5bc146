/*
 * Exposes Koin dependencies as Lazy extension properties on any ComponentCallbacks, such as an
 * Application or Activity. Each getter builds a fresh lazy block, and the type passed to get() is
 * inferred from the declared Lazy type. The lookup runs only when value is first read on that
 * Lazy, not when the property itself is accessed.
 */
package app.startup

import android.content.ComponentCallbacks
import app.ads.AdsController
import app.banner.RemoteConfigRepository
import app.ads.InterstitialAdManager as InterstitialAdsManager
import notification.NotificationHelper as ServiceLocator
import app.network.ApiService
import token.TokenStore
import org.koin.android.ext.android.get
import ixvelio.app.remove.ads.admob.OpenAdsManager
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * With no backing field, every access to this property returns a new Lazy, so keep the returned
 * object to avoid repeating the Koin lookup.
 */
internal val ComponentCallbacks.serviceLocatorAccess: Lazy<ServiceLocator>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.tokenStoreAccess: Lazy<TokenStore>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.analyticsAccess: Lazy<ApiService>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.remoteConfigAccess: Lazy<RemoteConfigRepository>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.openAdsManagerLazy: Lazy<OpenAdsManager>
    get() = lazy {
        get()
    }

/**
 * This and the other AdsController properties all call get() with the same type and no qualifier,
 * so they resolve the same Koin definition; whether they share one instance depends on how that
 * definition is declared.
 */
internal val ComponentCallbacks.removeAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.eraserScreenAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.restoreAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.aiExpertAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.subscriptionRepositoryLazy: Lazy<SubscriptionRepository>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.cropAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.backgroundAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.cutAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.splashAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.exportAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.nativeAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.editAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }

/**
 * InterstitialAdsManager is an import alias, so Koin resolves it by the underlying
 * InterstitialAdManager class.
 */
internal val ComponentCallbacks.interstitialAdsManagerLazy: Lazy<InterstitialAdsManager>
    get() = lazy {
        get()
    }

internal val ComponentCallbacks.savedAdsManagerLazy: Lazy<AdsController>
    get() = lazy {
        get()
    }
