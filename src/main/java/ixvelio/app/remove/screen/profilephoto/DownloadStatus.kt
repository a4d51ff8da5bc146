/*
 * savePhoto maps SAVE to SaveStatus.SAVED and SHARE to SaveStatus.SHARED.
 */
package ixvelio.app.remove.screen.profilephoto

/**
 * What a gallery save of the profile photo was requested for: keeping it (SAVE) or handing it on
 * to the share sheet (SHARE).
 */
enum class DownloadStatus {
    SAVE,
    SHARE
}
