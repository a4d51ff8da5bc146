package app.ixvelio.ui

/**
 * What the save button shows: the save action, enabled or disabled, or the go-pro prompt once the
 * free saves are used up (LIMIT).
 */
enum class SaveButtonState {
    DISABLE,
    ENABLE,
    LIMIT,
}
