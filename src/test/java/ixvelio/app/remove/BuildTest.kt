/*
 * A smoke test that generated R resources and Gson-mapped model classes both resolve under
 * Robolectric. It runs on a plain Application, so none of the app's own start-up code takes part.
 */
package ixvelio.app.remove

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import ixvelio.app.remove.network.model.IpInfoModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build joins aapt's R, the app's resources and the first commit's classes under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {
    @Test
    fun resourcesAndModelsComeThroughTheBuild() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("IxveLio", context.getString(R.string.app_name))
        // The JSON carries only country, so this checks the field mapping for that one key.
        assertEquals("VN", Gson().fromJson("""{"country":"VN"}""", IpInfoModel::class.java).country)
    }
}
