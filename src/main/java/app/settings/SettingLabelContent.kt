/*
 * Composable lambdas for the settings title text and an outlined back-arrow icon.
 */
package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ixvelio.app.remove.R

val SettingLabel = @Composable {
    Text(
        text = stringResource(R.string.setting_label_remover),
    )
}

/**
 * The icon has a null content description, so accessibility services skip it.
 */
val SettingLabelIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = null
    )
}
