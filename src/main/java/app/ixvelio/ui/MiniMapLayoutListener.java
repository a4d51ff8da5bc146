/*
 * A one-shot layout listener that hides a MiniMapImageView the next time the view it is attached
 * to is laid out; both kind values behave the same way.
 */
package app.ixvelio.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.MiniMapImageView;

public final class MiniMapLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final MiniMapImageView miniMap;

    public MiniMapLayoutListener(MiniMapImageView miniMap, int kind) {
        this.kind = kind;
        this.miniMap = miniMap;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        View miniMap = this.miniMap;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // Removing itself first makes it fire only once; it detaches from the reporting
                // view, which need not be the mini map.
                view.removeOnLayoutChangeListener(this);
                // 8 is View.GONE.
                miniMap.setVisibility(8);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                view.removeOnLayoutChangeListener(this);
                miniMap.setVisibility(8);
                return;
        }
    }
}
