/*
 * Hosts the editor settings as Compose content, passing the activity itself to
 * EditorSettingContent; the activity holds no state of its own apart from its Koin view model.
 */
package ixvelio.app.remove.screen.setting.editor

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.settings.EditorSettingContent
import app.settings.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Editor settings, opened from the settings screen (row 5, premium users). Back finishes it.
 */
class EditorSettingActivity : AppCompatActivity() {

    /**
     * Public, and resolved by Koin the first time it is read.
     */
    val viewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { EditorSettingContent(this) }
    }
}
