/*
 * Compose UI of the editor settings: a title row with a back button, then one section holding the
 * show-consent switch. The switch reads the host activity's SettingsViewModel flow as Compose
 * state. Each toggle goes back through setShowConsent, which updates that flow, so the next
 * recomposition moves the switch.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

/**
 * The editor settings screen: a back arrow (SettingLabelIcon) with the screen title, then the
 * "Remover" section (SettingLabel) with the show-consent switch of the host activity's
 * SettingsViewModel.
 */
@Composable
fun EditorSettingScreen(onBack: () -> Unit) {
    // The cast only succeeds when the composition's context is an EditorSettingActivity itself; in
    // a preview or any other host it throws ClassCastException.
    val viewModel = (LocalContext.current as EditorSettingActivity).viewModel
    // Starts from the flow's current value and recomposes whenever it changes.
    val showConsent by viewModel.showConsent.collectAsState()
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
        // safeDrawingPadding comes after background, so the colour also fills behind the system
        // bars while the content stays clear of them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .safeDrawingPadding()
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack, content = SettingLabelIcon)
                Text(
                    text = stringResource(R.string.setting_editor),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
            }
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Only the section label takes the primary colour; the switch row after it keeps
                // onBackground.
                ProvideSectionStyle { SettingLabel() }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the label all spare width, pushing the switch to the row's
                    // end.
                    Text(
                        text = stringResource(R.string.editor_setting_show_consent),
                        modifier = Modifier.weight(1f),
                    )
                    // The switch keeps no state of its own: it moves only because setShowConsent
                    // updates the collected flow.
                    Switch(checked = showConsent, onCheckedChange = { viewModel.setShowConsent(it) })
                }
            }
        }
    }
}

@Composable
private fun ProvideSectionStyle(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary, content = content)
}
