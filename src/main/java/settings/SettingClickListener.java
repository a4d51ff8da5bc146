/*
 * One click listener serves the settings screen's views. The action code given at construction
 * decides what a click does: close the screen, open the rating or share dialog, flip the switch,
 * show the privacy form, open the editor settings screen, open the terms or FAQ link, compose a
 * feedback email, or open the premium screen. Codes 0 to 9 each have their own case, and any other
 * value falls to the default premium case. Several actions first log an analytics event with an
 * empty bundle.
 */
package settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import sharing.EmailComposer;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.material.switchmaterial.SwitchMaterial;

import analytics.Analytics;
import popup.RatingDialogFragment;
import popup.ShareAppDialog;
import ixvelio.app.remove.databinding.SettingBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity settingActivity = this.activity;
        // Example: action 3 flips the switch, while action 42 falls to default and opens the
        // premium screen with the banner source.
        switch (this.action) {
            case 0:
                settingActivity.finish();
                return;
            case 1: {
                Bundle bundle = new Bundle();
                // The event is logged before the dialog is shown, and with an empty bundle only
                // the event name is recorded.
                Analytics.getInstance().logEvent("SETTING_CLICK_RATE", bundle);
                new RatingDialogFragment().show(settingActivity.getSupportFragmentManager(), "RatingDialogFragment");
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("SETTING_CLICK_SHARE", bundle);
                new ShareAppDialog().show(settingActivity.getSupportFragmentManager(), "ShareDialogFragment");
                return;
            }
            case 3: {
                SettingBinding settingBinding = settingActivity.binding;
                SwitchMaterial toggleSwitch = settingBinding.toggleSwitch;
                // setChecked fires the switch's checked-change listener, if one is attached,
                // whenever the state actually changes, so a click here acts just like tapping the
                // switch.
                toggleSwitch.setChecked(!toggleSwitch.isChecked());
                return;
            }
            case 4: {
                // Initializes the lazy value before handing the activity to the consent SDK.
                settingActivity.consentManager.getValue();
                SettingCallback callback = new SettingCallback();
                // The dismissal callback does nothing, so closing the form has no further effect
                // here.
                UserMessagingPlatform.showPrivacyOptionsForm(settingActivity, callback);
                return;
            }
            case 5:
                settingActivity.startActivity(new Intent(settingActivity, EditorSettingActivity.class));
                return;
            case 6: {
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("SETTING_CLICK_TOS", bundle);
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(settingActivity.getString(R.string.terms_of_service_url)));
                // startActivity throws ActivityNotFoundException when no app can handle the URL;
                // the catch block swallows that and any other exception.
                try {
                    settingActivity.startActivity(intent);
                } catch (Exception ignored) {
                    // The link is skipped when it cannot be opened.
                }
                return;
            }
            case 7: {
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("SETTING_CLICK_FAQ", bundle);
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(settingActivity.getString(R.string.faq_url)));
                try {
                    settingActivity.startActivity(intent);
                } catch (Exception ignored) {
                    // The link is skipped when it cannot be opened.
                }
                return;
            }
            case 8: {
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("SETTING_CLICK_FEEDBACK", bundle);
                // The fixed version text is passed as the format argument of the subject string
                // resource.
                String subject = settingActivity.getString(R.string.rating_email_subject, "5.6.1");
                EmailComposer.composeEmail(settingActivity, subject);
                return;
            }
            case 9: {
                Intent intent = new Intent(settingActivity, PremiumPlanActivity.class);
                // Case 9 and the default case differ only in this source extra; both pass
                // screen_mode 2.
                intent.putExtra("source", "setting_premium_plan");
                intent.putExtra("screen_mode", 2);
                settingActivity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(settingActivity, PremiumPlanActivity.class);
                intent.putExtra("source", "setting_premium_banner");
                intent.putExtra("screen_mode", 2);
                settingActivity.startActivity(intent);
                return;
            }
        }
    }
}
