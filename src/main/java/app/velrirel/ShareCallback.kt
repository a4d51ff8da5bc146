/*
 * Share targets offered for a result: the system chooser or one app.
 */
package app.velrirel

/** Where a result is shared: ALL opens the system chooser, the others one app each. */
enum class ShareCallback {
    ALL,
    FB,
    INSTA,
    TIKTOK,
}
