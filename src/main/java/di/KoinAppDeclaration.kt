/*
 * Configures a KoinApplication when invoked: it registers the application as the Android context,
 * then loads seven definition modules.
 */
package di

import app.di.aiDefinition
import app.di.appModule
import app.di.homePickDefinition
import app.di.photoeditorDefinition
import app.di.premiumDefinition
import app.di.removeDefinition
import app.di.removebgDefinition
import ixvelio.app.remove.IxveLioApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * The application's Koin declaration (kind 26 is the one the application starts): binds the
 * application as the Android context and loads the app's module and the screens' modules.
 */
class KoinAppDeclaration(private val application: IxveLioApplication, private val kind: Int) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(application)
        // All modules load in one call, and Koin resolves definitions when they are requested, so
        // one module can depend on another whatever the list order.
        koinApplication.modules(
            appModule, homePickDefinition, photoeditorDefinition, premiumDefinition, removeDefinition, removebgDefinition, aiDefinition
        )
    }
}
