/*
 * Keeps one application Context in a volatile field, so a thread that calls get sees the value
 * that init stored.
 */
package appcontext

import android.app.Application
import android.content.Context

/**
 * Holds the application Context for code that has no Context of its own. The application sets it
 * first thing in onCreate through [init]; [get] answers it.
 */
object AppContextHolder {

    @Volatile
    private var application: Context? = null

    /** Called by the Application's onCreate. */
    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    /**
     * Throws IllegalStateException when called before init, so no caller ever receives a null
     * Context.
     */
    @JvmStatic
    fun get(): Context =
        application ?: throw IllegalStateException("AppContextHolder.init(application) was not called")
}
