/*
 * Handles clicks on the four manual-tool buttons of a ManualToolsView, with kind choosing the
 * button. Each branch selects one button of the brush or lasso plus/minus pair and deselects its
 * partner, so each pair works as a two-way toggle. It then tells the view that the brush type
 * changed and logs an analytics event named for that button.
 */
package app.ixvelio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;
import ixvelio.app.remove.databinding.ManualToolsViewBinding;
import ixvelio.app.remove.customview.ManualToolsView;

public final class ManualToolsClickListener implements View.OnClickListener {
    public final int kind;
    public final ManualToolsView manualTools;

    public ManualToolsClickListener(ManualToolsView manualToolsView, int kind) {
        this.kind = kind;
        this.manualTools = manualToolsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManualToolsView manualTools = this.manualTools;
        // Kind 0 is brush plus, 1 is brush minus, 2 is lasso plus, and any other value is lasso
        // minus.
        switch (this.kind) {
            case 0: {
                ManualToolsViewBinding binding = manualTools.binding;
                ((ImageView) binding.brushPlus).setSelected(true);
                ((ImageView) binding.brushMinus).setSelected(false);
                // Runs after both selection flags are updated, so the pair is already in its new
                // state when the view is notified.
                manualTools.notifyBrushType();
                // The event carries no parameters, only its name.
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_BRUSH", bundle);
                return;
            }
            // Changes only the brush pair; the lasso buttons keep whatever selection they had.
            case 1: {
                ManualToolsViewBinding binding = manualTools.binding;
                ((ImageView) binding.brushPlus).setSelected(false);
                ((ImageView) binding.brushMinus).setSelected(true);
                manualTools.notifyBrushType();
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_BRUSH", bundle);
                return;
            }
            case 2: {
                ManualToolsViewBinding binding = manualTools.binding;
                ((ImageView) binding.lassoPlus).setSelected(true);
                ((ImageView) binding.lassoMinus).setSelected(false);
                manualTools.notifyBrushType();
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_LASSO", bundle);
                return;
            }
            default: {
                ManualToolsViewBinding binding = manualTools.binding;
                ((ImageView) binding.lassoPlus).setSelected(false);
                ((ImageView) binding.lassoMinus).setSelected(true);
                manualTools.notifyBrushType();
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_LASSO", bundle);
                return;
            }
        }
    }
}
