package model

/**
 * The job the anime result screen is running: [index] is the string resource of its loading
 * message (e.g. R.string.popup_loading_anime_transform). A null Position in the screen state means
 * no job is running.
 */
data class Position(@JvmField val index: Int)
