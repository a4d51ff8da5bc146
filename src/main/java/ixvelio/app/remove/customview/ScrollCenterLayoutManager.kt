/*
 * Centres RecyclerView items when scrolling: instant scrolls offset the item by half of the
 * leftover width, and smooth scrolls reuse one CenterSmoothScroller, retargeted on each call.
 */
package ixvelio.app.remove.customview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixvelio.ui.CenterSmoothScroller

class ScrollCenterLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val scroller = CenterSmoothScroller(context)

    override fun scrollToPosition(position: Int) {
        // Scrolls only to items that currently have a view and returns without scrolling
        // otherwise; for example, a width of 1000 and an item width of 200 give an offset of 400.
        val itemView = this.findViewByPosition(position) ?: return
        val yOffset: Int = (width / 2) - (itemView.width / 2)
        scrollToPositionWithOffset(position, yOffset)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
