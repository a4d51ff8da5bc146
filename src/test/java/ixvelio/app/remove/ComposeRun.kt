/*
 * Lets tests inspect and drive Compose screens without the Compose test library. nodes walks the
 * view tree for Compose roots and reads their semantics trees; shows and click build on it and
 * match a node's Text entries exactly against the given string. RemoteValues sits beside these
 * helpers and lays test values over the remote config's current ones through its defaults.
 */
package ixvelio.app.remove

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Test helper for Compose screens (no compose-ui-test here): reads and clicks their semantics. */
internal object ComposeRun {

    /** The merged semantics nodes of every Compose root in [activity]'s window. */
    fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    /** The merged semantics nodes of every Compose root under [top] (a window's decor view, e.g. a dialog's). */
    fun nodes(top: View): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            // A Compose root can itself hold further views, so the walk goes on into it as into
            // any ViewGroup.
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(top)
        // Merged nodes carry their descendants' text, so a button's label is found on the
        // clickable node itself.
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /**
     * A node can hold several texts; when it has no Text property the list is empty, not null.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** True when some node shows [text]. */
    fun shows(activity: Activity, text: String): Boolean = shows(activity.window.decorView, text)

    /** As [shows], under the window root [top]. */
    fun shows(top: View, text: String): Boolean = nodes(top).any { text in texts(it) }

    /** Clicks the first clickable node showing [text]; false when there is none or it is disabled. */
    fun click(activity: Activity, text: String): Boolean = click(activity.window.decorView, text)

    /** As [click], under the window root [top]. */
    fun click(top: View, text: String): Boolean {
        val node = nodes(top).firstOrNull { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: return false
        // Disabled is a marker property: its mere presence means the node is disabled.
        if (node.config.getOrNull(SemanticsProperties.Disabled) != null) return false
        // The action reports whether it handled the click; a null action counts as not clicked.
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }
}

/** Test helper: remote config values set the way the app sets them (setDefaultsAsync), over the app's own. */
internal object RemoteValues {
    fun set(vararg values: Pair<String, Any>) {
        val config = FirebaseRemoteConfig.getInstance()
        val all = HashMap<String, Any>()
        // Every current value is copied as a string first, so keys not passed in keep their value
        // in the defaults map set below.
        config.all.forEach { (key, value) -> all[key] = value.asString() }
        values.forEach { (key, value) -> all[key] = value }
        config.setDefaultsAsync(all)
    }
}
