/*
 * Click handler for the edit-background screen's toolbar and banner, with kind choosing the
 * action. Kind 0 goes back, 1 passes the photo being edited to a consumer held by the fragment, 2
 * hides the magic-cut banner, 3 undoes, and any other value redoes. Undo and redo move
 * HistoryParams between the view model's two stacks. The top of the undo stack is the state on
 * screen, so undo needs at least two entries. The restored entry's values go into a copy of the
 * state through a compareAndSet retry loop, and back, undo and redo are each logged.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;
import java.util.Stack;

import analytics.Analytics;
import appcontext.AppContextHolder;
import app.base.BaseActivity;
import app.coroutine.PreferenceHelper;
import common.UriConsumer;
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import ixvelio.app.remove.IxveLioApplication;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final EditBackgroundFragment fragment;

    public ToolbarClickListener(EditBackgroundFragment editBackgroundFragment, int i10) {
        this.kind = i10;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.kind;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        switch (i10) {
            case 0:
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                // Pops before logging; the back click is logged whether or not there was an entry
                // to pop.
                NavHostFragment.findNavController(editBackgroundFragment).popBackStack();
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_CLICK_BACK", bundle);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                FragmentActivity activity = editBackgroundFragment.getActivity();
                BaseActivity baseActivity = null;
                if (activity instanceof BaseActivity) {
                    baseActivity = (BaseActivity) activity;
                }
                // If the activity is not a BaseActivity the flag is null, which is treated like a
                // non-sample image.
                Boolean valueOf = baseActivity != null ? Boolean.valueOf(baseActivity.isSampleImage) : null;
                Uri uri = null;
                // A sample image sends null; otherwise the stored EDITING_PHOTO_URI preference is
                // parsed into a Uri.
                if (!Boolean.TRUE.equals(valueOf)) {
                    IxveLioApplication ixveLioApplication = IxveLioApplication.Companion.getInstance();
                    uri = Uri.parse(PreferenceHelper.getString(AppContextHolder.get(), "EDITING_PHOTO_URI"));
                }
                ((UriConsumer) editBackgroundFragment.getLazyState().getValue()).accept(uri);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                FragmentEditBackgroundBinding removeBgBinding = editBackgroundFragment.getBinding();
                Intrinsics.checkNotNull(removeBgBinding);
                // Throws if the binding is gone. The 8 below is View.GONE.
                ConstraintLayout constraintLayout = (ConstraintLayout) removeBgBinding.magicCutBanner;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "magicCutBanner");
                constraintLayout.setVisibility(8);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                BackgroundEditViewModel viewModel = editBackgroundFragment.getViewModel();
                Stack<HistoryParams> stack = viewModel.undoStack;
                // Worked example: with undo [A, B, C] and redo empty, undo moves C to redo and
                // restores B, leaving undo [A, B]. With only [A] left nothing moves, so the first
                // entry can never be undone.
                if (stack.size() > 1) {
                    Stack<HistoryParams> stack2 = viewModel.redoStack;
                    stack2.add(stack.pop());
                    // After the pop, the new top is the state to restore; peek leaves it on the
                    // stack as the current entry.
                    HistoryParams historyParams = stack.peek();
                    MutableStateFlow mutableStateFlow = viewModel.state;
                    // The copy is rebuilt from each freshly read value, so a change between the
                    // read and compareAndSet just causes another pass.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        EditBackgroundUiState editBackgroundUiState = (EditBackgroundUiState) value;
                        // Select the restored item, or the first one if it is no longer listed
                        int selectedIndex = 0;
                        List<BackgroundItem> items = ((EditBackgroundUiState) mutableStateFlow.getValue()).backgrounds;
                        if (items != null) {
                            Pair<BackgroundItem, String> selectedItemId = historyParams.selectedItemId;
                            // If the entry has no selection, indexOf(null) is searched. A -1
                            // result leaves the selection at index 0.
                            Integer valueOf2 = Integer.valueOf(items.indexOf(selectedItemId != null ? selectedItemId.getFirst() : null));
                            if (valueOf2.intValue() == -1) {
                                valueOf2 = null;
                            }
                            if (valueOf2 != null) {
                                selectedIndex = valueOf2.intValue();
                            }
                        }
                        if (mutableStateFlow.compareAndSet(value, EditBackgroundUiState.copy(editBackgroundUiState, null, null, selectedIndex, historyParams.selectedItemId, historyParams.opacity, historyParams.blur, null, null, false, historyParams.objectInfo, historyParams.backgroundInfo, null, 2499))) {
                            break;
                        }
                    }
                }
                // The undo click is logged even when there was nothing to undo.
                Bundle bundle2 = new Bundle();
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_CLICK_UNDO", bundle2);
                return;
            default:
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                BackgroundEditViewModel viewModel2 = editBackgroundFragment.getViewModel();
                Stack<HistoryParams> stack3 = viewModel2.redoStack;
                // Redo needs just one entry: its top goes back onto undo and becomes the state
                // shown. Continuing the example, redo [C] moves C back, so undo is [A, B, C] and C
                // is restored.
                if (!stack3.isEmpty()) {
                    Stack<HistoryParams> stack4 = viewModel2.undoStack;
                    stack4.add(stack3.pop());
                    HistoryParams historyParams2 = stack4.peek();
                    MutableStateFlow mutableStateFlow2 = viewModel2.state;
                    while (true) {
                        Object value2 = mutableStateFlow2.getValue();
                        EditBackgroundUiState editBackgroundUiState2 = (EditBackgroundUiState) value2;
                        // Select the restored item, or the first one if it is no longer listed
                        int selectedIndex2 = 0;
                        List<BackgroundItem> items2 = ((EditBackgroundUiState) mutableStateFlow2.getValue()).backgrounds;
                        if (items2 != null) {
                            Pair<BackgroundItem, String> selectedItemId2 = historyParams2.selectedItemId;
                            Integer valueOf3 = Integer.valueOf(items2.indexOf(selectedItemId2 != null ? selectedItemId2.getFirst() : null));
                            if (valueOf3.intValue() == -1) {
                                valueOf3 = null;
                            }
                            if (valueOf3 != null) {
                                selectedIndex2 = valueOf3.intValue();
                            }
                        }
                        // Same update as undo, using the redone entry.
                        if (mutableStateFlow2.compareAndSet(value2, EditBackgroundUiState.copy(editBackgroundUiState2, null, null, selectedIndex2, historyParams2.selectedItemId, historyParams2.opacity, historyParams2.blur, null, null, false, historyParams2.objectInfo, historyParams2.backgroundInfo, null, 2499))) {
                            break;
                        }
                    }
                }
                // Logged whether or not anything was redone.
                Bundle bundle3 = new Bundle();
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_CLICK_REDO", bundle3);
                return;
        }
    }
}
