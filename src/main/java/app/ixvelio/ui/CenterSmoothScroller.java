package app.ixvelio.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    // Scrolls so that the center of the view lines up with the center of the box.
    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Box 0..100 and view 10..30 give 50 - 20 = 30, moving the view center to the box center;
        // odd sizes round down by integer division.
        return ((boxEnd - boxStart) / 2) + boxStart - (((viewEnd - viewStart) / 2) + viewStart);
    }
}
