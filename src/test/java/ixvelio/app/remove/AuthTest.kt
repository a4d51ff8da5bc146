/*
 * Checks request signing against a stub server started with the app's api_key string. A call
 * through the ApiService held by Koin succeeds, while a Retrofit client built by hand with the
 * same base URL gets a 401. That hand-built client has none of the app's HTTP setup. safeApiCall
 * wraps both calls into CustomResult, so the refusal shows up as an Error value and not as a
 * thrown exception.
 */
package ixvelio.app.remove

import app.network.ApiService
import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** J23: calls on base_endpoint carry the app's HS256 token; a server that checks it refuses a call without one. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSignedTokenPassesTheServerCheckAndNoTokenIsRefused() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The server checks tokens against the key passed here, so the test holds only while the
        // app and the server read the same string resource.
        StubServer.start(StubServer.DEFAULT_PORT, app.getString(R.string.api_key)).use {
            // GlobalContext.get() needs Koin to be started, which the application does as
            // Robolectric creates it for this test.
            val signed = safeApiCall { GlobalContext.get().get<ApiService>().getIpInfo() }
            assertTrue(signed is CustomResult.Success)

            // The builder is given no OkHttp client, so this client sends its requests with no
            // token attached.
            val bare = Retrofit.Builder().baseUrl(app.getString(R.string.base_endpoint))
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
            val refused = safeApiCall { bare.getIpInfo() }
            // The cast makes the test fail if the bare call succeeds instead of being refused.
            assertEquals(401, (refused as CustomResult.Error).statusCode)
        }
    }
}
