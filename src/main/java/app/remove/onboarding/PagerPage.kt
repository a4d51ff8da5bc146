/*
 * Draws one onboarding demo page as a composable. A rounded photo area fills the height that is
 * left, with the before image underneath and the after image on top at an animated alpha. The
 * prompt and a fixed-height button slot sit below it. The caller's visible flag drives both the
 * after-image fade and the button's AnimatedVisibility, so a page that stops being current hides
 * its result and its button again.
 */
package app.remove.onboarding

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One demo page of the onboarding: the "before" photo, with the "after" photo fading in over it
 * while the page is the current one, the prompt naming the tool, and the button that moves on
 * (shown only on the current page).
 */
@Composable
fun PagerPage(
    @DrawableRes beforeRes: Int,
    @DrawableRes afterRes: Int,
    visible: Boolean,
    prompt: String,
    onRefresh: () -> Unit,
) {
    // The result fades in when the page becomes current and back out when it is left, so each
    // visit replays the before/after change.
    val afterAlpha = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 1200, delayMillis = 400),
        label = "afterAlpha",
    )
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the photo all the height the text and the button leave, and the clip
        // rounds both stacked images the same way.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(16.dp)),
        ) {
            // This image is drawn first so the after image covers it. Both use Crop in the same
            // box, so images of equal size line up pixel for pixel.
            Image(
                painter = painterResource(beforeRes),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
            // The alpha follows the animation. When the page becomes current, the alpha stays 0
            // for 400 ms and reaches 1 at 1600 ms. Leaving the page runs the same timing back to
            // 0.
            Image(
                painter = painterResource(afterRes),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().alpha(afterAlpha.value),
            )
        }
        Text(
            text = prompt,
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 16.dp),
        )
        // The fixed 56 dp slot keeps the photo's height steady when the button fades out and drops
        // out of the layout.
        Box(modifier = Modifier.height(56.dp), contentAlignment = Alignment.Center) {
            OnboardingButton(visible = visible, kind = 0, onClick = onRefresh)
        }
    }
}

/**
 * Fades the onboarding button of the given kind (0 next, 1 finish; see AnimatedVisibilityContent)
 * in and out with [visible].
 */
@Composable
internal fun OnboardingButton(visible: Boolean, kind: Int, onClick: () -> Unit) {
    // After the fade-out, AnimatedVisibility removes the button, so a page that is not current
    // cannot be clicked on.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        AnimatedVisibilityContent(kind, onClick)(this)
    }
}
