/*
 * A row-scoped Compose lambda that, unless recomposition can be skipped, resolves
 * R.string.common_try_now through J0 and passes it to c3_2.b with every other argument null, zero
 * or false.
 */
package app.remove.supererase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.c3_2
import androidx.compose.runtime.Composer
import ixvelio.app.remove.R

object TryNowButtonLambda: Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The body is skipped only when changed and 0x51 equals 16 and the composer is skipping;
        // changed = 16 gives 16, but changed = 17 gives 17 and recomposes.
        if ((changed and 0x51) != 16 || !composer.skipping)
            c3_2.b(
                com.bumptech.glide.e_2.J0(
                    R.string.common_try_now,
                    composer
                ),
                null,
                0.toLong(),
                0.toLong(),
                null,
                null,
                null,
                0.toLong(),
                null,
                null,
                0.toLong(),
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        else composer.skipToGroupEnd()
    }
}
