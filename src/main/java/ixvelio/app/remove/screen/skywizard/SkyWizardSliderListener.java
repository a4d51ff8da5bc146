/*
 * Change listener for the two sky editor sliders. Priority 0 writes the slider value into the
 * state's opacity, and any other priority writes it into the intensity. The value is written only
 * when it differs from the current one, through a compareAndSet loop that retries if another
 * writer got in first.
 */
package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.slider.Slider;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardSliderListener implements Slider.OnChangeListener {

    public final int priority;
    public final SkyWizardActivity activity;

    public SkyWizardSliderListener(SkyWizardActivity activity, int priority) {
        this.priority = priority;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float sliderValue, boolean fromUser) {
        // Forwards every change, whether it comes from the user or from code, since fromUser is
        // never checked.
        onSliderValueChanged((Slider) slider, sliderValue, fromUser);
    }

    public final void onSliderValueChanged(Slider slider, float sliderValue, boolean fromUser) {
        int priority = this.priority;
        SkyWizardActivity activity = this.activity;

        MutableStateFlow stateFlow;
        switch(priority) {
            case 0:
                int i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");

                stateFlow = activity.getViewModel().uiState;

                // Skipping an equal value keeps a slider that was moved to match the state from
                // writing the same number back.
                if (sliderValue != ((SkyWizardUiState)stateFlow.getValue()).opacity) {
                    Object v;
                    do {
                        v = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(v, SkyWizardUiState.copy((SkyWizardUiState)v, null, null, null, 0, null, sliderValue, 0.0f, null, null, null, false, false, null, 8159)));
                }
                break;
            default:
                i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");

                stateFlow = activity.getViewModel().uiState;

                // Same pattern for intensity, with its own copy mask and the value in the next
                // slot.
                if (sliderValue != ((SkyWizardUiState)stateFlow.getValue()).intensity) {
                    Object v;
                    do {
                        v = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(v, SkyWizardUiState.copy((SkyWizardUiState)v, null, null, null, 0, null, 0.0f, sliderValue, null, null, null, false, false, null, 8127)));
                }
        }
    }
}
