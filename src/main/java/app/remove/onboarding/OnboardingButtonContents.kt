/*
 * Holds the two button bodies as composable lambdas that a caller passes as content. Both draw the
 * same row, a white label followed by a right arrow, and differ only in their string resource.
 */
package app.remove.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixvelio.app.remove.R

/**
 * Contents of the two onboarding buttons drawn by AnimatedVisibilityContent: the primary one moves
 * a demo page on to the next page, the secondary one leaves the onboarding from the last page.
 */
object OnboardingButtonContents {

    /**
     * A val, not a function: the lambda is made once with the object and reused by every caller.
     */
    val primary: @Composable () -> Unit = {
        ButtonRow(label = stringResource(R.string.onboarding_button_next))
    }

    val secondary: @Composable () -> Unit = {
        ButtonRow(label = stringResource(R.string.onboarding_button_start))
    }

    @Composable
    private fun ButtonRow(label: String) {
        // The padding sits on the row itself, so the button's size follows the label plus 24 dp on
        // each side and 14 dp above and below.
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(text = label, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.width(8.dp))
            // contentDescription is null, so screen readers skip the arrow and read only the
            // label.
            Image(
                painter = painterResource(R.drawable.ic_headline_button_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
