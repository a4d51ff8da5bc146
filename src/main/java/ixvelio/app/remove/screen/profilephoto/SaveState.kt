package ixvelio.app.remove.screen.profilephoto

import app.data.model.SaveImageResult

/**
 * The last saved profile photo and what the screen still has to do with it.
 */
data class SaveState(
    val result: SaveImageResult? = null,
    val status: SaveStatus = SaveStatus.NONE,
)
