package paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ixvelio.app.remove.R

/** The round mark at the end of a plan card: the check in its green circle, filling the button. */
val planIndicatorContent: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_check_green_circle), contentDescription = null, modifier = Modifier.fillMaxSize())
}
