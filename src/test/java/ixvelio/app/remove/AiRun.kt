/*
 * Drives the AI tool screens from tests through the steps a user takes: opening the picker for a
 * feature, handing it a photo, and reading back the intent the picker fires. It also taps the save
 * button and waits for the dialog or effect cell that then appears. Every waiter polls through
 * AppRun.settleUntil, so the main looper advances between checks. A null result means nothing
 * appeared within that time limit.
 */
package ixvelio.app.remove

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.anime.effects.EffectFragment
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import java.io.File
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.robolectric.Robolectric
import popup.TierPickerDialog

/** Test helper for the AI tools (J8-J11): the picker's hand-over and the save gate's tier picker. */
internal object AiRun {

    /** Picks [photo] (a generated one by default) in the picker for [feature] as the user would; the intent that starts [tool]. */
    fun pick(app: Application, feature: String, tool: Class<*>, photo: File = AppRun.photo(app)): Intent {
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, feature)).setup().get()
        // The picker must report isReady before openImage is called, or the photo goes to a screen
        // that has not finished setting up. check fails the test at once if it never becomes
        // ready.
        check(AppRun.settleUntil { picker.isReady })
        picker.openImage(Uri.fromFile(photo), false)
        // The !! makes a tool screen that was never started fail here, where the cause is plain,
        // rather than at a later use of the intent.
        return AppRun.started(picker, tool.name)!!
    }

    /** Taps the save button as the user does. */
    fun tapSave(button: SaveButton) {
        button.findViewById<View>(R.id.save_available).performClick()
    }

    /** The tier picker the save gate opened on [screen], once shown. */
    fun tierPicker(screen: FragmentActivity): TierPickerDialog? {
        var dialog: TierPickerDialog? = null
        AppRun.settleUntil {
            // Only a fragment that is still added counts, so a tier picker that has already been
            // removed is passed over.
            dialog = screen.supportFragmentManager.fragments.filterIsInstance<TierPickerDialog>().firstOrNull { it.isAdded }
            dialog != null
        }
        return dialog
    }

    /**
     * The effect at [index] of the first category's page on the effect screen, once shown (ViewPager2 lays out its
     * page here after setCurrentItem).
     */
    fun effect(screen: EffectSelectionActivity, index: Int = 0): View? {
        var cell: View? = null
        AppRun.settleUntil {
            // Setting the first page again on every poll, without smooth scrolling, makes the
            // pager lay that page out even if no layout has happened yet.
            screen.binding!!.effectsPager.setCurrentItem(0, false)
            // getChildAt returns null for an index past the page's last cell, so too large an
            // index waits out the whole limit and the method returns null.
            cell = (screen.supportFragmentManager.fragments.firstOrNull { it is EffectFragment }?.view as? ViewGroup)?.getChildAt(index)
            cell != null
        }
        return cell
    }
}
