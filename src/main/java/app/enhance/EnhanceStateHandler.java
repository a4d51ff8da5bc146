package app.enhance;

import android.view.View;
import android.widget.TextView;

import app.base.StandardDialogButton;
import app.coroutine.PreferenceHelper;
import app.viewbinding.EnhanceImageBinding;
import appcontext.AppContextHolder;
import popup.DialogActionPopup;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;
import state.EnhanceState;
import state.EnhanceStatus;

/**
 * Coroutine handler that applies the UI effect matching each {@link EnhanceState} of the enhance screen.
 */
public final class EnhanceStateHandler extends wj.i_2 implements dk.n_2 {

    /**
     * Holds the state value bound by create(); invokeSuspend reads it back as an EnhanceState.
     */
    public Object state;
    public final EnhanceImageActivity activity;

    public EnhanceStateHandler(EnhanceImageActivity activity, uj.f_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final uj.f_2 create(Object value, uj.f_2 continuation) {
        EnhanceStateHandler anonymousInnerClass = new EnhanceStateHandler(activity, continuation);
        anonymousInnerClass.state = value;
        return anonymousInnerClass;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Each emitted state gets a fresh handler so the bound state never leaks between
        // emissions; the body runs to completion without suspending.
        EnhanceStateHandler handler = (EnhanceStateHandler) create((EnhanceState) state, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qj.z_2 unit = qj.z_2.a;
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        EnhanceState status = (EnhanceState) state;
        // States are matched by equality in sequence; INITIAL and IDLE fall through with no UI
        // change, and any unlisted state does nothing either.
        if (oc.l_2.e((Object) status, (Object) EnhanceStatus.ENHANCING)) {
            EnhanceImageBinding binding = activity.binding;
            oc.l_2.h(binding);
            View blockView = binding.blockView;
            oc.l_2.j(blockView, "blockView");
            // 0 is View.VISIBLE: the block view covers the screen while enhancing, and 8
            // (View.GONE) hides retry so it cannot be pressed mid-request.
            blockView.setVisibility(0);
            EnhanceImageBinding binding2 = activity.binding;
            oc.l_2.h(binding2);
            View btnRetry = binding2.btnRetry;
            oc.l_2.j(btnRetry, "btnRetry");
            btnRetry.setVisibility(8);
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.ENHANCED)) {
            EnhanceImageBinding binding3 = activity.binding;
            oc.l_2.h(binding3);
            View blockView2 = binding3.blockView;
            oc.l_2.j(blockView2, "blockView");
            // Unblocks the screen once the result is in; 8 is View.GONE.
            blockView2.setVisibility(8);
            com.facebook.appevents.j_2.h0(activity);
            IxveLioApplication application = IxveLioApplication.instance;
            // Show the tutorial until both the slider and the models tutorial have been seen
            if (!PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false)
                    || !PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                EnhanceImageBinding binding4 = activity.binding;
                oc.l_2.h(binding4);
                TutorialInflateListener inflateListener = new TutorialInflateListener(activity);
                // The listener is set before inflating so it sees the inflate triggered just
                // below.
                binding4.tutorialStub.setOnInflateListener(inflateListener);
                // A ViewStub can be inflated only once, so a second ENHANCED state with the
                // tutorial already shown must skip inflate().
                if (activity.tutorialView == null) {
                    EnhanceImageBinding binding5 = activity.binding;
                    oc.l_2.h(binding5);
                    binding5.tutorialStub.inflate();
                }
            }
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.ENHANCE_FAILED)) {
            activity.showError();
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.NETWORK_ERROR)) {
            activity.showRetry();
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.INITIAL) || oc.l_2.e((Object) status, (Object) EnhanceStatus.IDLE)) {
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.SAVING)) {
            String string = activity.getString(R.string.popup_loading_save_image);
            oc.l_2.j(string, "getString(...)");
            activity.showLoading(string);
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.SAVE_FAILED)) {
            activity.showError();
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.CANCELLED)) {
            activity.hideLoading();
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.SAVED)) {
            // Only non-premium saves count toward usage; the saved-image counter below grows for
            // every user.
            if (!activity.isPremium) {
                PreferenceHelper.setUsageCount(PreferenceHelper.getUsageCount() + 1);
            }
            IxveLioApplication application2 = IxveLioApplication.instance;
            // A missing key is read as the stored default, so the first save writes that default
            // plus one.
            int count = PreferenceHelper.getInt(AppContextHolder.get(), "SAVED_ENHANCE_IMAGE_COUNT") + 1;
            PreferenceHelper.putInt(AppContextHolder.get(), count, "SAVED_ENHANCE_IMAGE_COUNT");
            activity.hideLoading();
            // Loading is hidden before opening the result so no loading popup stays over the next
            // screen.
            activity.openResult(activity.getViewModel().outputPath, "", "");
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.NO_FACES_DETECTED)) {
            for (TextView textView : activity.optionViews) {
                Object resource = t2.g_2.a;
                // Greys out every option view because no faces were found to apply a model to.
                textView.setTextColor(t2.d_2.a(activity, R.color.ink400));
            }
            String string2 = activity.getString(R.string.popup_no_detected_faces_body);
            oc.l_2.j(string2, "getString(...)");
            StandardDialogButton picturePositiveButton = new StandardDialogButton(activity, 2);
            DialogActionPopup nDialogActionPopup = new DialogActionPopup();
            // Title is set twice to the empty string; the second assignment has no further effect.
            nDialogActionPopup.title = "";
            nDialogActionPopup.message = string2;
            nDialogActionPopup.title = "";
            nDialogActionPopup.negativeText = null;
            nDialogActionPopup.onPositiveClick = picturePositiveButton;
            // Not cancelable, so the user must press the positive button to dismiss.
            nDialogActionPopup.setCancelable(false);
            nDialogActionPopup.onNegativeClick = null;
            // 17 is Gravity.CENTER.
            nDialogActionPopup.messageGravity = 17;
            nDialogActionPopup.icon = null;
            nDialogActionPopup.show(activity.getSupportFragmentManager(), (String) null);
        } else if (oc.l_2.e((Object) status, (Object) EnhanceStatus.FACES_RESET)) {
            FacesController facesController = activity.faceController;
            // faceController is set up later than construction; reaching here before that throws
            // instead of clearing.
            if (facesController != null) {
                facesController.clear();
                activity.getViewModel().resetFaces();
                return unit;
            } else {
                oc.l_2.X("faceController");
                throw null;
            }
        }
        return unit;
    }
}
