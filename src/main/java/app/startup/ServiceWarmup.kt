/*
 * Refreshes the remote config repository from Koin on the IO dispatcher unless preferences disable
 * refresh, logging any exception.
 */
package app.startup

import app.banner.RemoteConfigRepository
import app.coroutine.PreferenceHelper
import kotlinx.coroutines.withContext
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.get
import timber.log.Timber

internal object ServiceWarmup {
suspend fun warmup(app: IxveLioApplication) {

    // A failed Koin lookup or refresh is caught here, so warmup does not throw it.
    runCatching {
        val remote: RemoteConfigRepository = app.get()
        if (!PreferenceHelper.isRefreshDisabled()) {
            withContext(Dispatchers.IO) { remote.refresh() }
        }
    }.onFailure { t -> Timber.e(t) }


}
}
