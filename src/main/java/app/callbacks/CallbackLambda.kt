/*
 * Wraps a payload, a flag and a kind code as a no-argument callback: kind 0 calls the payload with
 * the negated flag, kind 1 passes both to h_2, and any other kind moves from the splash activity
 * to the home screen.
 */
package app.callbacks

import android.content.Intent

import kotlin.jvm.internal.Lambda

import sk.h_2

import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

import tk.y_2

class CallbackLambda(
    val payload: Any?,
    val flag: Boolean,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                invokeAction()
                Unit
            }
            1 -> {
                h_2(payload as y_2, flag)
            }
            else -> {
                invokeAction()
                Unit
            }
        }
    }

    fun invokeAction() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as (Boolean) -> Any?).invoke(!flag)
            }
            else -> {
                // Any kind other than 0 reaching here needs payload to be a SplashScreenActivity,
                // or the cast throws.
                val comp = payload as SplashScreenActivity
                val intent = Intent(comp, HomeComposeActivity::class.java)
                intent.putExtra("bundle_should_open_premium", flag)
                comp.startActivity(intent)
                // Finishing after starting the home activity removes the splash screen from the
                // back stack.
                comp.finish()
            }
        }
    }
}
