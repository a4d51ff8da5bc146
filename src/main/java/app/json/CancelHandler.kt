/*
 * Cancels the wrapped Retrofit call when invoked and ignores the throwable.
 */
package app.json

import retrofit2.Call

class CancelHandler(private val call: Call<*>, variant: Int) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
