/*
 * Passes values from a collected flow, or from a direct toggle call, to one of several targets,
 * with the branch picked by the kind number fixed at construction. emit switches on kind. Some
 * kinds forward the value to a channel or callback and pass up the suspension marker when that
 * call suspends. Others update views on a settings, picker, background-edit or restyle screen and
 * return Unit at once. onToggled holds the boolean branches that kinds 0 and 7 use, and the
 * runtime type of target must match kind.
 */
package app.lambdas;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.a3_2;
import androidx.compose.ui.platform.t1_2;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.coroutine.DataSource;
import app.coroutine.GradientSpan;
import app.coroutine.PreferenceHelper;
import app.data.model.SaveImageResult;
import app.purchase.FeatureFlags;
import app.ixvelio.ui.SaveButtonState;
import app.viewbinding.SettingBinding;
import app.viewbinding.ZoomPreviewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

import java.io.File;
import java.util.List;

import compose.applier.StateHolder;

import appcontext.AppContextHolder;

import imageloading.ImageLoader;
import imageloading.ImageLoaders;
import imageloading.LoaderBuilder;

import requests.RequestBuilder;

import restyle.RestyleUiState;

import settings.SettingClickListener;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.data.FetchConfig;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.picker.ImagePickerController;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import coroutines.Continuation2;
import suspension.CoroutineSingletons;
import core.Unit;
import runtime.Intrinsics;
import channels.PickStateChannel;
import channels.SignalChannel;
import flow.Collector;
import flow.MutableStateFlow;

import paging.PageChannel;
import paging.PageData;

/**
 * Flow collector whose behaviour is selected by {@code kind}; each case forwards
 * emitted values to its {@code target}.
 */
public final class ActionCollector implements Collector {

    /**
     * Selects the branch in both emit and onToggled; values 0 to 7 have their own emit cases and
     * any other value, negative included, falls to the DataSource case.
     */
    public final int kind;
    /**
     * Receiver of forwarded values; its runtime type must match kind, e.g. kind 6 expects a
     * RestyleActivity and kind 3 a SignalChannel, or the cast in that branch throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Pairs a target with an explicit kind; nothing here checks that the two match.
     */
    public ActionCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 2, the channel-send case of emit, and rejects a null channel before storing
     * it.
     */
    public ActionCollector(PageChannel channel) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.target = channel;
    }

    /**
     * Kind 0 stores the flag in the StateHolder, and every other kind treats target as a
     * SettingActivity. Returns Unit so emit can hand the result straight back.
     */
    public final Object onToggled(boolean enabled) {
        Unit unit = Unit.INSTANCE;
        int k = this.kind;
        Object t = this.target;

        switch (k) {
            case 0:
                ((StateHolder) t).setValue(Boolean.valueOf(enabled));
                return unit;

            default:
                SettingActivity activity = (SettingActivity) t;
                SettingBinding binding = activity.binding;
                // binding is re-read before each step, and a null binding throws the
                // uninitialized-property exception, so this branch must run only after the
                // activity has assigned its binding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Premium section visibility
                View layoutPremiumPlan = binding.layoutPremiumPlan;
                Intrinsics.checkNotNullExpressionValue(layoutPremiumPlan, "layoutPremiumPlan");
                // 0 and 8 are View.VISIBLE and View.GONE: the premium block shows when enabled is
                // true and the unlock banner when it is false, so exactly one of the two is
                // visible after each call.
                layoutPremiumPlan.setVisibility(enabled ? 0 : 8);

                // Banner section visibility (inverse of enabled)
                SettingBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bannerUnlockPro = binding2.bannerUnlockPro;
                Intrinsics.checkNotNullExpressionValue(bannerUnlockPro, "bannerUnlockPro");
                bannerUnlockPro.setVisibility(!enabled ? 0 : 8);

                // Set click listeners for both sections
                SettingBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both rows get a listener on every toggle; setOnClickListener replaces any
                // earlier listener, so repeated toggles do not stack them.
                SettingClickListener layoutPremiumPlan2 = new SettingClickListener(activity, 9);
                binding3.layoutPremiumPlan.setOnClickListener(layoutPremiumPlan2);

                SettingBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SettingClickListener bannerUnlockPro2 = new SettingClickListener(activity, 10);
                binding4.bannerUnlockPro.setOnClickListener(bannerUnlockPro2);

                // Handle gradient text in pro title
                SettingBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String proTitle = activity.getString(R.string.premium_plan_purchased_title);
                // Plain text is set first so the title reads correctly even when the gradient has
                // to wait for layout.
                binding5.tvProTitle.setText(proTitle);

                SettingBinding binding6 = activity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View tvProTitle = binding6.tvProTitle;
                Intrinsics.checkNotNullExpressionValue(tvProTitle, "tvProTitle");
                // GradientSpan is built from the view's current width and line height, which are
                // only taken once the view is laid out with no layout pending; otherwise a
                // layout-change listener is registered on the title and no span is applied now.
                if (ViewCompat.isLaidOut(tvProTitle) && !tvProTitle.isLayoutRequested()) {
                    SettingBinding binding7 = activity.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                    String proTitle2 = activity.getString(R.string.premium_plan_purchased_title);
                    int startColor = Color.parseColor("#0DFFFF");
                    int endColor = Color.parseColor("#A400BF");

                    SettingBinding binding8 = activity.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int width = binding8.tvProTitle.getWidth();

                    SettingBinding binding9 = activity.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int lineHeight = binding9.tvProTitle.getLineHeight();

                    GradientSpan gradientSpan = new GradientSpan(startColor, endColor, width, lineHeight);
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span covers exactly the
                    // appended title text.
                    int flags = 33;
                    spannableBuilder.append(proTitle2, gradientSpan, flags);

                    CharSequence gradientText = new SpannedString(spannableBuilder);
                    binding7.tvProTitle.setText(gradientText);
                } else {
                    tvProTitle.addOnLayoutChangeListener(new a3_2(activity, 7));
                }

                // Editor settings visibility
                SettingBinding binding7b = activity.binding;
                if (binding7b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View layoutEditorSetting = binding7b.layoutEditorSetting;
                Intrinsics.checkNotNullExpressionValue(layoutEditorSetting, "layoutEditorSetting");
                // The editor settings row follows the premium block and shows only when enabled is
                // true.
                layoutEditorSetting.setVisibility(enabled ? 0 : 8);

                SettingBinding binding8b = activity.binding;
                if (binding8b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SettingClickListener layoutEditorSetting2 = new SettingClickListener(activity, 5);
                binding8b.layoutEditorSetting.setOnClickListener(layoutEditorSetting2);

                // Watermark visibility — depends on feature flag AND premium status
                SettingBinding binding9b = activity.binding;
                if (binding9b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View layoutWatermark = binding9b.layoutWatermark;
                Intrinsics.checkNotNullExpressionValue(layoutWatermark, "layoutWatermark");
                // Watermark row: shown only when enabled is false and
                // com.facebook.appevents.j_2.g0 accepts the config's watermark flag; when
                // getFetchConfig returns null, null is passed to that check.
                FeatureFlags featureFlags = FeatureFlags.instance;
                FetchConfig fetchConfig = FeatureFlags.getFetchConfig();
                layoutWatermark.setVisibility(
                        (com.facebook.appevents.j_2.g0(fetchConfig != null ? fetchConfig.getEnableWaterMark() : null) && !enabled) ? 0 : 8
                );

                // Divider visibility — visible only if watermark section is visible
                SettingBinding binding10 = activity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The divider copies the watermark row's visibility set just above, so this step
                // must stay after it; e.g. enabled true hides the watermark row and therefore the
                // divider too.
                View dividerWaterMark = binding10.dividerWaterMark;
                Intrinsics.checkNotNullExpressionValue(dividerWaterMark, "dividerWaterMark");
                SettingBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View layoutWatermark2 = binding11.layoutWatermark;
                Intrinsics.checkNotNullExpressionValue(layoutWatermark2, "layoutWatermark");
                dividerWaterMark.setVisibility(layoutWatermark2.getVisibility() == 0 ? 0 : 8);

                return unit;
        }
    }

    /**
     * Branches that call a suspending target return CoroutineSingletons.COROUTINE_SUSPENDED
     * unchanged when that call suspends, so the collecting coroutine waits for it to finish before
     * the next value; every other path returns Unit.
     */
    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        Object unit = Unit.INSTANCE;
        int k = this.kind;
        Object t = this.target;

        switch (k) {
            case 0: {
                // Kinds 0 and 7 share this path; onToggled then picks the StateHolder branch for 0
                // and the SettingActivity branch for 7. A value that is not a Boolean throws
                // ClassCastException.
                onToggled(((Boolean) value).booleanValue());
                return unit;
            }

            case 1: {
                // Any Number is accepted and narrowed to float before being passed to the target's
                // a.d.
                float fraction = ((Number) value).floatValue();
                ((t1_2) t).a.d(fraction);
                return unit;
            }

            case 2: {
                // send may suspend; the marker is passed up so the flow does not emit again until
                // the send has finished.
                Object pickResult = ((PickStateChannel) t).send(value, continuation);
                if (pickResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return pickResult;
                }
                return unit;
            }

            case 3: {
                // This branch never suspends: trySend's result is not checked, and Unit is
                // returned whatever it reports.
                Unit signal = (Unit) value;
                ((SignalChannel) t).trySend(signal);
                return unit;
            }

            case 4: {
                // Hands the emitted page data to the picker's controller
                Object result = ((PageData) value);
                // The controller is a late-set field; reaching this case before the activity
                // assigns it throws the uninitialized-property exception, and submitData's
                // suspension is passed up like the channel cases.
                ImagePickerController controller = ((ImagePickerActivity) t).imagePickerController;
                if (controller != null) {
                    Object r = controller.submitData((PageData) result, continuation);
                    if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return r;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
                    throw null;
                }
                return unit;
            }

            case 5: {
                // Each emitted index refreshes the fragment's button states
                Number index = (Number) value;
                int activeIndex = index.intValue();
                ((EditBackgroundFragment) t).updateButtonStates();
                return unit;
            }

            case 6: {
                // Applies a new restyle UI state to the screen
                RestyleUiState uiState = (RestyleUiState) value;

                // Handle image path changes
                if (uiState.originalImagePath.length() > 0 && uiState.restyledImagePath.length() == 0) {
                    RestyleActivity activity = (RestyleActivity) t;
                    ZoomPreviewBinding b = activity.binding;
                    Intrinsics.checkNotNull(b);
                    // The zoom view's tag records the path last loaded, so states repeating the
                    // same path skip the engine reset and reload; the tag is written only after
                    // the load request is enqueued.
                    if (!Intrinsics.areEqual(((ZoomImageView) b.vSnapPad).getTag(), uiState.originalImagePath)) {
                        // Reload the zoom image with the original image path
                        ZoomPreviewBinding b2 = activity.binding;
                        Intrinsics.checkNotNull(b2);
                        ((ZoomImageView) b2.vSnapPad).getEngine().c();
                        ZoomPreviewBinding b3 = activity.binding;
                        Intrinsics.checkNotNull(b3);
                        ZoomImageView zoomImage = (ZoomImageView) b3.vSnapPad;
                        Intrinsics.checkNotNullExpressionValue(zoomImage, "vSnapPad");
                        File imageFile = new File(uiState.originalImagePath);
                        ImageLoader imageLoader = ImageLoaders.get(activity);
                        // A new loader is built from the activity's loader for each reload, and
                        // the request uses the file as data and the zoom view as its target.
                        LoaderBuilder requestBuilder = new LoaderBuilder(imageLoader);
                        requestBuilder.configure();
                        ImageLoader loader2 = requestBuilder.build();
                        RequestBuilder loadRequest = new RequestBuilder(zoomImage.getContext());
                        loadRequest.data = imageFile;
                        loadRequest.target(zoomImage);
                        loader2.enqueue(loadRequest.build());
                        ZoomPreviewBinding b4 = activity.binding;
                        Intrinsics.checkNotNull(b4);
                        ((ZoomImageView) b4.vSnapPad).setTag(uiState.originalImagePath);
                    }
                } else if (uiState.restyledImagePath.length() > 0) {
                    RestyleActivity activity = (RestyleActivity) t;
                    ZoomPreviewBinding b = activity.binding;
                    Intrinsics.checkNotNull(b);
                    if (!Intrinsics.areEqual(((ZoomImageView) b.vSnapPad).getTag(), uiState.restyledImagePath)) {
                        // Reload with restyled image
                        ZoomPreviewBinding b2 = activity.binding;
                        Intrinsics.checkNotNull(b2);
                        ((ZoomImageView) b2.vSnapPad).getEngine().c();
                        ZoomPreviewBinding b3 = activity.binding;
                        Intrinsics.checkNotNull(b3);
                        ZoomImageView zoomImage = (ZoomImageView) b3.vSnapPad;
                        Intrinsics.checkNotNullExpressionValue(zoomImage, "vSnapPad");
                        File imageFile = new File(uiState.restyledImagePath);
                        ImageLoader imageLoader = ImageLoaders.get(activity);
                        LoaderBuilder requestBuilder = new LoaderBuilder(imageLoader);
                        requestBuilder.configure();
                        ImageLoader loader2 = requestBuilder.build();
                        RequestBuilder loadRequest = new RequestBuilder(zoomImage.getContext());
                        loadRequest.data = imageFile;
                        loadRequest.target(zoomImage);
                        loader2.enqueue(loadRequest.build());
                        ZoomPreviewBinding b4 = activity.binding;
                        Intrinsics.checkNotNull(b4);
                        ((ZoomImageView) b4.vSnapPad).setTag(uiState.restyledImagePath);
                    }
                }

                // Save and compare controls follow the restyled image
                RestyleActivity activity = (RestyleActivity) t;
                ZoomPreviewBinding b = activity.binding;
                Intrinsics.checkNotNull(b);
                ((SaveButton) b.statusText).setEnabled(uiState.restyledImagePath.length() > 0);

                ZoomPreviewBinding b2 = activity.binding;
                Intrinsics.checkNotNull(b2);
                View btnCompare = (ImageButton) b2.btnCompare;
                Intrinsics.checkNotNullExpressionValue(btnCompare, "btnCompare");
                btnCompare.setVisibility(uiState.restyledImagePath.length() > 0 ? 0 : 8);

                // Rebuild the style list
                List groupId = uiState.availableStyles;
                // An empty style list leaves the recycler's current content in place instead of
                // clearing it.
                if (!groupId.isEmpty()) {
                    ZoomPreviewBinding b3 = activity.binding;
                    Intrinsics.checkNotNull(b3);
                    ((EpoxyRecyclerView) b3.groupView).e(new TaggedLambda(groupId, uiState.selectedStyle, activity, 17));
                }

                // Handle loading state
                boolean showLoading = false;
                // showLoading is true only while isLoading holds and j_2.g0 rejects the visibility
                // of the fragment tagged LoadingDialogFragment, or rejects null when that fragment
                // is absent. When isLoading holds but showLoading is false, neither branch below
                // runs and the block view keeps its visibility.
                if (uiState.isLoading) {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
                    showLoading = !com.facebook.appevents.j_2.g0(fragment != null ? Boolean.valueOf(fragment.isVisible()) : null);
                }
                if (showLoading) {
                    ZoomPreviewBinding b4 = activity.binding;
                    Intrinsics.checkNotNull(b4);
                    View blockView = ((LinearLayout) b4.blockView);
                    Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
                    blockView.setVisibility(0);
                    String msg;
                    // A missing message resource gives an empty string, so showLoadingMessage is
                    // still called with non-null text.
                    Integer loadingMsgResId = uiState.loadingMessageResId;
                    if (loadingMsgResId != null) {
                        msg = activity.getString(loadingMsgResId.intValue());
                    } else {
                        msg = "";
                    }
                    Intrinsics.checkNotNull(msg);
                    activity.showLoadingMessage(msg);
                } else if (!uiState.isLoading) {
                    ZoomPreviewBinding b5 = activity.binding;
                    Intrinsics.checkNotNull(b5);
                    View blockView = ((LinearLayout) b5.blockView);
                    Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
                    blockView.setVisibility(8);
                    activity.hideLoading();
                }

                // Handle save result
                SaveImageResult saveResult = uiState.saveResult;
                if (saveResult != null) {
                    // The usage counter rises only while hasSaved is false, whereas
                    // SAVED_RESTYLE_IMAGE_COUNT rises for every non-null save result, e.g. a
                    // stored 4 becomes 5.
                    if (!activity.hasSaved) {
                        PreferenceHelper.setUsageCount(PreferenceHelper.getUsageCount() + 1);
                    }
                    int savedCount = PreferenceHelper.getInt(AppContextHolder.get(), "SAVED_RESTYLE_IMAGE_COUNT") + 1;
                    PreferenceHelper.putInt(AppContextHolder.get(), savedCount, "SAVED_RESTYLE_IMAGE_COUNT");
                    activity.handleSaveResult(saveResult, null, null);

                    // Clear the consumed save result from the state
                    MutableStateFlow stateFlow = activity.getViewModel().state;
                    // The loop retries until compareAndSet replaces exactly the value just read,
                    // so a state written by another thread between the read and the write is not
                    // overwritten with stale fields.
                    while (true) {
                        Object current = stateFlow.getValue();
                        if (stateFlow.compareAndSet(current, RestyleUiState.copy((RestyleUiState) current, null, null, null, null, null, false, false, null, null, 1007))) {
                            break;
                        }
                    }
                }

                // Compute and set save button state
                boolean restyledNotEmpty = uiState.restyledImagePath.length() > 0;
                SaveButtonState saveState;
                // The limit check takes precedence, so LIMIT shows even when a restyled image
                // exists; otherwise the state follows whether the restyled path is non-empty.
                if (activity.getViewModel().isLimitReached("restyle")) {
                    saveState = SaveButtonState.LIMIT;
                } else {
                    saveState = restyledNotEmpty ? SaveButtonState.ENABLE : SaveButtonState.DISABLE;
                }
                ZoomPreviewBinding bFin = activity.binding;
                Intrinsics.checkNotNull(bFin);
                ((SaveButton) bFin.statusText).setState(saveState);
                ZoomPreviewBinding bFin2 = activity.binding;
                Intrinsics.checkNotNull(bFin2);
                ((SaveButton) bFin2.statusText).setCounter(uiState.availableSaveCount);

                return unit;
            }

            case 7: {
                onToggled(((Boolean) value).booleanValue());
                return unit;
            }

            default: {
                // Any kind without its own case lands here; the value and continuation go to the
                // DataSource's block, and its suspension marker is passed up like the channel
                // cases.
                Object result = ((DataSource) t).block.invoke(value, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return unit;
            }
        }
    }
}
