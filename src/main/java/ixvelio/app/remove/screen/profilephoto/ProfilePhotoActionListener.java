/*
 * Handles the tier choice made in the profile photo selection popup. The pro choice stores the
 * requested action on the activity and launches the premium screen through the activity's
 * launcher. The standard choice shows an ad through the crop helper, with a PickActionHandler that
 * holds the same action and activity as the ad's callback.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Intent;

import app.base.PickActionHandler;

import app.billing.PremiumEntryMode;

import navigation.DialogFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import popup.TierSelectListener;

public final class ProfilePhotoActionListener implements TierSelectListener {
    public final ProfilePhotoActivity activity;
    public final Function0<Unit> resultCallback;

    public ProfilePhotoActionListener(ProfilePhotoActivity profilePhotoActivity, Function0<Unit> selectedAction) {
        this.activity = profilePhotoActivity;
        this.resultCallback = selectedAction;
    }

    @Override
    public final void onProTierSelected() {
        Function0<Unit> brushChangeListener = this.resultCallback;
        ProfilePhotoActivity profilePhotoActivity = this.activity;
        // The action is stored on the activity before the launch, so it is already in place when
        // the launched screen returns.
        profilePhotoActivity.setPendingAction(brushChangeListener);
        PremiumEntryMode premiumEntryMode = PremiumEntryMode.NORMAL;
        Intent intent = DialogFactory.premiumIntent(profilePhotoActivity, "select_profile_photo_popup", premiumEntryMode);
        profilePhotoActivity.getPickImageLauncher().launch(intent);
    }

    @Override
    public final void onStandardTierSelected() {
        ProfilePhotoActivity profilePhotoActivity = this.activity;
        // The cast lets PickActionHandler be passed as the one-argument callback that showAd
        // expects.
        profilePhotoActivity.getCropHelper().showAd(this.activity, (kotlin.jvm.functions.Function1) new PickActionHandler(9, this.resultCallback, this.activity));
    }
}
