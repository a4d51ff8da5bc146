package progress

/**
 * A loading step that shows progress: [value] is the percentage done (0..100) of the server job
 * the screen waits on (restoration). A null ProgressLoading in a screen state means nothing is
 * loading.
 */
data class ProgressLoading(@JvmField val value: Int)
