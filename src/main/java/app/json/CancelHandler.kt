package app.json

import app.json.h_2

/**
 * Cancels the call whenever invoked, whatever the throwable; variant is unused.
 */
class CancelHandler(private val call: h_2, variant: Int) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
