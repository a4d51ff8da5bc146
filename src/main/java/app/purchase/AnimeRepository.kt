package app.purchase

import android.app.Application
import app.device.PermissionChecker
import app.network.ApiService

/** The AI-effect (anime) repository (a Koin single). */
class AnimeRepository(val application: Application, val apiService: ApiService, val permissionChecker: PermissionChecker)
