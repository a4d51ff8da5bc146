/*
 * Subclasses fix the flag: NotLoading is false, the other two are true, and only LoadingWithTitle
 * adds a title resource id.
 */
package state

/** Whether a screen shows its loading dialog ([value]), and with which title. */
open class LoadingState(val value: Boolean)

object NotLoading : LoadingState(false)

object LoadingWithoutTitle : LoadingState(true)

class LoadingWithTitle(@JvmField val titleResId: Int) : LoadingState(true)
