package event

/**
 * A one-off "select this position" request carried in a UI state: each instance is a new event,
 * so asking for the same index twice is still seen as two requests.
 */
class IndexEvent(@JvmField val index: Int) {
    /** Set once the screen has acted on it. */
    @JvmField var handled: Boolean = false

    /** The index the first time it is asked for, null afterwards. */
    fun consume(): Int? = if (handled) null else index.also { handled = true }
}
