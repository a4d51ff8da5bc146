/*
 * A Compose lambda with no parameters of its own: unless recomposition can be skipped, it loads
 * R.drawable.ic_close through Q and passes the result to l0_2.a, along with null and a Modifier
 * built with 4 and then 20.
 */
package app.remove.supererase

import androidx.compose.material3.l0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ixvelio.app.remove.R

object CloseIconLambda: Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only when changed and 0xb equals 2 and the composer is skipping is the body skipped; for
        // example, changed = 2 gives 2, so the group ends through skipToGroupEnd.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            com.bumptech.glide.c_2.Q(R.drawable.ic_close, composer)
                .let {
                    l0_2.a(
                        it,
                        null,
                        androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.a_2.m(Modifier, 4),
                            20
                        ),
                        a1.t_2.c,
                        composer,
                        3512,
                        0
                    )
                }
        } else composer.skipToGroupEnd()
    }
}
