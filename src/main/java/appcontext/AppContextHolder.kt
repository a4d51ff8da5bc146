package appcontext

import android.app.Application
import android.content.Context

/**
 * Holds the application Context for code that has no Context of its own. The application sets it
 * first thing in onCreate through [init]; every getter below answers that same application
 * Context (the several names are the ones the callers use).
 */
object AppContextHolder {

    @Volatile
    private var application: Context? = null

    /** Called by the Application's onCreate. */
    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun get(): Context =
        application ?: throw IllegalStateException("AppContextHolder.init(application) was not called")

    @JvmStatic
    fun getContext(): Context = get()

    @JvmStatic
    fun getAppContext(): Context = get()

    @JvmStatic
    fun context(): Context = get()

    @JvmStatic
    fun appContext(): Context = get()

    @JvmStatic
    fun applicationContext(): Context = get()

    /** The Context the preference helpers read and write through. */
    @JvmStatic
    fun getPreferences(): Context = get()

    /** Property form of [get], for Kotlin callers that read `AppContextHolder.context`. */
    @get:JvmName("contextValue")
    val context: Context
        get() = get()
}
