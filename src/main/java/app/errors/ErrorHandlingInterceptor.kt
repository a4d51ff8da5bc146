/*
 * Passes each request on unchanged and returns the response as it comes. Exceptions from proceed
 * reach the caller.
 */
package app.errors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor closest to the network on both API clients. Failures reach the callers as they
 * are: safeApiCall turns them into CustomResult errors.
 */
class ErrorHandlingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
