package theme

import androidx.compose.ui.graphics.Color

/** The plan cards' palette as Compose colours (app.ui.theme.ThemeColors holds them as packed longs). */
object ThemeColors {
    /** Secondary plan lines: `@color/ink400`. */
    val mutedBlue: Color = SecondaryTextColor

    /** Unselected badge and radio: `@color/ink_500`. */
    val slateGrey: Color = Color(app.ui.theme.ThemeColors.slateGrey.toULong())

    /** The selected radio: the app's primary blue (`@color/primary`). */
    val accent: Color = Color(app.ui.theme.ThemeColors.blue.toULong())
}
