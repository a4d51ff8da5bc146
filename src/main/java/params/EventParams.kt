package params

import android.os.Bundle
import androidx.core.os.bundleOf

/** The parameters of an analytics event. */
object EventParams {
    /** One parameter, [key] = [value]. */
    @JvmStatic
    fun of(key: String, value: Any?): Bundle = bundleOf(key to value)
}
