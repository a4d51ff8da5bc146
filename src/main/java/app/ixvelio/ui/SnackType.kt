package app.ixvelio.ui

import android.graphics.Color

/** Kind of a snack message; [value] is the colour the message is shown in. */
enum class SnackType(val value: Int) {
    WARNING(Color.rgb(230, 81, 0)),
    SUCCESS(Color.rgb(46, 125, 50)),
}
