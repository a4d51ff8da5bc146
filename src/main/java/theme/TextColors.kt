package theme

import androidx.compose.ui.graphics.Color

/** Main text on the plan cards and settings rows: the app's ink (`@color/ink600`). */
val PrimaryTextColor = Color(0xFF252638)

/** Secondary plan lines (period, monthly price, notes, struck-through price): `@color/ink400`. */
val SecondaryTextColor = Color(0xFF8C8D9C)
