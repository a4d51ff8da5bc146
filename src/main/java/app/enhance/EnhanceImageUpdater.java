/*
 * Pushes flow values into the enhance activity's views. emit switches on classId: 0, 2 and 3 cast
 * the value to String and pass it to applyImage, which switches on classId again; 1 takes an
 * AdditionalFaceState; any other id takes a Boolean. Every branch finishes synchronously and
 * returns Unit, so the continuation is never used. A null image path changes nothing. Any branch
 * that touches an uninitialised faceController throws UninitializedPropertyAccessException.
 */
package app.enhance;

import android.widget.TextView;

import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import ixvelio.app.remove.databinding.ActivityEnhanceImageBinding;
import listener.OptionClickListener;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

/**
 * Flow collector for the enhance screen; {@link #classId} selects which emitted value it applies
 * (before image, additional faces, after image, placeholder image or the selectable flag).
 */
public final class EnhanceImageUpdater implements FlowCollector<Object> {
    /**
     * Fixed at construction; emit and applyImage both branch on it, and id 3 reaches applyImage's
     * default branch.
     */
    public final int classId;
    public final EnhanceImageActivity activity;

    public EnhanceImageUpdater(EnhanceImageActivity activity, int i) {
        this.classId = i;
        this.activity = activity;
    }

    /**
     * For a non-null path, id 0 sets the slider's before image. Id 2 first enables the actions and
     * then shows the after image with the flag true. Any other id sets the slider placeholder,
     * passes the path to the faces controller and requests a model rebuild. A null path returns
     * Unit with no change.
     */
    public final Unit applyImage(String str) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        EnhanceImageActivity enhanceImageActivity = this.activity;
        switch (i) {
            case 0:
                if (str != null) {
                    ActivityEnhanceImageBinding binding = enhanceImageActivity.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.vSnapPad.setBeforeImage(str);
                }
                break;
            case 2:
                if (str != null) {
                    EnhanceImageActivity.setActionsEnabled(enhanceImageActivity, true);
                    ActivityEnhanceImageBinding enhanceImageBinding = enhanceImageActivity.binding;
                    Intrinsics.checkNotNull(enhanceImageBinding);
                    BeforeAfterImageSlider vSnapPad = enhanceImageBinding.vSnapPad;
                    Intrinsics.checkNotNullExpressionValue(vSnapPad, "vSnapPad");
                    int duration = BeforeAfterImageSlider.DURATION;
                    vSnapPad.showAfterImage(str, true);
                    break;
                }
                break;
            default:
                if (str != null) {
                    ActivityEnhanceImageBinding binding2 = enhanceImageActivity.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.vSnapPad.setPlaceholder(str);
                    // faceController is read twice, once as FacesController and once as
                    // EpoxyController, and each read must find it initialised.
                    FacesController facesController = enhanceImageActivity.faceController;
                    if (facesController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("faceController");
                        throw null;
                    }
                    facesController.setOriginalImage(str);
                    EpoxyController controllerView = enhanceImageActivity.faceController;
                    if (controllerView != null) {
                        controllerView.requestModelBuild();
                        return unit;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("faceController");
                        throw null;
                    }
                }
                break;
        }
        return unit;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        EnhanceImageActivity enhanceImageActivity = this.activity;
        switch (i) {
            case 0:
                applyImage((String) obj);
                break;
            case 1:
                // The face list reaches the controller and a rebuild is requested before any
                // option view is touched.
                AdditionalFaceState state = (AdditionalFaceState) obj;
                List assets = state.faces;
                FacesController facesController = enhanceImageActivity.faceController;
                if (facesController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faceController");
                    throw null;
                }
                facesController.setAdditionalFaces(assets);
                EpoxyController controllerView = enhanceImageActivity.faceController;
                if (controllerView != null) {
                    controllerView.requestModelBuild();
                    // Every option view is reset to ink600 first, which replaces the ink400 grey
                    // that the no-faces state applies.
                    for (TextView textView : enhanceImageActivity.optionViews) {
                        Object resource = ResourcesCompat.ID_NULL;
                        textView.setTextColor(ContextCompat.getColor(enhanceImageActivity, R.color.ink600));
                    }
                    // A modelCount of 0 skips both the hiding and the listener setup, so earlier
                    // visibility and listeners stay as they were.
                    int i2 = state.modelCount;
                    if (i2 != 0) {
                        // Hide the options beyond the number of available models
                        if (i2 < enhanceImageActivity.optionViews.size()) {
                            // Example: modelCount 2 with four option views hides indexes 2 and 3
                            // and gives them titles numbered 3 and 4; a modelCount of 4 or more
                            // hides none. This branch only hides views and never makes them
                            // visible.
                            int size = enhanceImageActivity.optionViews.size();
                            for (int i3 = i2; i3 < size; i3++) {
                                TextView textView2 = (TextView) enhanceImageActivity.optionViews.get(i3);
                                textView2.setVisibility(8);
                                String string = enhanceImageActivity.getString(R.string.editor_enhance_option_title, Integer.valueOf(i3 + 1));
                                textView2.setText(string);
                            }
                        }
                        int i4 = 0;
                        // Every option view, hidden or not, gets an OptionClickListener with its
                        // 0-based index and the constant 1.
                        for (Object obj2 : enhanceImageActivity.optionViews) {
                            int i5 = i4 + 1;
                            // The negative check only trips if the index counter wraps past
                            // Integer.MAX_VALUE; throwIndexOverflow then throws.
                            if (i4 >= 0) {
                                ((TextView) obj2).setOnClickListener(new OptionClickListener(enhanceImageActivity, i4, 1));
                                i4 = i5;
                            } else {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faceController");
                    throw null;
                }
                break;
            case 2:
                applyImage((String) obj);
                break;
            case 3:
                applyImage((String) obj);
                break;
            default:
                // The flag is inverted: true makes faces unselectable and disables the actions,
                // false does the reverse. A null value throws NullPointerException when unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FacesController facesController2 = enhanceImageActivity.faceController;
                if (facesController2 != null) {
                    facesController2.setSelectable(!booleanValue);
                    EnhanceImageActivity.setActionsEnabled(enhanceImageActivity, !booleanValue);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faceController");
                    throw null;
                }
        }
        return unit;
    }
}
