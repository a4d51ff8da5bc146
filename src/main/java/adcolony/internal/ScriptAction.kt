/*
 * Wraps one deferred web view command as a no-argument function: invoking it dispatches on kind to
 * inject custom_js, apply visibility or bounds from the CommandMessage, or set transparency from
 * its transparent argument, then returns Unit.
 */
package adcolony.internal

import kotlin.jvm.internal.Lambda

class ScriptAction(
    @JvmField
    val webView: MraidWebView,
    @JvmField
    val resources: CommandMessage,
    @JvmField
    val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val unit = Unit
        when (kind) {
            0 -> this.run()
            1 -> this.run()
            2 -> this.run()
            else -> this.run()
        }
        return unit
    }

    fun run() {
        when (kind) {
            0 -> webView.injectScript(this.resources.args.getString("custom_js"))
            1 -> webView.setVisible(this.resources)
            2 -> webView.setBounds(this.resources)
            else -> MraidWebView.applyTransparency(webView, this.resources.args.getBoolean("transparent"))
        }
    }
}
