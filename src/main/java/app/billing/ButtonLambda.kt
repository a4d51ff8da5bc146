/*
 * Builds two composable lambdas that each draw a Close icon and forward taps to the given onClick:
 * one on a translucent black circle with a white icon, one as a standard icon button.
 */
package app.billing

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The Surface itself takes the click, so the whole circle is the tap target.
 */
private fun scrimSurfaceButton(onClick: () -> Unit): @Composable () -> Unit = {
    Surface(
        onClick = onClick,
        shape = CircleShape,
        color = Color.Black.copy(alpha = 0.4f),
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = Color.White
        )
    }
}

/**
 * The Icon sets no tint, so it uses the content colour supplied by the IconButton.
 */
private fun plainIconButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}
