/*
 * Coroutine body that takes one EnhanceState and turns it into UI work on the enhance activity.
 * That work covers blocking the screen while enhancing, starting the tutorial after enhancement,
 * error, retry and loading popups, save counting and navigation, the no-faces dialog and face
 * reset. create binds a fresh instance to the activity and stores the value; invoke runs
 * invokeSuspend once and returns Unit, since no branch suspends. States are tested for equality in
 * a fixed order; INITIAL, IDLE and any unmatched value leave the screen unchanged.
 */
package app.enhance;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.StandardDialogButton;
import app.coroutine.PreferenceHelper;
import ixvelio.app.remove.databinding.ActivityEnhanceImageBinding;
import appcontext.AppContextHolder;
import popup.DialogActionPopup;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;
import state.EnhanceState;
import state.EnhanceStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine handler that applies the UI effect matching each {@link EnhanceState} of the enhance screen.
 */
public final class EnhanceStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create and cast to EnhanceState in invokeSuspend.
     */
    public Object state;
    public final EnhanceImageActivity activity;

    public EnhanceStateHandler(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EnhanceStateHandler anonymousInnerClass = new EnhanceStateHandler(activity, continuation);
        anonymousInnerClass.state = value;
        return anonymousInnerClass;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        EnhanceStateHandler handler = (EnhanceStateHandler) create((EnhanceState) state, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EnhanceState status = (EnhanceState) state;
        // ENHANCING shows blockView and hides the retry button.
        if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.ENHANCING)) {
            ActivityEnhanceImageBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            View blockView = binding.blockView;
            Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
            blockView.setVisibility(0);
            ActivityEnhanceImageBinding binding2 = activity.binding;
            Intrinsics.checkNotNull(binding2);
            View btnRetry = binding2.btnRetry;
            Intrinsics.checkNotNullExpressionValue(btnRetry, "btnRetry");
            btnRetry.setVisibility(8);
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.ENHANCED)) {
            ActivityEnhanceImageBinding binding3 = activity.binding;
            Intrinsics.checkNotNull(binding3);
            View blockView2 = binding3.blockView;
            Intrinsics.checkNotNullExpressionValue(blockView2, "blockView");
            // Hiding blockView undoes what the ENHANCING branch showed.
            blockView2.setVisibility(8);
            // An obfuscated library helper ran here (com.facebook.appevents.j_2.h0(activity)); its body is not in the tree.
            IxveLioApplication application = IxveLioApplication.Companion.getInstance();
            // Show the tutorial until both the slider and the models tutorial have been seen
            if (!PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false)
                    || !PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                ActivityEnhanceImageBinding binding4 = activity.binding;
                Intrinsics.checkNotNull(binding4);
                // The inflate listener is attached before inflate is called so it sees the
                // inflation. inflate is skipped while activity.tutorialView is already set, so a
                // repeated ENHANCED state does not inflate the stub again.
                TutorialInflateListener inflateListener = new TutorialInflateListener(activity);
                binding4.tutorialStub.setOnInflateListener(inflateListener);
                if (activity.tutorialView == null) {
                    ActivityEnhanceImageBinding binding5 = activity.binding;
                    Intrinsics.checkNotNull(binding5);
                    binding5.tutorialStub.inflate();
                }
            }
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.ENHANCE_FAILED)) {
            // ENHANCE_FAILED and SAVE_FAILED both end in showError, so the two failures look the
            // same on screen.
            activity.showError();
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.NETWORK_ERROR)) {
            // NETWORK_ERROR goes to showRetry instead of the error popup.
            activity.showRetry();
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.INITIAL) || Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.IDLE)) {
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.SAVING)) {
            String string = activity.getString(R.string.popup_loading_save_image);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // SAVING shows the loading popup; SAVED and CANCELLED are the branches that hide it.
            activity.showLoading(string);
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.SAVE_FAILED)) {
            activity.showError();
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.CANCELLED)) {
            activity.hideLoading();
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.SAVED)) {
            // Non-premium users get the shared usage count raised by one per save; premium saves
            // leave it unchanged.
            if (!activity.isPremium) {
                PreferenceHelper.setUsageCount(PreferenceHelper.getUsageCount() + 1);
            }
            IxveLioApplication application2 = IxveLioApplication.Companion.getInstance();
            // The saved-image counter is read and written back plus one: a stored 4 becomes 5.
            // Note that putInt takes the value before the key.
            int count = PreferenceHelper.getInt(AppContextHolder.get(), "SAVED_ENHANCE_IMAGE_COUNT") + 1;
            PreferenceHelper.putInt(AppContextHolder.get(), count, "SAVED_ENHANCE_IMAGE_COUNT");
            activity.hideLoading();
            // Loading is hidden before openResult, which gets the view model's open pack and two
            // empty strings.
            activity.openResult(activity.getViewModel().getOpenPack(), "", "");
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.NO_FACES_DETECTED)) {
            for (TextView textView : activity.optionViews) {
                // An obfuscated library field was read here (t2.g_2.a); nothing used it.
                // Greys out every option view because no faces were found to apply a model to.
                textView.setTextColor(ContextCompat.getColor(activity, R.color.ink400));
            }
            String string2 = activity.getString(R.string.popup_no_detected_faces_body);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            // StandardDialogButton built with the activity and 2 becomes the only action, since
            // the negative action stays null.
            StandardDialogButton picturePositiveButton = new StandardDialogButton(activity, 2);
            DialogActionPopup nDialogActionPopup = new DialogActionPopup();
            nDialogActionPopup.title = "";
            nDialogActionPopup.message = string2;
            nDialogActionPopup.title = "";
            nDialogActionPopup.negativeAction = null;
            nDialogActionPopup.positiveAction = picturePositiveButton;
            // With cancelling off, the dialog stays until its positive action is used; the message
            // gravity is 17 and no icon is set.
            nDialogActionPopup.setCancelable(false);
            nDialogActionPopup.negativeAction = null;
            nDialogActionPopup.messageGravity = 17;
            nDialogActionPopup.iconRes = null;
            nDialogActionPopup.show(activity.getSupportFragmentManager(), (String) null);
        } else if (Intrinsics.areEqual((Object) status, (Object) EnhanceStatus.FACES_RESET)) {
            // The controller is cleared before the view model resets its faces. An uninitialised
            // faceController throws before the view model is touched.
            FacesController facesController = activity.faceController;
            if (facesController != null) {
                facesController.clear();
                activity.getViewModel().resetFaces();
                return unit;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
        }
        return unit;
    }
}
