package app.purchase

import android.app.Application
import app.device.PermissionChecker
import app.data.model.AnimeContext
import app.network.ApiService

/** The AI-effect (anime) repository (a Koin single): it keeps the chosen effect and result count. */
class AnimeRepository(val application: Application, val apiService: ApiService, val permissionChecker: PermissionChecker) {
    @JvmField var animeContext: AnimeContext = AnimeContext(null, "1")
}
