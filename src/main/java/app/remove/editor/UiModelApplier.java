/*
 * Suspend lambda that renders one RemoveObjectUiModel onto the editor activity: detected objects
 * and suggestions go to the pad and tool views, tooltips are shown or hidden, text and wire masks
 * are applied, and the super-erase switch and remove badge follow isSuperEraseEnabled. After
 * pushing detected objects it empties suggestedObjectIds in the view model's uiModel flow, so
 * later emissions carry no suggestions. create stores the model in value and invoke runs a fresh
 * instance at once; nothing suspends.
 */
package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import adapters.ObjectListAdapter;
import analytics.Analytics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.SuperEraseSwitchView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ixvelio.ui.AutoAiTab;
import app.ixvelio.ui.LazyViewStub;
import ixvelio.app.remove.databinding.ActivityRemoveObjectBinding;

public final class UiModelApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final RemoveObjectActivity activity;

    public UiModelApplier(RemoveObjectActivity removeObjectActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = removeObjectActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        UiModelApplier uiModelApplier = new UiModelApplier(this.activity, continuation2);
        uiModelApplier.value = obj;
        return uiModelApplier;
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        return ((UiModelApplier) create((RemoveObjectUiModel) obj, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        RemoveObjectUiModel uiModel = (RemoveObjectUiModel) value;
        List detectedObjects = uiModel.detectedObjects;
        RemoveObjectActivity activity = this.activity;
        // A null object list skips this whole block, including the reset of suggestions, and the
        // views keep their previous objects.
        if (detectedObjects != null) {
            ActivityRemoveObjectBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            IxveLioPadView padView = binding.editPad;
            padView.setDetectedObjects(detectedObjects);
            List suggestedObjectIds = uiModel.suggestedObjectIds;
            // Suggested ids are selected on the pad right after setDetectedObjects, so they refer
            // to the new object list.
            padView.setMasksSelected(suggestedObjectIds, true);
            ActivityRemoveObjectBinding binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AutoAiToolView toolView = binding1.autoAiToolView;
            // The tool view's own list and the adapter's items are both replaced with the same
            // objects, not appended to.
            ArrayList toolObjects = toolView.detectedObjects;
            toolObjects.clear();
            Collection collection = (Collection) detectedObjects;
            toolObjects.addAll(collection);
            ObjectListAdapter adapter = toolView.adapter;
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(collection);
            // Removed and selected flags are re-derived from the adapter's existing id sets, so
            // earlier removals and selections carry over to the new list.
            for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.items) {
                model.setRemoved(adapter.removedIds.contains(model.getRequiredMaskId()));
            }
            for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.items) {
                model.setSelected(adapter.selectedIds.contains(model.getRequiredMaskId()));
            }
            adapter.notifyDataSetChanged();
            toolView.updateSelectAllButton();
            // Suggestions are passed as a set, so duplicate ids collapse into one.
            toolView.selectObjects(CollectionsKt.toSet((Iterable) suggestedObjectIds), true);
            // Suggestions are consumed once shown
            MutableStateFlow uiModelFlow = activity.getViewModel().uiModel;
            Object current;
            // Mask 1021 keeps every field but suggestedObjectIds, which becomes the empty list;
            // the loop retries until compareAndSet wins.
            while (!uiModelFlow.compareAndSet(current = uiModelFlow.getValue(),
                    RemoveObjectUiModel.copy((RemoveObjectUiModel) current, null, EmptyList.INSTANCE, false, false, null, null,
                            false, false, false, false, 1021))) {}
        }
        // A missing stub or an uninflated view counts as not visible; visibility 0 is
        // View.VISIBLE.
        LazyViewStub suggestionTooltip = activity.suggestionTooltip;
        Boolean tooltipVisible;
        if (suggestionTooltip != null) {
            View view = suggestionTooltip.inflatedView;
            tooltipVisible = (view != null ? Boolean.valueOf(view.getVisibility() == 0) : null);
        } else {
            tooltipVisible = null;
        }
        boolean isTooltipShown = Boolean.TRUE.equals(tooltipVisible);
        boolean showSuggestion = uiModel.shouldShowSuggestionMessage;
        // The analytics event fires only when the tooltip is not already on screen, so a model
        // re-emitted while it shows is not logged again.
        if (!isTooltipShown && showSuggestion) {
            String sessionId = activity.getSessionId();
            ActivityRemoveObjectBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AutoAiTab currentTab = binding.autoAiToolView.getCurrentTab();
            Intrinsics.checkNotNullParameter(currentTab, "tab");
            // Ordinals 0, 1 and 2 map to Object, Text and Wire; any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = currentTab.ordinal();
            String suggestionType;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    suggestionType = "Wire";
                } else {
                    suggestionType = "Text";
                }
            } else {
                suggestionType = "Object";
            }
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("session_id", sessionId), new Pair("suggestion_type", suggestionType));
            Analytics.getInstance().logEvent("REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle);
        }
        // Visibility is applied only after the check above, so the check sees the tooltip as it
        // was before this model.
        LazyViewStub suggestionTooltip1 = activity.suggestionTooltip;
        if (suggestionTooltip1 != null) {
            suggestionTooltip1.setShown(showSuggestion);
        }
        LazyViewStub superEraseTooltip = activity.superEraseTooltip;
        if (superEraseTooltip != null) {
            superEraseTooltip.setShown(uiModel.shouldShowSuperEraseSettingTooltip);
        }
        String wireMask = uiModel.wireMask;
        // A null mask leaves the pad's current mask and its visibility untouched; a present mask
        // is visible only while its removed flag is false.
        if (wireMask != null) {
            ActivityRemoveObjectBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.editPad.setWireMask(wireMask);
            ActivityRemoveObjectBinding binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            boolean wireMaskVisible = !uiModel.isWireRemoved;
            binding1.editPad.setWireMaskVisibility(wireMaskVisible);
        }
        String textMask = uiModel.textMask;
        if (textMask != null) {
            ActivityRemoveObjectBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.editPad.setTextMask(textMask);
            ActivityRemoveObjectBinding binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            boolean textMaskVisible = !uiModel.isTextRemoved;
            binding1.editPad.setTextMaskVisibility(textMaskVisible);
        }
        // Controls refresh after objects, tooltips and masks are applied, so they see this model's
        // state.
        activity.refreshControls();
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SuperEraseSwitchView superEraseSwitch = binding.superEraseSwitchView;
        boolean superEraseEnabled = uiModel.isSuperEraseEnabled;
        superEraseSwitch.setSuperEraseChecked(superEraseEnabled);
        ActivityRemoveObjectBinding binding1 = activity.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The remove badge shows PRO when super erase is on and FREE otherwise.
        BadgeType badgeType = superEraseEnabled ? BadgeType.PRO : BadgeType.FREE;
        binding1.vRemove.setType(badgeType);
        return Unit.INSTANCE;
    }
}
