/*
 * One static DecelerateInterpolator is shared by every panel, and the content view is fixed at
 * construction and never reassigned.
 */
package ui;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/** A panel shown over the screen around its content view; its animations share one easing. */
public class OverlayPanel {
    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public final View contentView;

    public OverlayPanel(View contentView) {
        this.contentView = contentView;
    }
}
