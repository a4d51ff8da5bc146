package app.startup

import app.banner.RemoteConfigRepository
import app.coroutine.PreferenceHelper
import kotlinx.coroutines.withContext
import ixvelio.app.remove.IxveLioApplication
import vm.n0_2

internal suspend fun IxveLioApplication.ServiceWarmup() {

    // Any failure, including remote config creation, is reported instead of propagating out of
    // startup.
    runCatching {
        val remote: RemoteConfigRepository = remoteConfigLazy.value
        // Refresh is skipped entirely when the preference disables it.
        if (!PreferenceHelper.isRefreshDisabled()) {
            withContext(n0_2.b) { remote.refresh() }
        }
    }.onFailure { t -> er.c_2.f(t) }


}
