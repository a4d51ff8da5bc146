/*
 * The sheet's result is read back by ordinal, so 0 means SELECT_MORE_PHOTOS and 1 means
 * OPEN_SETTINGS; reordering the entries changes that meaning.
 */
package ixvelio.app.remove.screen.picker

/**
 * What the user picked in UpdatePermissionSheet while media access is partial: ask again to
 * select more photos, or open the app's system settings. The sheet sends the ordinal under
 * "selected_option" in its "update_permission" fragment result.
 */
enum class PermissionOption {
    SELECT_MORE_PHOTOS,
    OPEN_SETTINGS,
}
