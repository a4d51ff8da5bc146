package app.device

import android.app.Application

/** Permission checks for the app's repositories (a Koin single). */
class PermissionChecker(val application: Application)
