package ixvelio.app.remove.screen.profilephoto;

import app.ads.AdsController;

import android.content.Intent;

import app.base.PickActionHandler;

import app.billing.PremiumEntryMode;

import dialogs.DialogFactory;

import functions.BrushChangeListener;

import popup.TierSelectListener;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

/**
 * Routes the tier choice from the popup: pro opens the premium plan screen, standard shows an ad
 * first.
 */
public final class ProfilePhotoActionListener implements TierSelectListener {
    public final ProfilePhotoActivity activity;
    public final BrushChangeListener resultCallback;

    public ProfilePhotoActionListener(ProfilePhotoActivity profilePhotoActivity, ProfilePhotoSelectedAction selectedAction) {
        this.activity = profilePhotoActivity;
        this.resultCallback = selectedAction;
    }

    @Override
    public final void onProTierSelected() {
        BrushChangeListener brushChangeListener = this.resultCallback;
        ProfilePhotoActivity profilePhotoActivity = this.activity;
        // Keeps the callback on the activity so it can run after the premium screen returns.
        profilePhotoActivity.analytics = brushChangeListener;
        PremiumEntryMode premiumEntryMode = PremiumEntryMode.NORMAL;
        int i10 = PremiumPlanActivity.DEFAULT_INDEX;
        Intent intent = DialogFactory.createIntent(profilePhotoActivity, "select_profile_photo_popup", premiumEntryMode);
        profilePhotoActivity.pickImageLauncher.a(intent);
    }

    @Override
    public final void onStandardTierSelected() {
        ProfilePhotoActivity profilePhotoActivity = this.activity;
        ((AdsController) profilePhotoActivity.cropHelper.getValue()).showAd(this.activity, new PickActionHandler(9, this.resultCallback, this.activity));
    }
}
