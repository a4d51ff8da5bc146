/*
 * Flow collector for the remove-object editor whose behaviour is fixed by collectorType: 0 handles
 * ScreenState values, 1 puts a bitmap on the pad view, and any other value treats each item as a
 * set of removed ids and syncs the drawing view and the object-list adapter. The screen-state case
 * branches on which singleton state arrived, updates views through the activity's binding, and,
 * once a branch completes, swaps the view model's screenState back to IdleState. Every case
 * returns Unit without suspending, so the continuation argument is not used.
 */
package app.remove.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import adapters.ObjectListAdapter;
import analytics.Analytics;
import appcontext.AppContextHolder;
import basics.Unit;
import bundles.BundleUtils;
import checks.Intrinsics;
import continuations.Continuation2;
import flows.Collector;
import flows.MutableStateFlow;
import iterables.CollectionUtils;
import logging.AppLogger;
import logging.Logger;
import app.coroutine.PreferenceHelper;
import screenstate.ClearState;
import screenstate.ContentState;
import screenstate.EmptyState;
import screenstate.ErrorState;
import screenstate.IdleState;
import screenstate.LoadingFinishedState;
import screenstate.MessageState;
import screenstate.RefreshState;
import screenstate.ReloadState;
import screenstate.SaveState;
import screenstate.ScreenState;
import screenstate.ToolSelectedState;
import screenstate.UpdateState;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import app.viewbinding.EditorBinding;
import viewbinding.PadViewBinding;
import viewbinding.ToolButtonBinding;

public final class RemoveObjectCollector implements Collector {
    /**
     * 0 selects screen-state handling and 1 bitmap display; every other value goes to the
     * removed-ids case.
     */
    public final int collectorType;
    public final RemoveObjectActivity activity;

    public RemoveObjectCollector(RemoveObjectActivity removeObjectActivity, int i) {
        this.collectorType = i;
        this.activity = removeObjectActivity;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        Unit unit = Unit.INSTANCE;
        int type = collectorType;
        RemoveObjectActivity activity = this.activity;
        // Each case casts value to its own type, so an emitted value of the wrong type makes emit
        // throw ClassCastException.
        switch (type) {
            case 0:
                {
                    // Screen state updates
                    ScreenState state = (ScreenState) value;
                    int launchCount = RemoveObjectActivity.launchCount;
                    String message = "handleScreenState " + state;
                    String tag = activity.tag;
                    // Every incoming state is logged at debug level under the activity's tag
                    // before any branch runs.
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Intrinsics.checkNotNullParameter(message, "message");
                    Logger logger = AppLogger.logger;
                    logger.tag(tag);
                    logger.debug(message);
                    // States are singletons compared by equality; the chain tests EmptyState
                    // first, matches MessageState by type near the end, and lets IdleState fall to
                    // the last branch, which does nothing.
                    boolean isEmpty = Intrinsics.areEqual(state, EmptyState.INSTANCE);
                    IdleState idle = IdleState.INSTANCE;
                    // Empty result: progress hidden, current tab marked empty and the tool view's
                    // loading indicator hidden; unlike the content case, controls are not
                    // refreshed.
                    if (isEmpty) {
                        activity.hideProgress();
                        EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.autoAiToolView.setCurrentTabEmpty(true);
                        EditorBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding1.autoAiToolView.setLoadingVisibility(false);
                    } else if (Intrinsics.areEqual(state, ContentState.INSTANCE)) {
                        activity.hideProgress();
                        activity.refreshControls();
                        EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.autoAiToolView.setCurrentTabEmpty(false);
                        EditorBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding1.autoAiToolView.setLoadingVisibility(false);
                    } else if (Intrinsics.areEqual(state, ReloadState.INSTANCE)
                            || Intrinsics.areEqual(state, RefreshState.INSTANCE)
                            || Intrinsics.areEqual(state, UpdateState.INSTANCE)) {
                        activity.hideProgress();
                        activity.refreshControls();
                    } else if (Intrinsics.areEqual(state, ClearState.INSTANCE)) {
                        activity.hideProgress();
                        EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        PadViewBinding padBinding = binding.ixveLioPadView.binding;
                        if (padBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SnapDrawingView drawingView = (SnapDrawingView) padBinding.drawingView;
                        // Both path lists are emptied before invalidate, so the redraw shows no
                        // strokes and none are left to bring back.
                        drawingView.drawnPaths.clear();
                        drawingView.undonePaths.clear();
                        drawingView.invalidate();
                        activity.refreshControls();
                        EditorBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        PadViewBinding padBinding1 = binding1.ixveLioPadView.binding;
                        if (padBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SnapDrawingView drawingView1 = (SnapDrawingView) padBinding1.drawingView;
                        drawingView1.selectedMasks.clear();
                        drawingView1.activeMask = null;
                        drawingView1.updateMasks();
                        drawingView1.invalidate();
                    } else if (Intrinsics.areEqual(state, ToolSelectedState.INSTANCE)) {
                        activity.hideProgress();
                        EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        PadViewBinding padBinding = binding.ixveLioPadView.binding;
                        if (padBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SnapDrawingView drawingView = (SnapDrawingView) padBinding.drawingView;
                        drawingView.drawnPaths.clear();
                        drawingView.undonePaths.clear();
                        drawingView.invalidate();
                        EditorBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ToolButtonBinding toolButton = binding1.toolsPanel.brushTool;
                        // performClick runs only when the brush icon is not selected, so an
                        // already active brush is not clicked a second time.
                        if (!((ImageView) toolButton.icon).isSelected()) {
                            ((ImageView) toolButton.icon).performClick();
                        }
                        activity.refreshControls();
                        com.facebook.appevents.j_2.h0(activity);
                    } else if (Intrinsics.areEqual(state, SaveState.INSTANCE)) {
                        // Only non-premium sessions add to the usage count; the saved-image
                        // counter below grows on every save.
                        if (!activity.isPremium) {
                            PreferenceHelper.setUsageCount(PreferenceHelper.getUsageCount() + 1);
                        }
                        IxveLioApplication application = IxveLioApplication.instance;
                        // Read, add one, write back under SAVED_REMOVE_IMAGE_COUNT; for example a
                        // stored 4 is written back as 5.
                        int savedCount = PreferenceHelper.getInt(AppContextHolder.get(), "SAVED_REMOVE_IMAGE_COUNT") + 1;
                        PreferenceHelper.putInt(AppContextHolder.get(), savedCount, "SAVED_REMOVE_IMAGE_COUNT");
                        activity.hideProgress();
                        activity.openResult(activity.getViewModel().currentResult, activity.getSessionId(),
                                activity.getViewModel().getResultExtras());
                    } else if (Intrinsics.areEqual(state, ErrorState.INSTANCE)) {
                        // The analytics event carries the session id and is sent before the error
                        // dialog opens.
                        Bundle bundle = BundleUtils.bundleOf("session_id", activity.getSessionId());
                        Analytics.getInstance().client.zzy("POPUP_SOMEWTHING_WRONG_LAUNCH", bundle);
                        activity.showErrorDialog();
                    } else if (Intrinsics.areEqual(state, LoadingFinishedState.INSTANCE)) {
                        // Loading finished calls onLoadingCancelled and hides the tool view's
                        // loading indicator; progress is not hidden here.
                        activity.onLoadingCancelled();
                        EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.autoAiToolView.setLoadingVisibility(false);
                    } else if (state instanceof MessageState) {
                        MessageState messageState = (MessageState) state;
                        if (messageState.visible) {
                            Iterable messageResIds = (Iterable) messageState.messageResIds;
                            // The list is presized from collectionSizeOrDefault, with 10 as the
                            // fallback size.
                            ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(messageResIds, 10));
                            for (Number number : (Iterable<Number>) messageResIds) {
                                String string = activity.getString(number.intValue());
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                list.add(string);
                            }
                            // Messages show only when the lifecycle is at least STARTED; otherwise
                            // the resolved list is dropped, and since the state is reset to idle
                            // below it is not retried.
                            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                activity.showMessages(list);
                            }
                        } else {
                            activity.hideMessages();
                        }
                    } else {
                        // IdleState and any unmatched state end here; the comparison result is
                        // discarded, so nothing changes.
                        Intrinsics.areEqual(state, idle);
                    }
                    // Reset the screen state once handled
                    MutableStateFlow screenState = activity.getViewModel().screenState;
                    Object current;
                    // The compareAndSet loop retries until the swap to IdleState wins; whatever
                    // value is current is replaced, even a state set while this one was being
                    // handled.
                    do {
                        current = screenState.getValue();
                    } while (!screenState.compareAndSet(current, idle));
                    return unit;
                }
            case 1:
                {
                    Bitmap bitmap = (Bitmap) value;
                    // A null bitmap is ignored and the pad keeps its current image.
                    if (bitmap != null) {
                        EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.ixveLioPadView.setImageBitmap(bitmap);
                    }
                    return unit;
                }
            default:
                {
                    // Removed object ids
                    Set set = (Set) value;
                    EditorBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    IxveLioPadView padView = binding.ixveLioPadView;
                    // The set must be non-null; it replaces, rather than merges with, the removed
                    // ids held by the drawing view and by the adapter.
                    Intrinsics.checkNotNullParameter(set, "ids");
                    PadViewBinding padBinding = padView.binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView drawingView = (SnapDrawingView) padBinding.drawingView;
                    Set removedIds = drawingView.removedIds;
                    removedIds.clear();
                    Collection collection = (Collection) set;
                    removedIds.addAll(collection);
                    // Selected masks are cleared as well, so nothing stays selected after the
                    // removed set changes.
                    drawingView.selectedMasks.clear();
                    drawingView.invalidate();
                    EditorBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The adapter gets the same ids, so list rows and the pad agree on what is
                    // removed.
                    AutoAiToolView toolView = binding1.autoAiToolView;
                    ObjectListAdapter adapter = toolView.adapter;
                    Set adapterRemovedIds = adapter.removedIds;
                    adapterRemovedIds.clear();
                    adapterRemovedIds.addAll(collection);
                    // Each item's removed flag is recomputed from the new set by its required mask
                    // id.
                    for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.items) {
                        model.setRemoved(adapter.removedIds.contains(model.getRequiredMaskId()));
                    }
                    // selectedIds is emptied first, so the following loop sets every item's
                    // selected flag to false.
                    adapter.selectedIds.clear();
                    for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.items) {
                        model.setSelected(adapter.selectedIds.contains(model.getRequiredMaskId()));
                    }
                    // A full refresh is used because any row's removed or selected flag may have
                    // changed.
                    adapter.notifyDataSetChanged();
                    toolView.refreshState();
                    return unit;
                }
        }
    }
}
