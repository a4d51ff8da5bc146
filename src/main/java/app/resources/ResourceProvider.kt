package app.resources

import android.content.Context

/** Gives access to the app's resources (a Koin factory). */
class ResourceProvider(val context: Context)
