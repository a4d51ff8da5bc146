/*
 * Tells the profile photo screen whether a finished save still needs handling, and how.
 */
package ixvelio.app.remove.screen.profilephoto

/**
 * Outcome of the last save request on the profile photo screen that the screen has not handled
 * yet: NONE once handled, SAVED to show the saved-image popup, SHARED to open the share sheet.
 */
enum class SaveStatus {
    NONE,
    SAVED,
    SHARED
}
