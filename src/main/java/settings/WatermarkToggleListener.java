/*
 * Saves the watermark switch state to preferences under enable_watermark, using the context from a
 * global holder, and logs an analytics event on every change.
 */
package settings;

import android.os.Bundle;
import android.widget.CompoundButton;

import analytics.Analytics;
import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;

public final class WatermarkToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceHelper.putBoolean(AppContextHolder.get(), "enable_watermark", isChecked);
        Bundle bundle = new Bundle();
        Analytics.getInstance().logEvent("SETTING_CLICK_WATERMARK", bundle);
    }
}
