/*
 * Shows a full-screen dialog after an image is saved, with a preview of the image, its dimensions
 * and file size, share, new-image and home actions, a grid of up to eight services, and a premium
 * banner. The caller sets the callbacks, imageUri, imageSize and selectedServices before the view
 * is created, because onViewCreated reads them only once. onCreateView inflates the layout, checks
 * every view and stores the binding. onStart sizes the window, and onViewCreated wires the clicks
 * and fills the content. The binding lives only until onDestroyView.
 */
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
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.GridLayoutManager
import app.data.model.BannerItem
import app.purchase.FeatureFlags
import app.billing.PremiumEntryMode
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.databinding.DialogSaveFinishBinding
import navigation.DialogFactory
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.imageview.ShapeableImageView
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

    // Callbacks of BannerClickListener's buttons: close (after the dialog is dismissed), pick, the
    // banner itself, and any other action; each is optional.
    @JvmField var onDismissAction: (() -> Unit)? = null
    @JvmField var onPickAction: (() -> Unit)? = null
    @JvmField var onBannerAction: (() -> Unit)? = null
    @JvmField var onDefaultAction: (() -> Unit)? = null

    // URI of the saved image for preview and size estimation.
    var imageUri: Uri? = null

    // Pixel dimensions (width, height) of the processed image.
    var imageSize: Pair<Int, Int>? = null

    // Services that are left out of the grid.
    var selectedServices: Set<String>? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * that is why every use goes through a safe call.
     */
    var binding: DialogSaveFinishBinding? = null

    // Dismiss callbacks
    override fun onCancel(dialog: DialogInterface) {
        // Back presses and outside touches reach onCancel, but the close button calls dismiss(),
        // which does not, so onCancelAction does not fire for the close button.
        super.onCancel(dialog)

        onCancelAction?.invoke()
    }

    /**
     * Inflates the layout, then looks up each required view in a fixed order; the first lookup
     * that returns null leaves the run block early, and the method throws with that view's
     * resource name; otherwise it binds the root and returns it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_save_finish, container, false)
        // Looks up every view of the layout; the id of the first missing one is reported
        var missingId = R.id.adView
        run {
            val adView = ViewBindings.findChildViewById<View>(view, R.id.adView) as FrameLayout? ?: return@run
            missingId = R.id.btnClose
            val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as ImageView? ?: return@run
            missingId = R.id.btnHome
            val btnHome = ViewBindings.findChildViewById<View>(view, R.id.btnHome) as ImageView? ?: return@run
            // The layout root must be a LinearLayout, and this cast throws if it is not.
            val root = view as LinearLayout
            missingId = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.content_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.imgNew
            val imgNew = ViewBindings.findChildViewById<View>(view, R.id.imgNew) as ImageView? ?: return@run
            missingId = R.id.imgResult
            val imgResult = ViewBindings.findChildViewById<View>(view, R.id.imgResult) as ShapeableImageView? ?: return@run
            missingId = R.id.imgSave
            val imgSave = ViewBindings.findChildViewById<View>(view, R.id.imgSave) as ImageView? ?: return@run
            missingId = R.id.ivAction
            val ivAction = ViewBindings.findChildViewById<View>(view, R.id.ivAction) as AppCompatImageView? ?: return@run
            missingId = R.id.rvServices
            val rvServices = ViewBindings.findChildViewById<View>(view, R.id.rvServices) as EpoxyRecyclerView? ?: return@run
            missingId = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar) ?: return@run
            missingId = R.id.tvAction
            val tvAction = ViewBindings.findChildViewById<View>(view, R.id.tvAction) as TextView? ?: return@run
            missingId = R.id.tvNewImage
            val tvNewImage = ViewBindings.findChildViewById<View>(view, R.id.tvNewImage) as TextView? ?: return@run
            missingId = R.id.tvOutputSize
            val tvOutputSize = ViewBindings.findChildViewById<View>(view, R.id.tvOutputSize) as TextView? ?: return@run
            missingId = R.id.tvSave
            ViewBindings.findChildViewById<View>(view, R.id.tvSave) as TextView? ?: return@run
            missingId = R.id.tvShare
            val tvShare = ViewBindings.findChildViewById<View>(view, R.id.tvShare) as TextView? ?: return@run
            missingId = R.id.unlock_pro
            val unlockPro = ViewBindings.findChildViewById<View>(view, R.id.unlock_pro) as LinearLayout? ?: return@run
            missingId = R.id.vBottom
            val vBottom = ViewBindings.findChildViewById<View>(view, R.id.vBottom) as LinearLayout? ?: return@run
            missingId = R.id.vNew
            val vNew = ViewBindings.findChildViewById<View>(view, R.id.vNew) as LinearLayout? ?: return@run
            missingId = R.id.viewDivider
            val viewDivider = ViewBindings.findChildViewById<View>(view, R.id.viewDivider) ?: return@run
            // The binding is stored only after all lookups succeed, so a partly found layout never
            // reaches onViewCreated.
            binding = DialogSaveFinishBinding.bind(root)
            return root
        }
        // getResourceName returns the full package:type/name form used in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    // Dialog sizing
    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen with a transparent background, so the layout
        // itself draws everything; this runs on every start.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This flag is needed for the statusBarColor set on the next line to be drawn by the
        // window.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)

        binding?.root?.run {
            // Lays the content out behind the status bar
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // binding!! cannot fail here, because this block only runs when binding and its root
            // are non-null.
            setOnApplyWindowInsetsListener(
                StatusBarInsetsListener(binding!!)
            )
        }

        // Only the close button dismisses; the other three buttons just invoke their callbacks and
        // leave closing the dialog to the caller.
        binding?.btnClose?.setOnClickListener { dismiss() }
        binding?.vNew?.setOnClickListener { onNewClick?.invoke() }
        binding?.tvShare?.setOnClickListener { onShareClick?.invoke() }
        binding?.btnHome?.setOnClickListener { onHomeClick?.invoke() }

        // Other services, at most eight
        val services = BannerItem.fromIds(FeatureFlags.getLazyConfig().savedSuccessPopupServices)
            .asSequence()
            .mapNotNull { item -> item.takeUnless { selectedServices?.contains(it.id) == true } }
            .take(8)
            .toList()

        // The services come from the configured id list, minus any id in selectedServices (a null
        // set removes none), cut to the first eight. Each cell spans 12 / count columns: 3
        // services take 4 each and fill a row, 5 take 2 each, 8 take 1 each and leave 4 columns
        // empty.
        binding?.rvServices?.run {
            val spanCount = 12
            layoutManager = GridLayoutManager(requireContext(), spanCount)

            // The division runs only inside forEach, so an empty list adds no models and never
            // divides by zero.
            withModels {
                services.forEach { item ->
                    addServiceView(this, item, spanCount / services.size)
                }
            }
        }

        // The divider is only shown between exactly two services
        binding?.viewDivider?.visibility = if (services.size == 2) View.VISIBLE else View.GONE

        // The preview and size text are filled only when imageUri is set; without it, tvOutputSize
        // keeps its layout text.
        binding?.run {
            val uri = imageUri
            if (uri != null) {
                imgResult.load(uri)

                // ---- Image Size (WxH) ----
                val dimensionText = "%dx%d".format(imageSize?.first ?: 0, imageSize?.second ?: 0)

                // ---- File size, from the descriptor or else from the content provider ----
                val resolver = requireContext().contentResolver
                // A missing file makes the descriptor null, which leads to the provider query
                // below.
                val descriptor = try {
                    resolver.openAssetFileDescriptor(uri, "r")
                } catch (e: FileNotFoundException) {
                    null
                }
                // use closes the descriptor after reading its length; an unknown length is also
                // -1, which leads to the same fallback.
                val length = descriptor?.use { it.length } ?: -1L
                var size = -1L
                // The provider's _size column is queried only for content URIs, with a
                // case-sensitive scheme match; a null scheme fails the match.
                if (length != -1L) {
                    size = length
                } else if (uri.scheme.equals("content", ignoreCase = false)) {
                    resolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                        val sizeIndex = cursor.getColumnIndex("_size")
                        if (sizeIndex != -1) {
                            // Any failure reading the column is swallowed, and size stays -1.
                            cursor.moveToFirst()
                            try {
                                size = cursor.getLong(sizeIndex)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }

                // A size of zero or less is shown as "0". Otherwise digitGroups is floor(log base
                // 1024 of size). For example, 1,572,864 bytes gives log10 6.197 / 3.010 = 2.06, so
                // group 2, and 1,572,864 / 1024² = 1.5, shown as "1.5 MB"; 500 bytes gives group
                // 0, shown as "500 B".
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
                        // The format pattern on the next line keeps at most one decimal and groups
                        // thousands with separators.
                        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

                        "${DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups))} ${units[digitGroups]}"
                    }

                // A missing imageSize shows as "0x0" in the dimension part.
                tvOutputSize.text = getString(
                    R.string.popup_saved_image_output_format,
                    dimensionText,
                    capacityField
                )
            }

            // Premium users never see the unlock banner.
            unlockPro.visibility = if (PreferenceHelper.isPremium()) View.GONE else View.VISIBLE

            // The unlock banner opens the premium screen.
            unlockPro.setOnClickListener {
                // The "download_image_banner" tag is passed to the premium screen together with
                // the NORMAL entry mode.
                startActivity(DialogFactory.premiumIntent(requireContext(), "download_image_banner", PremiumEntryMode.NORMAL))
            }
        }
    }

    /**
     * Builds one grid cell and adds it to the controller; it is called from withModels, once per
     * service on each model build.
     */
    fun addServiceView(
        controller: EpoxyController,
        banner: BannerItem,
        spanSize: Int,
    ) {
        val model = ServiceModel()
        // The id is keyed by banner.id, so Epoxy can match the same service across model rebuilds.
        model.id("ServiceView", banner.id)
        model.banner(banner)
        // The banner passed to the callback is the one bound to the tapped model, so each cell
        // reports its own service.
        model.onClick { clicked, _, _, _ -> onResultListener?.invoke(clicked.banner()) }
        // Overrides the grid's default span, so each cell takes the computed number of the 12
        // columns.
        model.spanSizeOverride { _, _, _ -> spanSize }
        controller.add(model)
    }
}
