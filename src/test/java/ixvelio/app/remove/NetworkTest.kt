/*
 * Builds its own Retrofit ApiService on the app's base endpoint and runs PendingPurchaseLoader
 * through safeApiCall twice. The first call runs while the stub server is up and must succeed with
 * a country. The second runs after the server is closed and must return an error. The plain
 * Application in Config keeps the app's own startup out of this test.
 */
package ixvelio.app.remove

import android.app.Application
import app.billing.PendingPurchaseLoader
import app.network.ApiService
import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.IpInfoModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** J23: the app's server calls, through ApiService on R.string.base_endpoint, and their error path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {
    /**
     * Every request carries an X-Country header of "vn", and the success check below expects "VN"
     * back in the IpInfoModel.
     */
    private fun api(baseUrl: String): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-Country", "vn").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    @Test
    fun countryLookupReachesTheServerAndAFailedConnectionIsNoNetwork() = runBlocking {
        val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_endpoint)
        val server = StubServer.start(StubServer.DEFAULT_PORT)
        // The finally block closes the server even if the call throws. Closing it before the
        // second call is what makes that call fail to connect.
        val result = try {
            safeApiCall { PendingPurchaseLoader(api(baseUrl)).invoke() }
        } finally {
            server.close()
        }
        assertEquals("VN", ((result as CustomResult.Success).data as IpInfoModel).country)

        val offline = safeApiCall { PendingPurchaseLoader(api(baseUrl)).invoke() }
        // A failed connection must give a CustomResult.Error carrying error code 1600, not a
        // thrown exception.
        assertTrue(offline is CustomResult.Error && offline.errorCode == 1600)
    }
}
