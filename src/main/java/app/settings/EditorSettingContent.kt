/*
 * Shows the editor settings screen inside an enabled PlanButtonBox, with a callback that finishes
 * the activity.
 */
package app.settings

import androidx.compose.runtime.Composable
import app.ui.theme.PlanButtonBox
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

@Composable
fun EditorSettingContent(
    activity: EditorSettingActivity
) {
    PlanButtonBox(enabled = true) {
        EditorSettingScreen({ activity.finish() })
    }
}
