/*
 * Handles the result of a launched activity for a BaseActivity, with kind choosing which
 * view-model action follows. For every kind, a result code of -1 (Activity.RESULT_OK) whose Intent
 * carries a data Uri passes that Uri to one open method of the view model. Any other result code
 * calls restorePurchases instead. Kinds other than 0 also copy the ARG_IS_SAMPLE_IMAGE extra into
 * the activity's isSampleImage field, while kind 0 leaves that field as it is. An OK result
 * without an Intent or without a Uri does nothing.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Selects the target: 0 openRemoveObject, 1 openEditor, 2 openRemoveBackground, 3
     * openRestoration, 4 openEnhanceImage, 5 openSkyWizard, and any other value, including
     * negatives, openRestyle.
     */
    public final int kind;
    public final BaseActivity owner;

    public ActivityResultHandler(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        BaseActivity baseActivity = this.owner;
        switch (i) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                // Throws a NullPointerException when the owner or the delivered result is null,
                // before any state is touched.
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // Any code other than -1, such as 0 when the user backs out, skips the Uri and
                // goes straight to restorePurchases.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        // An OK result with no Uri returns here without calling restorePurchases.
                        if (data != null) {
                            baseActivity.getViewModel().openRemoveObject(data);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // restorePurchases runs on every non-OK result of kind 0, and its outcome is not
                // checked here.
                baseActivity.getViewModel().restorePurchases();
                return;
            case 1:
                ActivityResult result2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                if (result2.getResultCode() == -1) {
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        // The flag defaults to false when the extra is absent and is written
                        // before the Uri check, so it changes even when no Uri follows. For
                        // example, an Intent with the extra set to true but no data leaves
                        // isSampleImage true and opens nothing.
                        baseActivity.isSampleImage = intent2.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (intent2 != null) {
                        Uri data2 = intent2.getData();
                        if (data2 != null) {
                            // isSampleImage is already updated by the time openEditor is called.
                            baseActivity.getViewModel().openEditor(data2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Same fallback as kind 0: a non-OK result calls restorePurchases and leaves the
                // flag untouched.
                baseActivity.getViewModel().restorePurchases();
                return;
            case 2:
                ActivityResult result3 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(result3, "result");
                if (result3.getResultCode() == -1) {
                    Intent intent3 = result3.getData();
                    if (intent3 != null) {
                        // Kinds 2 to 5 repeat kind 1 and differ only in the view-model method that
                        // receives the Uri.
                        baseActivity.isSampleImage = intent3.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (intent3 != null) {
                        Uri data3 = intent3.getData();
                        if (data3 != null) {
                            baseActivity.getViewModel().openRemoveBackground(data3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                baseActivity.getViewModel().restorePurchases();
                return;
            case 3:
                ActivityResult result4 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(result4, "result");
                if (result4.getResultCode() == -1) {
                    Intent intent4 = result4.getData();
                    if (intent4 != null) {
                        baseActivity.isSampleImage = intent4.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (intent4 != null) {
                        Uri data4 = intent4.getData();
                        if (data4 != null) {
                            baseActivity.getViewModel().openRestoration(data4);
                            return;
                        }
                        return;
                    }
                    return;
                }
                baseActivity.getViewModel().restorePurchases();
                return;
            case 4:
                ActivityResult result5 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(result5, "result");
                if (result5.getResultCode() == -1) {
                    Intent intent5 = result5.getData();
                    if (intent5 != null) {
                        baseActivity.isSampleImage = intent5.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (intent5 != null) {
                        Uri data5 = intent5.getData();
                        if (data5 != null) {
                            baseActivity.getViewModel().openEnhanceImage(data5);
                            return;
                        }
                        return;
                    }
                    return;
                }
                baseActivity.getViewModel().restorePurchases();
                return;
            case 5:
                ActivityResult result6 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(result6, "result");
                if (result6.getResultCode() == -1) {
                    Intent intent6 = result6.getData();
                    if (intent6 != null) {
                        baseActivity.isSampleImage = intent6.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (intent6 != null) {
                        Uri data6 = intent6.getData();
                        if (data6 != null) {
                            baseActivity.getViewModel().openSkyWizard(data6);
                            return;
                        }
                        return;
                    }
                    return;
                }
                baseActivity.getViewModel().restorePurchases();
                return;
            // Reached for kind 6 and for any value not matched above, including negative kinds.
            default:
                ActivityResult result7 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(result7, "result");
                if (result7.getResultCode() == -1) {
                    Intent intent7 = result7.getData();
                    if (intent7 != null) {
                        baseActivity.isSampleImage = intent7.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (intent7 != null) {
                        Uri data7 = intent7.getData();
                        if (data7 != null) {
                            // Same pattern as kinds 1 to 5, with the Uri going to openRestyle.
                            baseActivity.getViewModel().openRestyle(data7);
                            return;
                        }
                        return;
                    }
                    return;
                }
                baseActivity.getViewModel().restorePurchases();
                return;
        }
    }
}
