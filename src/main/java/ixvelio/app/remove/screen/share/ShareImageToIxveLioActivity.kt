/*
 * Reads the first image URI from the incoming intent and finishes straight away when there is
 * none. Otherwise it previews the image and lays out the available tools in a three-column Epoxy
 * grid. The tool list comes from remote config ids, or from every BannerItem when none of the ids
 * resolve. A tap logs the choice, enables navigation on the base activity and hands the URI to the
 * matching PremiumViewModel call. Two tools run a suspend processing step on the IO dispatcher,
 * while the others open their tool through a direct call.
 */
package ixvelio.app.remove.screen.share

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import analytics.Analytics
import app.base.BaseActivity
import app.base.processRemoveText
import app.base.processRemoveWire
import app.data.model.BannerItem
import app.purchase.FeatureFlags
import coil.load
import ixvelio.app.remove.databinding.ActivityShareImageToSnapEditBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import servicesheet.ServiceModel
import utils.getUriListFromIntent

/**
 * "Share to ixvelio": an image that another app shared in (forwarded by the home screen with the
 * original extras) and the list of tools to open it with. A tap prepares the image for that tool
 * through this screen's PremiumViewModel; BaseActivity.handlePickupImageState then starts the tool
 * (this screen counts as a closed picker) and this screen finishes.
 */
class ShareImageToIxveLioActivity : BaseActivity() {

    /**
     * Nullable so that onDestroy can drop the view tree; it is filled in only after
     * super.onCreate.
     */
    private var binding: ActivityShareImageToSnapEditBinding? = null

    /** The first shared image; the share screen works on one image. */
    private var sharedUri: Uri? = null

    override fun onCreate(bundle: Bundle?) {
        // The tool is started from here (launchService), not handed back as a result.
        intent.putExtra("ARG_PICKER_IS_CLOSED", true)
        super.onCreate(bundle)
        val binding = ActivityShareImageToSnapEditBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Every URI after the first one is ignored, and a missing or empty list counts as no
        // image.
        sharedUri = getUriListFromIntent(intent)?.firstOrNull()
        val uri = sharedUri
        if (uri == null) {
            finish()
            return
        }
        Analytics.getInstance().logEvent("SHARE_IMAGE_TO_SNAP_LAUNCH", Bundle())

        binding.btnClose.setOnClickListener { finish() }
        binding.imgResult.load(uri)
        // Save does not save anything here; like close, it only finishes the screen.
        binding.tvSave.setOnClickListener { finish() }

        // Ids that fromIds cannot resolve drop out, and if nothing is left every BannerItem entry
        // is offered, in declaration order.
        val services = BannerItem.fromIds(FeatureFlags.getLazyConfig().services)
            .ifEmpty { BannerItem.entries.toList() }
        binding.rvServices.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.rvServices.withModels {
            services.forEach { service ->
                ServiceModel()
                    .banner(service)
                    .onClick { clicked, _, _, _ -> openService(clicked.banner()) }
                    .id("ShareService", service.id)
                    .addTo(this)
            }
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun openService(service: BannerItem) {
        // A missing URI makes the tap do nothing, although onCreate has already finished the
        // screen in that case.
        val uri = sharedUri ?: return
        Analytics.getInstance().logEvent("SHARE_IMAGE_TO_SNAP_CLICK_SERVICE", bundleOf("service" to service.id))
        // Navigation is allowed from now on: the done state of the processing opens the tool.
        isActive = true
        // The shared picture is a user photo rather than a bundled sample, and the tool started
        // later reads this flag.
        isSampleImage = false
        val viewModel = getViewModel()
        // The ids are compared as exact strings, and any id not listed here falls back to the
        // remove-object tool. The remove_text and remove_wire cases launch in viewModelScope on
        // the IO dispatcher, so their work is not tied to this activity's lifetime.
        when (service.id) {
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
    }

    private companion object {
        const val SPAN_COUNT = 3
    }
}
