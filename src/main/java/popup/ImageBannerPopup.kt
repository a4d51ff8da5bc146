package popup

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.p1_2
import androidx.recyclerview.widget.GridLayoutManager
import app.data.model.BannerItem
import app.purchase.FeatureFlags
import app.viewbinding.SkyWizardBinding
import billing.PremiumState
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.imageview.ShapeableImageView
import servicesheet.ServiceItem
import servicesheet.ServiceModel
import ixvelio.app.remove.R
import java.io.FileNotFoundException
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 * Dialog shown after an image has been saved.
 *
 * Displays a preview of the saved image, its pixel dimensions and file
 * size, the action buttons, and a grid of other services.
 */
class ImageBannerPopup : DialogFragment() {

    // Callback invoked when the user taps the share button.
    var onShareClick: (() -> Unit)? = null

    // Callback invoked when the user taps the "new image" button.
    var onNewClick: (() -> Unit)? = null

    // Callback invoked when user taps the home button.
    var onHomeClick: (() -> Unit)? = null

    // Callback invoked when the popup is cancelled (dismissed).
    var onCancelAction: (() -> Unit)? = null

    // Callback invoked with the service the user picks from the grid.
    var onResultListener: ((BannerItem) -> Unit)? = null

    // URI of the saved image for preview and size estimation.
    var imageUri: Uri? = null

    // Pixel dimensions (width, height) of the processed image.
    var imageSize: Pair<Int, Int>? = null

    // Services that are left out of the grid.
    var selectedServices: Set<String>? = null

    var binding: SkyWizardBinding? = null

    // Dismiss callbacks
    override fun onCancel(dialog: DialogInterface) {
        // Runs only when the dialog is cancelled (back press or outside tap), not on dismiss(), so
        // closing from the preview image skips onCancelAction.
        super.onCancel(dialog)

        onCancelAction?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_save_finish, container, false)
        // Looks up every view of the layout; the id of the first missing one is reported
        var missingId = R.id.adView
        run {
            val adView = p1_2.P(R.id.adView, view) as FrameLayout? ?: return@run
            missingId = R.id.btnClose
            val btnClose = p1_2.P(R.id.btnClose, view) as ImageView? ?: return@run
            missingId = R.id.btnHome
            val btnHome = p1_2.P(R.id.btnHome, view) as ImageView? ?: return@run
            val root = view as LinearLayout
            missingId = R.id.content_layout
            val contentLayout = p1_2.P(R.id.content_layout, view) as ConstraintLayout? ?: return@run
            missingId = R.id.imgNew
            val imgNew = p1_2.P(R.id.imgNew, view) as ImageView? ?: return@run
            missingId = R.id.imgResult
            val imgResult = p1_2.P(R.id.imgResult, view) as ShapeableImageView? ?: return@run
            missingId = R.id.imgSave
            val imgSave = p1_2.P(R.id.imgSave, view) as ImageView? ?: return@run
            missingId = R.id.ivAction
            val ivAction = p1_2.P(R.id.ivAction, view) as AppCompatImageView? ?: return@run
            missingId = R.id.rvServices
            val rvServices = p1_2.P(R.id.rvServices, view) as EpoxyRecyclerView? ?: return@run
            missingId = R.id.status_bar
            val statusBar = p1_2.P(R.id.status_bar, view) ?: return@run
            missingId = R.id.tvAction
            val tvAction = p1_2.P(R.id.tvAction, view) as TextView? ?: return@run
            missingId = R.id.tvNewImage
            val tvNewImage = p1_2.P(R.id.tvNewImage, view) as TextView? ?: return@run
            missingId = R.id.tvOutputSize
            val tvOutputSize = p1_2.P(R.id.tvOutputSize, view) as TextView? ?: return@run
            missingId = R.id.tvSave
            p1_2.P(R.id.tvSave, view) as TextView? ?: return@run
            missingId = R.id.tvShare
            val tvShare = p1_2.P(R.id.tvShare, view) as TextView? ?: return@run
            missingId = R.id.unlock_pro
            val unlockPro = p1_2.P(R.id.unlock_pro, view) as LinearLayout? ?: return@run
            missingId = R.id.vBottom
            val vBottom = p1_2.P(R.id.vBottom, view) as LinearLayout? ?: return@run
            missingId = R.id.vNew
            val vNew = p1_2.P(R.id.vNew, view) as LinearLayout? ?: return@run
            missingId = R.id.viewDivider
            val viewDivider = p1_2.P(R.id.viewDivider, view) ?: return@run
            binding = SkyWizardBinding(
                root, adView, btnClose, btnHome, root, contentLayout, imgNew, imgResult,
                imgSave, ivAction, rvServices, statusBar, tvAction, tvNewImage,
                tvOutputSize, tvShare, unlockPro, vBottom, vNew, viewDivider
            )
            // Returns from onCreateView itself, skipping the throw below once every view is found.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views after they are destroyed; every
        // use below goes through ?. for that reason.
        binding = null
    }

    // Dialog sizing
    override fun onStart() {
        super.onStart()
        // Dialog windows wrap their content by default; this makes the layout fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Transparent so only the layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar colour set on the next line only takes effect with this flag.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)

        binding?.overlayView?.run {
            // Lays the content out behind the status bar
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // binding was set in onCreateView before this view was returned, so it is non-null
            // here.
            setOnApplyWindowInsetsListener(
                StatusBarInsetsListener(binding!!)
            )
        }

        binding?.previewImage?.setOnClickListener { dismiss() }
        binding?.bottomPanel?.setOnClickListener { onNewClick?.invoke() }
        binding?.footerText?.setOnClickListener { onShareClick?.invoke() }
        binding?.unlockPro?.setOnClickListener { onHomeClick?.invoke() }

        // Other services, at most eight
        val services = FeatureFlags.current().services
            .asSequence()
            .mapNotNull { item -> item.takeUnless { selectedServices?.contains(it.banner.id) == true } }
            .take(8)
            .toList()

        // A null selectedServices excludes nothing.
        binding?.recyclerView?.run {
            val spanCount = 12
            layoutManager = GridLayoutManager(requireContext(), spanCount)

            withModels {
                services.forEach { item ->
                    addServiceView(this, item.banner, spanCount / services.size, item)
                }
            }
        }

        // The divider is only shown between exactly two services
        binding?.viewDivider?.visibility = if (services.size == 2) View.VISIBLE else View.GONE

        binding?.run {
            val uri = imageUri
            // With no URI the preview and the output size text are left as the layout has them.
            if (uri != null) {
                // A missing imageSize shows as 0x0.
                imgResult.load(uri)

                // ---- Image Size (WxH) ----
                val dimensionText = "%dx%d".format(imageSize?.first ?: 0, imageSize?.second ?: 0)

                // ---- File size, from the descriptor or else from the content provider ----
                val resolver = requireContext().contentResolver
                val descriptor = try {
                    resolver.openAssetFileDescriptor(uri, "r")
                } catch (e: FileNotFoundException) {
                    null
                }
                // An unknown length comes back as -1, which sends the lookup on to the content
                // provider; use closes the descriptor either way.
                val length = descriptor?.use { it.length } ?: -1L
                var size = -1L
                if (length != -1L) {
                    size = length
                } else if (uri.scheme.equals("content", ignoreCase = false)) {
                    resolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                        val sizeIndex = cursor.getColumnIndex("_size")
                        if (sizeIndex != -1) {
                            // A failed move or read is swallowed and leaves size at -1.
                            cursor.moveToFirst()
                            try {
                                size = cursor.getLong(sizeIndex)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }

                // A size of zero or less, including the -1 left when neither source gave one,
                // shows as "0" with no unit.
                val capacityField =
                    if (size <= 0L) {
                        "0"
                    } else {
                        val units = arrayOf(
                            "B",
                            "KB",
                            "MB",
                            "GB",
                            "TB"
                        )
                        // Number of whole 1024 steps in the size picks the unit; for example,
                        // 1,572,864 bytes gives log1024 ≈ 2.06, so 2 and "MB", and 1,572,864 /
                        // 1024² formats as "1.5 MB".
                        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

                        "${DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups))} ${units[digitGroups]}"
                    }

                tvOutputSize.text = getString(
                    R.string.popup_saved_image_output_format,
                    dimensionText,
                    capacityField
                )
            }

            // Premium users never see the unlock option.
            unlockPro.visibility = if (PremiumState.isPremium()) View.GONE else View.VISIBLE

            backgroundImage.setOnClickListener {
            }
        }
    }

    fun addServiceView(
        controller: EpoxyController,
        banner: BannerItem,
        spanSize: Int,
        item: ServiceItem,
    ) {
        val model = ServiceModel()
        // The id comes from banner.id, so each service needs a distinct one to be told apart
        // between rebuilds.
        model.id("ServiceView", banner.id)
        model.banner(banner)
        model.item(item)
        model.onClick { clicked, _, _, _ -> onResultListener?.invoke(clicked.banner()) }
        model.spanSizeOverride { _, _, _ -> spanSize }
        controller.add(model)
    }
}
