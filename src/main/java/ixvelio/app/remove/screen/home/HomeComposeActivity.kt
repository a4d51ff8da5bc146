/*
 * Hosts the Compose home screen and its start-up work. onCreate does these steps in order: it
 * initializes Audience Network ads, logs the launch, asks for the notification permission on
 * Android 13 and later, ties the subscription repository to the activity lifecycle, draws edge to
 * edge, sets HomeScreen with the navigator, loads usage data and forwards any shared images.
 * Shared images are forwarded the same way from onNewIntent. Back presses delete the cached temp_
 * files and finish the activity. onDestroy marks the session inactive and records that the first
 * launch is over.
 */
package ixvelio.app.remove.screen.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import appcontext.AppContextHolder
import app.base.BaseActivity
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import files.FileUtils
import app.banner.ActivityHelper
import app.banner.HomeNavigator
import permission.PermissionHelper
import app.coroutine.PreferenceHelper
import popup.RatingDialogFragment
import app.session.AppSessionFlags
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity
import utils.getUriListFromIntent
import workflow.ProcessWorkflow
import java.io.File
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import app.banner.HomeViewModel

class HomeComposeActivity : BaseActivity() {

    /**
     * The repository is resolved from Koin on first access, and that access is synchronized.
     */
    val subscriptionRepository: SubscriptionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    val activityHelper = ActivityHelper()

    /**
     * The navigator and this activity share one ActivityHelper instance.
     */
    val stateObserver = HomeNavigator(this, activityHelper)

    val permissionHelper = PermissionHelper(this)

    private val homeViewModel: HomeViewModel by koinViewModel()

    /**
     * This override makes BaseActivity's viewModel the Koin-provided HomeViewModel, which is used
     * for loadUsage and clearCache.
     */
    override fun getViewModel(): HomeViewModel = homeViewModel


    // Handle images shared from other apps.
    private fun handleSharedIntent(intent: Intent?) {
        // An intent is forwarded only when getUriListFromIntent finds URIs in it; otherwise it is
        // ignored.
        if (intent != null && getUriListFromIntent(intent) != null) {
            // Launch the new activity to process the shared image(s).
            val shareIntent = Intent(this, ShareImageToIxveLioActivity::class.java).apply {
                // Pass all the original extras.
                intent.extras?.let { putExtras(it) }
            }
            startActivity(shareIntent)

            // Consume the intent by removing the shared URI to prevent it from
            // being processed again.
            intent.removeExtra(Intent.EXTRA_STREAM)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Ads are initialized before super.onCreate, so this step runs ahead of BaseActivity's own
        // set-up.
        AudienceNetworkAds.initialize(this)
        super.onCreate(savedInstanceState)

        Firebase.analytics.logEvent("HOMEPAGE_LAUNCH", Bundle())

        // Ask for the notification permission on Android 13+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Nothing is launched when the permission is already granted, so the prompt appears
            // only while the permission is missing.
            if (ContextCompat.checkSelfPermission(
                    permissionHelper.context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionHelper.launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Registering the repository as an observer means it receives this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(subscriptionRepository)

        // Passing false lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            HomeScreen(navigator = stateObserver)
        }

        viewModel.loadUsage()

        // The shared intent is handled last, after the content and usage load have started.
        handleSharedIntent(intent)
    }

    // Handle new intents when the activity is already open.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is already running, a later share arrives here instead of in onCreate.
        handleSharedIntent(intent)
    }

    override fun onDestroy() {
        // The flag is cleared before super.onDestroy runs.
        AppSessionFlags.sessionActive = false
        // Setting first_launch to false means later launches read it as no longer the first.
        PreferenceHelper.putBoolean(AppContextHolder.get(), "first_launch", false)
        super.onDestroy()
    }

    override fun onBackPressed() {
        PreferenceHelper.getBoolean(AppContextHolder.get(), "submitted_rating", false)
        if (1 == 0) {
            // Show rate global dialog
            dismissAllDialogs()
            val ratingDialog = RatingDialogFragment()
            ratingDialog.onRateCallback = {}
            ratingDialog.onDismissCallback = { clearTempFiles() }
            ratingDialog.show(supportFragmentManager, "")
        } else {
            // Back presses do not call super; clearing the temp files ends with finish(), which
            // closes the screen.
            clearTempFiles()
        }
    }

    private fun clearTempFiles() {
        // Remove all temp files on exit
        viewModel.clearCache()
        val cachePath = ProcessWorkflow.getCachePath()
        val dir = File(cachePath)
        // listFiles() returns null if the directory is missing or unreadable; then there is
        // nothing to delete.
        val files: Array<File> = dir.listFiles() ?: emptyArray()
        // Only names starting with "temp_" are removed: temp_42.jpg is deleted, while cache_42.jpg
        // is kept.
        val tempFiles = files.filter { it.name.startsWith("temp_") }
        tempFiles.forEach { file ->
            FileUtils.delete(file)
        }
        // The activity is finished only after every matching file has been handed to
        // FileUtils.delete.
        finish()
    }

}
