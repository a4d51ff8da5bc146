/*
 * Restyles a tab title in place, switching it between bold and normal without replacing its view.
 */
package ixvelio.app.remove.screen.photoeditor

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Sets the typeface style of a tab's title: Typeface.BOLD (1) for the selected tab,
 * Typeface.NORMAL (0) otherwise. The title is the tab's custom view when it is a TextView, or the
 * TextView inside the tab's own view.
 */
fun setTabTextStyle(tab: TabLayout.Tab, style: Int) {
    val custom = tab.customView
    if (custom is TextView) {
        // Passing null as the family resets a custom TextView to the default typeface with the
        // given style.
        custom.setTypeface(null, style)
        return
    }
    val tabView: ViewGroup = tab.view
    // Only direct children are scanned, and Typeface.create keeps each child's current family
    // while changing only its style.
    for (i in 0 until tabView.childCount) {
        val child = tabView.getChildAt(i)
        if (child is TextView) {
            child.setTypeface(Typeface.create(child.typeface, style), style)
        }
    }
}
