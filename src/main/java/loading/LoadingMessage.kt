package loading

/** A loading step whose dialog shows the text [messageRes] (e.g. "Enhancing…"). */
data class LoadingMessage(val messageRes: Int)
