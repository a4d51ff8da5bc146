/*
 * A callback object whose invoke returns Unit at once, whatever activity and kind it was built
 * with.
 */
package listeners

import app.base.BaseActivity

/**
 * The optional update prompt's dismiss callback (BaseActivity.onCreate, kind 23): the prompt
 * leaves the screen as it was, so closing it starts nothing.
 */
class ActivityAction(private val activity: BaseActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
