/*
 * Runs the picking flow shared by the tools. onCreate wires the image grid and the album list to
 * their Epoxy controllers and asks for media access. A tap passes onImageSelected's checks and
 * reaches openImage, which stores the Uri, starts the view model's preparation for the current
 * feature and shows an ad or skips it. The view model's PickState returns through
 * handlePickupImageState, and handleSelection then starts the matching tool for result. The steps
 * share pickedUri, replaceMode and isReady; binding is null after onDestroy, so the view helpers
 * check it first.
 */
package ixvelio.app.remove.screen.picker

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.ads.AdsController
import app.base.BaseActivity
import app.base.ViewModelLazyFactory
import app.base.processRemoveText
import app.base.processRemoveWire
import app.coroutine.PreferenceHelper
import androidx.core.os.bundleOf
import popup.ImagePreviewSheet
import app.state.PickState
import ixvelio.app.remove.databinding.ActivityImagePickerBinding
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.Album
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The photo source shared by every tool: suggested sample images, the camera and the gallery
 * albums. The picked image is prepared for the tool of [feature] by this screen's own
 * [ImagePickerViewModel] (a PremiumViewModel); once ready, the tool is started for result. The
 * tool answers with extra_close (close the picker too) or EXTRA_NEW_SERVICE (the same image goes
 * on to another tool), see [ImagePickerResultCallback].
 */
class ImagePickerActivity : BaseActivity(), ImagePickerListener {

    /**
     * Null before onCreate and after onDestroy; setAlbumVisible then returns early, and
     * onBackPressed skips the album check.
     */
    @JvmField
    var binding: ActivityImagePickerBinding? = null

    /**
     * Both controllers are created in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imagePickerController: ImagePickerController

    lateinit var albumPickerController: AlbumPickerController

    /** The running load of the selected album's images; cancelled when another album is chosen. */
    @JvmField
    var albumJob: Job? = null

    /** Whether the image being opened is one of the app's sample images. */
    @JvmField
    var replaceMode: Boolean = false

    /** Set a second after start; taps before that are ignored, so a double tap opens one image. */
    @JvmField
    var isReady: Boolean = false

    /** The image being prepared for the tool. */
    private var pickedUri: Uri? = null

    /**
     * Made on first use by ViewModelLazyFactory and cached. Without synchronization it must only
     * be read on the main thread.
     */
    private val pickerViewModel: ImagePickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLazyFactory(this, 7).invoke() as ImagePickerViewModel
    }

    /**
     * Koin resolves the controller on the first read of value, which happens in openImage.
     */
    val adsController: Lazy<AdsController> = inject()

    /** The tool the picked image is for: deep-link query, then the FEATURE extra, else remove_object. */
    val feature: String by lazy(LazyThreadSafetyMode.NONE) { ImagePickerProvider(this, 0).invoke() as String }

    val permissionHelper: PhotoPermissionHelper by lazy(LazyThreadSafetyMode.NONE) {
        ImagePickerProvider(this, 1).invoke() as PhotoPermissionHelper
    }

    /** The premium screen; a purchase there changes nothing on this screen but the render choice. */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * The launchers are fields because registerForActivityResult must be called before the
     * activity reaches STARTED; calling it later throws.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickerResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /**
     * handleSelection uses this launcher to start the chosen tool, so the tool's answer comes back
     * to this activity.
     */
    private val serviceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickerResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    private val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickerResultCallback(this, 2) as ActivityResultCallback<ActivityResult>)

    /**
     * getViewModel and viewModel() hand out the same cached instance.
     */
    override fun getViewModel(): ImagePickerViewModel = pickerViewModel

    fun viewModel(): ImagePickerViewModel = pickerViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = ActivityImagePickerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // This is the first read of feature, so it is resolved here and stays fixed for the
        // activity's lifetime.
        Analytics.getInstance().logEvent("IMAGE_PICKER_LAUNCH", Bundle().apply { putString("feature", feature) })

        imagePickerController = ImagePickerController(feature, this, this)
        // The controller and the GridLayoutManager both get SPAN_COUNT (3), and the manager uses
        // the controller's spanSizeLookup, so both count columns alike.
        imagePickerController.spanCount = SPAN_COUNT
        binding.rvImages.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
            spanSizeLookup = imagePickerController.spanSizeLookup
        }
        binding.rvImages.setController(imagePickerController)
        imagePickerController.addLoadStateListener(ImagePickerCallback(this, 2))
        // Samples and the camera tile show before (and without) any gallery page.
        imagePickerController.requestModelBuild()

        // Choosing an album closes the album list and makes that album the selection in the view
        // model.
        albumPickerController = AlbumPickerController { album -> selectAlbum(album) }
        binding.rvAlbums.layoutManager = LinearLayoutManager(this)
        binding.rvAlbums.setController(albumPickerController)

        binding.layoutTitle.setOnClickListener(ImagePickerClickListener(this, 0))
        binding.layoutAlbum.setOnClickListener(ImagePickerClickListener(this, 1))
        binding.btnBack.setOnClickListener(ImagePickerClickListener(this, 2))
        binding.tvManage.setOnClickListener(ImagePickerClickListener(this, 3))
        // The update-permission bar is shown only while media access is partial, and it is checked
        // once here.
        binding.layoutUpdatePermission.isVisible = permissionHelper.isPartialMediaAccess()

        // The three coroutines run in lifecycleScope and are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { collectSelectedAlbum() }
        lifecycleScope.launch { collectAdReady() }
        lifecycleScope.launch { markReadyAfterDelay() }

        // The gallery loads once access is given; the samples and the camera tile show either way.
        permissionHelper.requestPermissions(ImagePickerCallback(this, 0), true)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so view helpers called later find no binding and return.
        binding = null
        super.onDestroy()
    }

    fun setAlbumVisible(visible: Boolean) {
        val binding = binding ?: return
        binding.layoutAlbum.isVisible = visible
        // The arrow turns half a turn while the album list is open and goes back to 0 when it
        // closes.
        binding.ivArrow.rotation = if (visible) 180f else 0f
    }

    private fun selectAlbum(album: Album) {
        setAlbumVisible(false)
        // Keeps allAlbums and replaces only the selected album in the state.
        viewModel().selectedAlbumState.update { ImagePickerUiModel(it.allAlbums, album) }
    }

    override fun onImageSelected(uri: Uri, isSample: Boolean) {
        // Taps in the first second are dropped, and replaceMode is set only after this check, so a
        // dropped tap leaves the previous value in place.
        if (!isReady) return
        replaceMode = isSample
        // Enhance offers the best quality first to free users: the preview sheet opens the image
        // (openImage), the premium screen, or goes back to the grid.
        if (feature == "enhance_image" && !PreferenceHelper.isPremium()) {
            val sheet = ImagePreviewSheet()
            sheet.arguments = bundleOf("IMAGE_URI" to uri, "IS_SAMPLE" to isSample)
            sheet.show(supportFragmentManager, null)
            return
        }
        // No render-type sheet is shown: the image opens at once, as it does when ads are off.
        openImage(uri, isSample)
    }

    /** The render-type sheet's continue action. */
    fun onImageSelected(uri: Uri) {
        // The sheet passes back only the Uri, so the sample flag saved by the last accepted tap is
        // used.
        openImage(uri, replaceMode)
    }

    /**
     * Prepares [uri] for the tool of [feature]: the view model copies and scales it and then
     * reports a PickState, which [handlePickupImageState] turns into the tool's screen. Free users
     * see an interstitial meanwhile; the tool opens only after it (isLoadingState).
     */
    @JvmOverloads
    fun openImage(uri: Uri, isSample: Boolean = replaceMode) {
        // Stored before processing starts because handleSelection, reached later through the view
        // model's PickState, reads them to build the tool's intent.
        pickedUri = uri
        isSampleImage = isSample
        val viewModel = viewModel()
        // The gate is closed first, so a value left true by an earlier pick cannot let this tool
        // open before the ad callback runs.
        viewModel.isLoadingState.update { false }
        // Any unknown feature, including remove_object, goes to openRemoveObject. remove_text and
        // remove_wire run on the IO dispatcher in viewModelScope, which survives configuration
        // changes but not the view model.
        when (feature) {
            "remove_text" -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.processRemoveText(uri) }
            "remove_wire" -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.processRemoveWire(uri) }
            "enhance_image" -> viewModel.openEnhanceImage(uri)
            "restyle" -> viewModel.openRestyle(uri)
            "anime" -> viewModel.openAnime(uri)
            "remove_background" -> viewModel.openRemoveBackground(uri)
            "editor" -> viewModel.openEditor(uri)
            "passport_maker" -> viewModel.openPassportMaker(uri)
            "sky_wizard" -> viewModel.openSkyWizard(uri)
            "restoration" -> viewModel.openRestoration(uri)
            else -> viewModel.openRemoveObject(uri)
        }
        // The callback releases the tool (isLoadingState) whether or not an ad was shown.
        val ads = adsController.value
        // When ads are off, the same callback is run at once with true instead of being handed to
        // the ad holder.
        if (ads.isAdsEnabled()) {
            ads.getFirstAdHolder().showAd(this, ImagePickerCallback(this, 1))
        } else {
            ImagePickerCallback(this, 1).invoke(true)
        }
    }

    /** An image that came back from the system's own picker (the partial-access "Manage" path). */
    fun handleGalleryUri(uri: Uri) {
        // A gallery image is never a sample, so false is passed instead of the stored replaceMode.
        openImage(uri, false)
    }

    override fun onCameraClick() {
        // A new name for each shot, taken from the current time, so an earlier capture left in the
        // cache is not overwritten.
        val file = File(cacheDir, "temp_camera_${System.currentTimeMillis()}.jpg")
        val output = try {
            FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        } catch (e: IllegalArgumentException) {
            // No FileProvider is declared for the cache directory.
            Uri.fromFile(file)
        }
        // The file is recorded on the view model before launch. It is cleared again when no app
        // handles the capture intent, so no file stays recorded for a shot that never happened.
        viewModel().cameraFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            cameraLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            viewModel().cameraFile = null
        }
    }

    /**
     * Only progress, cancel and failure are handled directly. Every other state, including the
     * done states, goes to collectSelection in a coroutine of this activity.
     */
    override fun handlePickupImageState(pickupImageState: PickState) {
        when (pickupImageState) {
            PickState.ProcessingPickImage -> showLoadingIfStarted("")
            PickState.ProcessPickCancelled -> dismissLoadingDialog()
            PickState.ProcessPickFailed -> {
                dismissLoadingDialog()
                showApiErrorDialog()
            }
            else -> lifecycleScope.launch { collectSelection(this@ImagePickerActivity, pickupImageState) }
        }
    }

    /** The image is ready: opens its tool for result. */
    fun handleSelection(state: PickState) {
        // The loading dialog is dismissed even when the state maps to no tool and the method
        // returns.
        dismissLoadingDialog()
        // Maps a done state back to its service name; for example, ProcessPickProfilePhoto becomes
        // passport_maker, which serviceIntent turns into ProfilePhotoActivity. Any other state
        // returns without starting a tool.
        val service = when (state) {
            PickState.ProcessPickObjectRemovalDone -> "remove_object"
            PickState.ProcessPickRemoveWireDone -> "remove_wire"
            PickState.ProcessPickRemoveTextDone -> "remove_text"
            PickState.ProcessPickEnhanceDone -> "enhance_image"
            PickState.ProcessPickRestyleDone -> "restyle"
            PickState.ProcessPickAnimeDone -> "anime"
            PickState.ProcessPickRemoveBackgroundDone -> "remove_background"
            PickState.ProcessPickEditor -> "editor"
            PickState.ProcessPickProfilePhoto -> "passport_maker"
            PickState.ProcessPickSkyWizardDone -> "sky_wizard"
            PickState.ProcessPickRestorationDone -> "restoration"
            else -> return
        }
        val intent = serviceIntent(this, service)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        intent.putExtra("FEATURE", service)
        // A tab extra that came in with the picker's own intent is passed on to the tool
        // unchanged.
        this.intent.getStringExtra("tab")?.let { intent.putExtra("tab", it) }
        // The prepared image travels as the intent's data. When pickedUri is null, the tool gets
        // no data Uri.
        pickedUri?.let { intent.data = it }
        serviceLauncher.launch(intent)
    }

    /**
     * A tool answered with another service for the same image (its saved-image popup): that
     * tool already prepared the image, so the service starts directly.
     */
    fun selectService(service: String) {
        launchService(service)
    }

    override fun onBackPressed() {
        val binding = binding
        // Back first closes an open album list and leaves the screen only when the list is already
        // closed.
        if (binding != null && binding.layoutAlbum.isVisible) {
            setAlbumVisible(false)
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val REQUEST_CODE = 1001

        private const val SPAN_COUNT = 3

        /**
         * The FEATURE extra is what the lazy feature reads when the intent carries no deep-link
         * query.
         */
        @JvmStatic
        fun newIntent(context: Context, feature: String): Intent =
            Intent(context, ImagePickerActivity::class.java).putExtra("FEATURE", feature)

        /**
         * Only the screen is chosen here; handleSelection adds the extras. remove_object,
         * remove_text, remove_wire and any unknown name all open RemoveObjectActivity.
         */
        private fun serviceIntent(context: Context, service: String): Intent = when (service) {
            "anime" -> Intent(context, EffectSelectionActivity::class.java).putExtra("extra_is_photo_selected", true)
            "editor" -> Intent(context, EditorActivity::class.java)
            "enhance_image" -> Intent(context, EnhanceImageActivity::class.java)
            "passport_maker" -> Intent(context, ProfilePhotoActivity::class.java)
            "remove_background" -> Intent(context, RemoveBackgroundActivity::class.java)
            "restoration" -> Intent(context, RestorationActivity::class.java)
            "restyle" -> Intent(context, RestyleActivity::class.java)
            "sky_wizard" -> Intent(context, SkyWizardActivity::class.java)
            else -> Intent(context, RemoveObjectActivity::class.java)
        }
    }
}
