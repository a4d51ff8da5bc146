/*
 * Shows the remove-background flow inside a navigation host that is created in code from the
 * remove_background_navigation graph. On a first start only, onCreate installs the host as the
 * primary navigation fragment, so the system back button works on its back stack.
 */
package ixvelio.app.remove.screen.removebg

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityRemoveBackgroundBinding

/**
 * Remove background: hosts the mask editor, crop and change-background fragments
 * (R.xml.remove_background_navigation, the editor first). The picked image is the pick step's
 * working copy (ImageProcessor.tempFile), which the editor loads.
 */
class RemoveBackgroundActivity : BaseActivity() {
    lateinit var binding: ActivityRemoveBackgroundBinding


    /**
     * Casts whatever is in nav_host_fragment, so this is valid only after onCreate has committed
     * the host or the fragment manager has restored it.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The host is added once; after a re-creation the fragment manager restores it.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.remove_background_navigation)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
