package app.ixvelio.ui

/** How long a snack message stays before it hides itself; [value] is in milliseconds. */
enum class SnackDuration(val value: Long) {
    SHORT(2000L),
    LONG(3500L),
}
