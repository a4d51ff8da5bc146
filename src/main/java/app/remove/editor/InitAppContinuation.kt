package app.remove.editor

import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder

/** The flag that the Super Erase setting tooltip has been shown. */
private const val KEY_SUPER_ERASE_TOOLTIP_SHOWN = "super_erase_setting_tooltip_shown"

suspend fun initApp() {
    // Persists the init flag so this step runs only until it has been recorded.
    PreferenceHelper.putBoolean(AppContextHolder.get(), KEY_SUPER_ERASE_TOOLTIP_SHOWN, true)
}

fun isSuperEraseTooltipShown(): Boolean =
    PreferenceHelper.getBoolean(AppContextHolder.get(), KEY_SUPER_ERASE_TOOLTIP_SHOWN, false)
