package app.remove.onboarding

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * One demo page of the onboarding: the photo before the edit turns into the photo after it once
 * the page is [visible], then the "Next" button ([onRefresh]) appears under the [prompt]. Leaving
 * the page resets it to the before photo.
 */
@Composable
fun PagerPage(
    beforeRes: Int,
    afterRes: Int,
    visible: Boolean,
    prompt: String,
    onRefresh: () -> Unit,
) {
    var showAfter by remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        if (visible) {
            delay(800)
            showAfter = true
        } else {
            showAfter = false
        }
    }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Crossfade(
            targetState = showAfter,
            animationSpec = tween(durationMillis = 900),
            label = "onboardingBeforeAfter",
        ) { after ->
            Image(
                painter = painterResource(if (after) afterRes else beforeRes),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = prompt,
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Box(modifier = Modifier.height(72.dp).padding(top = 16.dp)) {
                OnboardingButton(visible && showAfter, 0, onRefresh)
            }
        }
    }
}
