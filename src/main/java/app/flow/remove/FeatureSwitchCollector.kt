package app.flow.remove

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose suspending emit the screens' collect continuations (settings, restoration,
 * restyle, enhance, picker, profile photo, remove object) resume.
 */
fun interface FeatureSwitchCollector : FlowCollector<Any?>
