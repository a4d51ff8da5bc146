/*
 * Handles the results of two activities launched from the edit-background screen, and kind chooses
 * which one. For kind 0, an OK result that carries a URI adds that image as an extra background of
 * the selected photo item. The rebuilt list goes back into the view model's state flow, a history
 * entry is pushed, and the outcome is logged as an upload status. Any other kind only asks the
 * view model to reload its backgrounds when the result is OK.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Collection;
import java.util.List;

import analytics.Analytics;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import ixvelio.app.remove.data.PhotoBackground;

public final class EditBackgroundResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Picks the branch in onActivityResult: 0 handles a picked image, and every other value
     * reloads backgrounds.
     */
    public final int kind;
    public final EditBackgroundFragment fragment;

    public EditBackgroundResultCallback(EditBackgroundFragment editBackgroundFragment, int i10) {
        this.kind = i10;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        int i10 = this.kind;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        switch (i10) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // -1 is Activity.RESULT_OK. Any other code, including a cancel, skips to the
                // failed log below.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            BackgroundEditViewModel viewModel = editBackgroundFragment.getViewModel();
                            viewModel.getClass();
                            MutableStateFlow mutableStateFlow = viewModel.state;
                            List items = ((EditBackgroundUiState) mutableStateFlow.getValue()).backgrounds;
                            // A missing intent, a missing URI or a null background list skips the
                            // update without notice, but success is still logged below.
                            if (items != null) {
                                int selectedIndex = ((EditBackgroundUiState) mutableStateFlow.getValue()).selectedIndex;
                                // selectedIndex is read from the same state as the list and must
                                // index into it. When the entry there is not a PhotoItem, such as
                                // a colour entry, nothing changes.
                                Object obj2 = items.get(selectedIndex);
                                PhotoItem photoItem = null;
                                if (obj2 instanceof PhotoItem) {
                                    photoItem = (PhotoItem) obj2;
                                }
                                if (photoItem != null) {
                                    // Append the picked image as a custom background of the selected item
                                    List backgrounds = CollectionsKt.toMutableList((Collection) photoItem.backgrounds);
                                    backgrounds.add(new PhotoBackground(photoItem.name, "", data.toString(), data.toString(), true));
                                    // The item and the outer list are rebuilt rather than edited
                                    // in place, so the list held by the current state value is not
                                    // modified. The new PhotoItem keeps the old name and
                                    // local-photo flag.
                                    List newBackgrounds = CollectionsKt.toList(backgrounds);
                                    String name = photoItem.name;
                                    Intrinsics.checkNotNullParameter(name, "name");
                                    PhotoItem updatedItem = new PhotoItem(name, newBackgrounds, photoItem.isLocalPhoto);
                                    List newItems = CollectionsKt.toMutableList((Collection) items);
                                    newItems.set(selectedIndex, updatedItem);
                                    // compareAndSet only succeeds if the flow still holds the
                                    // value just read, so the loop rereads and retries until it
                                    // writes. The URI string is paired with the updated item in
                                    // the copy.
                                    while (true) {
                                        Object value = mutableStateFlow.getValue();
                                        String str = data.toString();
                                        if (mutableStateFlow.compareAndSet(value, EditBackgroundUiState.copy((EditBackgroundUiState) value, null, newItems, 0, new Pair(updatedItem, str), 0.0f, 0.0f, null, null, false, null, null, null, 3061))) {
                                            break;
                                        }
                                    }
                                    // Runs once, after the loop has stored the new state, and only
                                    // when a photo item was actually updated.
                                    viewModel.pushHistory();
                                }
                            }
                        }
                    }
                    // Success is logged for every OK result, even when no image was added.
                    Bundle bundle = BundleKt.bundleOf(new Pair("upload_status", "succeeded"));
                    Analytics.getInstance().logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                    return;
                }
                Bundle bundle2 = BundleKt.bundleOf(new Pair("upload_status", "failed"));
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle2);
                return;
            // Non-zero kinds ignore the result's data. A non-OK result does nothing and logs
            // nothing.
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                if (activityResult2.getResultCode() == -1) {
                    editBackgroundFragment.getViewModel().loadBackgrounds();
                    return;
                }
                return;
        }
    }
}
