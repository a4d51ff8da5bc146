package settings;

import callback.DoneCallback;

/**
 * Completion callback for the consent form. It deliberately does nothing.
 */
public final class SettingCallback implements DoneCallback {
    @Override
    public void onDone() {
        // No follow-up action.
    }
}
