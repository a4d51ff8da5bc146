/*
 * Marks the selected text tab in bold and puts the previous tab back to normal through
 * setTabTextStyle.
 */
package ixvelio.app.remove.screen.photoeditor.text

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.photoeditor.setTabTextStyle

/** Shows the selected tab's title in bold and the others in the normal style. */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        setTabTextStyle(tab, Typeface.BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabTextStyle(tab, Typeface.NORMAL)
    }

    /**
     * A repeat tap does nothing, so the tab stays bold.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
