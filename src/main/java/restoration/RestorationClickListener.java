/*
 * A single click listener class serves every button on the restoration screen, choosing its
 * behaviour from the action code fixed at construction. Most actions forward to the activity's
 * view model, and the tab switches also log an analytics event. The save action chooses between
 * saving, the daily-limit sheet and the tier picker.
 */
package restoration;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.Analytics;

import navigation.DialogFactory;

import kotlin.jvm.internal.Intrinsics;

import app.velrirel.MediaType;
import app.velrirel.ShareCallback;

import popup.DailyLimitSheetFragment;
import popup.TierPickerDialog;

import app.coroutine.PreferenceHelper;

import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class RestorationClickListener implements View.OnClickListener {
    /**
     * Codes: 0 reloads, 1 picks the image tab, 2 the video tab, 3 goes back, 4 saves, and 5 to 7
     * share to ALL, FB and INSTA. Any other value, negatives included, shares to TIKTOK.
     */
    public final int action;
    public final RestorationActivity activity;

    public RestorationClickListener(RestorationActivity restorationActivity, int action) {
        this.action = action;
        this.activity = restorationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int action = this.action;
        RestorationActivity restorationActivity = this.activity;
        switch (action) {
            case 0: {
                int classId = RestorationActivity.classId;
                // Throws if the activity reference is null, before any view model call.
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                // Each click starts a new restoration load; earlier loads are not cancelled here.
                restorationActivity.getViewModel().loadRestoration();
                return;
            }
            case 1: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                restorationActivity.getViewModel().switchTab(MediaType.IMAGE);
                // The event is logged after the tab has changed, with an empty bundle.
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("RESTORATION_SWITCH_IMAGE", bundle);
                return;
            }
            case 2: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                restorationActivity.getViewModel().switchTab(MediaType.VIDEO);
                Bundle bundle2 = new Bundle();
                Analytics.getInstance().logEvent("RESTORATION_SWITCH_VIDEO", bundle2);
                return;
            }
            case 3: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                restorationActivity.onBackPressed();
                return;
            }
            case 4: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                // Premium users save straight away and skip every limit check.
                if (PreferenceHelper.isPremium()) {
                    restorationActivity.getViewModel().onSaveClicked();
                    return;
                } else if (restorationActivity.getViewModel().isCounterExceeded("restoration")) {
                    int defaultKey = DailyLimitSheetFragment.DEFAULT_KEY;
                    FragmentManager supportFragmentManager = restorationActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    DialogFactory.showDailyLimitSheet(supportFragmentManager, "restoration");
                    return;
                } else {
                    int defaultState = TierPickerDialog.DEFAULT_STATE;
                    // The restoration key goes to the dialog factory, while show receives its own
                    // fragment tag.
                    DialogFactory.newTierPickerDialog("restoration").show(restorationActivity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                    return;
                }
            }
            case 5: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                // All share codes reach shareResult, which picks image or video sharing from the
                // current tab.
                restorationActivity.getViewModel().shareResult(ShareCallback.ALL);
                return;
            }
            case 6: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                restorationActivity.getViewModel().shareResult(ShareCallback.FB);
                return;
            }
            case 7: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                restorationActivity.getViewModel().shareResult(ShareCallback.INSTA);
                return;
            }
            default: {
                int classId = RestorationActivity.classId;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                restorationActivity.getViewModel().shareResult(ShareCallback.TIKTOK);
                return;
            }
        }
    }
}
