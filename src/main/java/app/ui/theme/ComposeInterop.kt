/*
 * Kotlin shims through which the theme's Java code builds Compose colour schemes, colours, shapes,
 * fonts and text styles, plus the Kotlin entry to the theme composable PlanButtonBox. Each shim
 * only forwards its arguments. The @JvmName annotations fix the names Java sees, and @file:JvmName
 * makes them static methods of a class called ComposeInterop.
 */
@file:JvmName("ComposeInterop")

package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/*
 * The Compose calls that the theme's Java files make. Compose takes Color, Dp and TextUnit as
 * inline classes, which gives its functions JVM names that Java cannot write; these carry names
 * Java can call and take the packed values (Color and TextUnit as long, Dp as float) unchanged.
 */

/** lightColorScheme with the six colours the theme sets; every other slot keeps its default. */
@JvmName("lightColorScheme")
fun themeColorScheme(
    primary: Color,
    onPrimary: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color,
): ColorScheme = lightColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
)

/**
 * Opaque white as a packed Color for Java.
 */
@JvmName("white")
fun white(): Color = Color.White

@JvmName("black")
fun black(): Color = Color.Black

/**
 * The same radius on all four corners.
 */
@JvmName("roundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/**
 * A font from a font resource with the given weight and normal style.
 */
@JvmName("font")
fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)

/** A text style of the theme's type scale: size, weight, family, tracking and line height. */
@JvmName("textStyle")
fun textStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    fontFamily: FontFamily,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
): TextStyle = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight,
)

/**
 * [ButtonStyles.PlanButtonBox], the app's Compose theme, as Kotlin composables call it: [enabled]
 * picks its primary colour scheme, otherwise the secondary (dark) one.
 */
@Composable
fun PlanButtonBox(enabled: Boolean, content: @Composable () -> Unit) {
    // On the JVM a parameterless composable lambda takes the composer and an int of change flags,
    // hence the cast. currentComposer is the running composition, and 0 passes no change
    // information.
    @Suppress("UNCHECKED_CAST")
    ButtonStyles.PlanButtonBox(enabled, content as Function2<Composer, Int, Unit>, currentComposer, 0)
}
