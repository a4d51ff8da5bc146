package app.settings

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

@Composable
fun EditorSettingContent(
    activity: EditorSettingActivity
) {
    // The dark app theme; finishing the activity is the only back action passed to the screen.
    AppTheme(darkTheme = true) {
        EditorSettingScreen({ activity.finish() })
    }
}
