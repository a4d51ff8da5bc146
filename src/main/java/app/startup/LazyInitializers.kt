/*
 * Function objects that each resolve one start-up service from Koin when a lazy first calls them.
 */
package app.startup

import app.banner.RemoteConfigRepository
import app.network.ApiService
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.ads.admob.OpenAdsManager
import notification.NotificationHelper
import org.koin.android.ext.android.get
import token.TokenStore

/**
 * The Koin lookups behind the application's start-up lazies; [index] picks the service:
 * 0 NotificationHelper, 1 TokenStore, 2 ApiService, 3 RemoteConfigRepository, 4 OpenAdsManager.
 */
class LazyInitializers(private val application: IxveLioApplication, private val index: Int) : () -> Any {

    /**
     * Any index other than 0 to 3, such as 7 or -1, falls to else and resolves OpenAdsManager;
     * Koin throws when a type has no definition.
     */
    override fun invoke(): Any = when (index) {
        0 -> application.get<NotificationHelper>()
        1 -> application.get<TokenStore>()
        2 -> application.get<ApiService>()
        3 -> application.get<RemoteConfigRepository>()
        else -> application.get<OpenAdsManager>()
    }
}
