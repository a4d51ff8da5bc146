/*
 * Runs the photo editor screen. It takes the image from the launching intent, or from a default
 * storage path, and wires the bottom bar and five tool menus (filter, crop, adjust, stickers,
 * text) back to this activity. Each edit is pushed as an EditorState into the view model's
 * history, and the view model's flows decide which tool is shown, when the toolbar refreshes and
 * whether the filter slider is visible. Save and Back compare the current history entry with
 * savedStates, which onCreate seeds with the opening entry. Saving renders the edited bitmap,
 * stores it, copies it to the gallery and then shows a popup; over the editor counter limit it
 * first goes through a tier picker.
 */
package ixvelio.app.remove.screen.photoeditor

import adjust.hasAdjustment
import app.ads.AdsController
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.billing.PremiumEntryMode
import app.ixvelio.ui.SaveButtonState
import editor.isNoneFilter
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.databinding.ActivityEditorBinding as PhotoEditorBinding
import editor.CropState
import editor.EditorViewModel
import editor.defaultFilterTab
import editor.noneFilter
import extensions.collectIn
import filtertools.FilterType
import app.graphic.GraphicListener
import java.io.File
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.TierSelectListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener
import ixvelio.app.remove.screen.photoeditor.crop.CropListener
import ixvelio.app.remove.screen.photoeditor.crop.CropRatioOption
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropOption
import ixvelio.app.remove.screen.photoeditor.crop.FlipVerticalCropOption
import ixvelio.app.remove.screen.photoeditor.crop.FreeCropOption
import ixvelio.app.remove.screen.photoeditor.crop.OriginalCropOption
import ixvelio.app.remove.screen.photoeditor.crop.ResetCropOption
import ixvelio.app.remove.screen.photoeditor.crop.RotateLeftCropOption
import ixvelio.app.remove.screen.photoeditor.crop.RotateRightCropOption
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterListener
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenu
import ixvelio.app.remove.screen.photoeditor.filter.FilterState
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationListener
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerListener
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import textmenu.TextMenuListener
import textmenu.TextMenu
import textmenu.TextTab
import textmenu.TextTabs
import navigation.DialogFactory
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.graphic.GraphicsUpdate
import app.graphic.SnapStickerView
import app.graphic.SnapTextView
import app.textstyle.TextStyleApplier
import com.bumptech.glide.Glide
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerBitmapTarget
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.navigation.isCropTool
import ixvelio.app.remove.screen.photoeditor.navigation.isGraphicTool

/**
 * The menus, the graphic layer, the tier popup and the bottom bar report back through these
 * listener interfaces, so this one class handles every editor callback.
 */
class EditorActivity : BaseActivity(), AdjustListener, FilterListener,
    CropListener, StickerListener, TextMenuListener, GraphicListener, TierSelectListener,
    EditorNavigationListener {
    /**
     * This instance is returned by the getViewModel override that the base class declares.
     */
    val editorViewModel: EditorViewModel by viewModel()
    override fun getViewModel(): EditorViewModel = editorViewModel
    private val filterViewModel by viewModel<FilterViewModel>()
    /**
     * The binding is inflated on its first access, which is setContentView in onCreate. No lock is
     * used, so it must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { PhotoEditorBinding.inflate(layoutInflater) }
    private var pendingJob: Job? = null
    private var editorState: EditorState? = null
    private val adsController by inject<AdsController>()
    /**
     * The launcher is registered while the activity is being built, before it starts, as the
     * result API requires. Whatever result comes back, the save button is recomputed, so a change
     * in the counter limit after the premium screen shows at once.
     */
    private val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateSaveButtonState()
        }

    // Returns the saved image uri, or null when the current tool has nothing to export.
    private suspend fun exportImage(): Uri? {
        // The tool decides whether there is anything to save. A filter tool showing the none
        // filter, or an adjust tool with no adjustment, exports nothing.
        val tool = viewModel.currentTool()
        when (tool) {
            EditorTool.FILTER -> {
                if (getEditorTool().menuFilter.getFilter().isNoneFilter()) return null
            }

            EditorTool.ADJUST -> {
                if (!hasAdjustment(getEditorTool().menuAdjust.adjust)) return null
            }

            EditorTool.CROP, EditorTool.STICKERS, EditorTool.TEXT -> {
                val editorView = getSnapPhotoEditorView()
                // Crop always goes on to render. The other two tools need isGraphicTool to hold
                // and at least one graphic on the layer.
                if (!tool.isCropTool()) {
                    if (!tool.isGraphicTool()) return null
                    if (!editorView.graphicView.hasGraphic()) return null
                }
            }
        }
        // A failed render or a failed storage write also yields null, and launchSaveFlow then
        // stops without any message.
        val bitmap = captureEditedBitmap() ?: return null
        val path = viewModel.imageStorage.saveBitmap(bitmap) ?: return null
        return Uri.fromFile(File(path))
    }

    private suspend fun captureEditedBitmap(): Bitmap? {
        // Timber's tag applies only to the next log call, which is the line below.
        Logger.tag("LogService")
        Logger.d("EditorActivity - capture() is called")
        val editorView = getSnapPhotoEditorView()
        val tool = viewModel.currentTool()
        // sourceBitmap must already be loaded before a save; the !! throws if it is still null.
        val bitmap = viewModel.sourceBitmap!!
        return editorView.renderForTool(tool, bitmap)
    }

    fun getEditorTool(): EditorToolMenuView {
        return binding.editorToolMenu
    }

    fun getSnapPhotoEditorView(): SnapPhotoEditorView {
        return binding.snapPhotoEditorView
    }

    /**
     * Only items that have an adjuster contribute, because mapNotNull drops the rest. Their
     * filters are chained in list order inside one GPUImageFilterGroup. When no item is adjusted,
     * the filter is cleared so the preview shows the plain image.
     */
    override fun applyAdjustItems(items: List<AdjustItem>) {
        if (hasAdjustment(items)) {
            val editorView = getSnapPhotoEditorView()
            val filters = items.mapNotNull { it.adjuster?.filter }
            editorView.setFilter(GPUImageFilterGroup(filters))
        } else {
            getSnapPhotoEditorView().setFilter(null)
        }
    }

    /**
     * This clears the preview filter, every sticker and caption, the crop menu, the chosen filter,
     * each filter's strength (set back to its default) and the adjust values. It does not push a
     * history entry itself.
     */
    fun resetEditor() {
        val editorView = getSnapPhotoEditorView()
        editorView.setFilter(null)
        editorView.graphicView.graphicContainer.removeAllViews()
        val menuBinding = binding.editorToolMenu.getBinding()
        menuBinding.menuCrop.clear()
        val filterMenu = menuBinding.menuFilter
        filterMenu.applyFilterState(null)
        for (item in filterMenu.getAllFilters()) {
            item.intensity = item.defaultIntensity
        }
        menuBinding.menuAdjust.reset()
    }

    fun launchSaveFlow() {
        // The job runs on lifecycleScope, so it is cancelled if the activity is destroyed
        // mid-save.
        lifecycleScope.launch {
            val uri = exportImage() ?: return@launch
            // The exported image goes to the gallery, then the saved-image popup shows it.
            val result = viewModel.saveToGallery(uri)
            if (result == null) {
                showApiErrorDialog()
                return@launch
            }
            // This is reached only when the gallery save returned a result. On failure the user
            // sees the error dialog instead, and the export is not recorded.
            viewModel.onImageExported(uri)
            showSavedImagePopup(result, null, null)
        }
    }

    /**
     * Every crop change becomes one history entry that pairs the current tool and image uri with
     * the new crop state. It passes false, unlike the true used for the opening entry in onCreate.
     */
    override fun onCropStateChanged(cropState: CropState) {
        val tool = viewModel.currentTool()
        val uri = viewModel.currentImageUri()
        val state = EditorState(tool, uri, cropState)
        viewModel.addState(state, false)
        updateToolbarState()
    }

    /**
     * The premium screen receives where it was opened from and the NORMAL mode's ordinal. Its
     * result comes back through premiumLauncher.
     */
    override fun onProTierSelected() {
        val mode = PremiumEntryMode.NORMAL
        val intent = Intent(this, PremiumPlanActivity::class.java)
        intent.putExtra("source", "select_editor_popup")
        intent.putExtra("screen_mode", mode.ordinal)
        premiumLauncher.launch(intent)
    }

    /**
     * imgOriginal holds the untouched origin image set in onCreate. While it is visible, it covers
     * the edited preview.
     */
    fun showOriginal(show: Boolean) {
        val original: View = binding.imgOriginal
        original.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onStandardTierSelected() {
        // On this path the save starts only from the ad's close callback, not when the tier is
        // picked.
        val onAdClosed: () -> Unit = { launchSaveFlow() }
        adsController.showAd(this) { onAdClosed() }
    }

    /**
     * The slider and the blur behind it are always shown or hidden together.
     */
    fun setSliderVisible(visible: Boolean) {
        val slider: View = binding.sliderFilter
        slider.visibility = if (visible) View.VISIBLE else View.GONE
        val sliderBlur: View = binding.viewSliderBlur
        sliderBlur.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateSaveButtonState() {
        // An edit exists when the current history entry is not one of the saved states. Just after
        // opening, the current entry is the seeded one, so the button is DISABLE.
        val hasChanges = !viewModel.savedStates.contains(viewModel.history.current())
        // The limit check comes first: over the limit the button shows LIMIT even when nothing has
        // changed, and onSaveClick then opens the tier picker.
        val state = if (viewModel.isCounterExceeded("editor")) {
            SaveButtonState.LIMIT
        } else if (hasChanges) {
            SaveButtonState.ENABLE
        } else {
            SaveButtonState.DISABLE
        }
        binding.tvSave.setState(state)
    }

    fun updateToolbarState() {
        updateSaveButtonState()
        // The newest undo entry is the current state, so it does not count as an edit.
        val undoStates = viewModel.history.undoStack.toMutableList()
        if (undoStates.isNotEmpty()) {
            undoStates.removeAt(undoStates.lastIndex)
        }
        binding.btnUndo.isEnabled = viewModel.hasEdits(undoStates)
        binding.btnRedo.isEnabled = viewModel.hasEdits(viewModel.history.redoStack)
        // Reset uses the same trimmed undo list as Undo. With only the opening entry on the stack,
        // both receive an empty list.
        val resetStates = viewModel.history.undoStack.toMutableList()
        if (resetStates.isNotEmpty()) {
            resetStates.removeAt(resetStates.lastIndex)
        }
        binding.imgReload.isEnabled = viewModel.hasEdits(resetStates)
    }

    override fun onBackPressed() {
        // Inside crop, Back only leaves the crop tool through selectTool(null). The crop bar then
        // hides, and the screen stays open.
        if (viewModel.currentTool().isCropTool()) {
            viewModel.selectTool(null)
        } else {
            // With unsaved edits, the confirm dialog's OK closes the screen and cancel does
            // nothing. The back event is logged when the dialog opens, before the user picks.
            if (!viewModel.savedStates.contains(viewModel.history.current())) {
                // Mask 13 takes the default title, cancel text and OK text.
                showConfirmDialog(
                    this, null, getString(R.string.popup_back_body), null,
                    { finish() },
                    {}, 13
                )
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_BACK", Bundle())
            } else {
                finish()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_BACK", Bundle())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Firebase.analytics.logEvent("LOCAL_EDITOR_LAUNCH", Bundle())
        // Without intent data, the editor opens the file at the storage's default image path.
        val uri = intent.data ?: Uri.fromFile(File(viewModel.imageStorage.defaultImagePath()))
        viewModel.originImageUri = uri
        // The opening entry records the tool the view model starts with. A crop tool goes through
        // addCropState instead of addState.
        val state = EditorState(viewModel.currentTool(), viewModel.originImageUri)
        if (state.tool != EditorTool.CROP) {
            viewModel.addState(state, true)
        } else {
            viewModel.addCropState(state, true)
        }
        // Marking the opening entry as saved keeps Save disabled and lets Back close without a
        // prompt until the first edit.
        val currentState = viewModel.history.current()
        if (currentState != null) {
            viewModel.savedStates.add(currentState)
        }

        binding.back.setOnClickListener { onBackPressed() }
        binding.imgReload.setOnClickListener { resetEditor() }
        binding.tvSave.setOnClick { onSaveClick() }
        getSnapPhotoEditorView().setGraphicListener(this)
        // Holding the preview button shows the original, and releasing or cancelling hides it.
        // Returning true consumes every touch, so the button never gets a click.
        binding.btnPreview.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showOriginal(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showOriginal(false)
            }
            true
        }
        // Stepping over a filter entry puts back the filter and strength now current.
        binding.btnUndo.setOnClickListener { if (viewModel.undo()?.filterState != null) restoreFilterState() }
        // undo and redo return the entry they step to. Only an entry that carries a filter state
        // makes the filter menu and slider resync.
        binding.btnRedo.setOnClickListener { if (viewModel.redo()?.filterState != null) restoreFilterState() }
        binding.imgOriginal.setImageURI(viewModel.originImageUri)

        val mainNavigation = binding.mainBottomNavigation
        mainNavigation.setItemSpacingDp(16)
        // The bar shows these five tools in this order.
        mainNavigation.setTools(
            listOf(
                EditorTool.FILTER,
                EditorTool.CROP,
                EditorTool.ADJUST,
                EditorTool.STICKERS,
                EditorTool.TEXT
            )
        )
        mainNavigation.listener = this
        // Close leaves crop without applying it; Apply asks the view model to commit the crop.
        binding.cropNavigation.setOnCloseClickListener { viewModel.selectTool(null) }
        binding.cropNavigation.setOnApplyClickListener { viewModel.applyCrop() }
        // Each menu reports user actions back to this activity through the listener interfaces it
        // implements.
        getEditorTool().menuCrop.setCropListener(this)
        getEditorTool().menuFilter.setFilterListener(this)
        getEditorTool().menuAdjust.setAdjustListener(this)
        getEditorTool().menuSticker.setStickerListener(this)
        getEditorTool().menuText.setTextListener(this)
        // Each CropRatioOption takes a width part and a height part, so 16, 9 is landscape and 9,
        // 16 is portrait. The list order is the order the options are offered in.
        getEditorTool().menuCrop.setCropOptions(
            listOf(
                FreeCropOption,
                OriginalCropOption,
                RotateLeftCropOption,
                RotateRightCropOption,
                CropRatioOption(R.drawable.ic_ratio_1_1, 1, 1, "1:1"),
                CropRatioOption(R.drawable.ic_ratio_2_3, 2, 3, "2:3"),
                CropRatioOption(R.drawable.ic_ratio_3_4, 3, 4, "3:4"),
                CropRatioOption(R.drawable.ic_ratio_16_9, 16, 9, "16:9"),
                CropRatioOption(R.drawable.ic_ratio_9_16, 9, 16, "9:16"),
                FlipHorizontalCropOption,
                FlipVerticalCropOption,
                ResetCropOption
            )
        )

        val menuFilter = getEditorTool().menuFilter
        // Every tab built here starts with noneFilter, so any tab lets the user remove the filter.
        val trendyTab = FilterTab(
            R.string.editor_tool_filter_tab_trendy,
            listOf(
                noneFilter,
                FilterItem("Brightness", R.string.editor_tool_filter_brightness, FilterType.BRIGHTNESS, 60.0f),
                FilterItem("Contrast", R.string.editor_tool_filter_contrast, FilterType.CONTRAST, 69.0f),
                FilterItem("Saturation", R.string.editor_tool_filter_saturation, FilterType.SATURATION, 69.0f),
                FilterItem("Vignette", R.string.editor_tool_filter_vignette, FilterType.VIGNETTE, 69.0f),
                FilterItem("Haze", R.string.editor_tool_filter_haze, FilterType.HAZE, 69.0f),
                FilterItem("Gamma", R.string.editor_tool_filter_gamma, FilterType.GAMMA, 69.0f),
                FilterItem("Gray Scale", R.string.editor_tool_filter_grayscale, FilterType.GRAYSCALE, 69.0f),
                FilterItem("Hue", R.string.editor_tool_filter_hue, FilterType.HUE, 69.0f),
                FilterItem("Balance", R.string.editor_tool_filter_white_balance, FilterType.WHITE_BALANCE, 69.0f),
                FilterItem("Pixelation", R.string.editor_tool_filter_pixelation, FilterType.PIXELATION, 20.0f),
                FilterItem("Sharpen", R.string.editor_tool_filter_sharpen, FilterType.SHARPEN, 69.0f),
                FilterItem("Highlight", R.string.editor_tool_filter_highlight_shadow, FilterType.HIGHLIGHT_SHADOW, 69.0f),
                FilterItem("Zoom Blur", R.string.editor_tool_filter_zoom_blue, FilterType.ZOOM_BLUR, 69.0f),
                FilterItem("Kuwahara", R.string.editor_tool_filter_kuwahara, FilterType.KUWAHARA, 69.0f),
                FilterItem("Mono", R.string.editor_tool_filter_monochrome, FilterType.MONOCHROME, 69.0f),
                FilterItem("Dilation", R.string.editor_tool_filter_dilation, FilterType.DILATION, 69.0f),
                FilterItem("Dilation 2", R.string.editor_tool_filter_rgb_dilation, FilterType.RGB_DILATION, 69.0f),
                FilterItem("Gaussian", R.string.editor_tool_filter_gaussian, FilterType.GAUSSIAN_BLUR, 69.0f),
                FilterItem("Bulge", R.string.editor_tool_filter_bulge_distortion, FilterType.BULGE_DISTORTION, 69.0f),
                FilterItem("Box Blur", R.string.editor_tool_filter_box_blur, FilterType.BOX_BLUR, 69.0f),
                FilterItem("Balance 2", R.string.editor_tool_filter_color_balance, FilterType.COLOR_BALANCE, 69.0f),
                FilterItem("Posterize", R.string.editor_tool_filter_posterize, FilterType.POSTERIZE, 69.0f)
            ),
            "Trendy"
        )
        val scenesTab = FilterTab(
            R.string.editor_tool_filter_tab_scenes,
            listOf(
                noneFilter,
                FilterItem("Solarize", R.string.editor_tool_filter_solarize, FilterType.SOLARIZE, 69.0f),
                FilterItem("Toon", R.string.editor_tool_filter_toon, FilterType.TOON, 20.0f),
                FilterItem("Smooth", R.string.editor_tool_filter_smooth_toon, FilterType.SMOOTH_TOON, 69.0f),
                FilterItem("Sketch", R.string.editor_tool_filter_sketch, FilterType.SKETCH, 69.0f),
                FilterItem("Emboss", R.string.editor_tool_filter_emboss, FilterType.EMBOSS, 69.0f),
                FilterItem("Laplacian", R.string.editor_tool_filter_laplacian, FilterType.LAPLACIAN, 69.0f),
                FilterItem("Lumniance", R.string.editor_tool_filter_luminance, FilterType.LUMINANCE_THRESHSOLD, 69.0f),
                FilterItem("Sobel Edge", R.string.editor_tool_filter_sobel, FilterType.SOBEL_EDGE_DETECTION, 69.0f),
                FilterItem("Group", R.string.editor_tool_filter_group, FilterType.FILTER_GROUP, 69.0f)
            ),
            "Scenes"
        )
        val classicTab = FilterTab(
            R.string.editor_tool_filter_tab_classic,
            listOf(
                noneFilter,
                FilterItem("Exposure", R.string.editor_tool_filter_exposure, FilterType.EXPOSURE, 60.0f),
                FilterItem("Luminance", R.string.editor_tool_filter_luminance, FilterType.LUMINANCE, 69.0f),
                FilterItem("Transform", R.string.editor_tool_filter_transform2D, FilterType.TRANSFORM2D, 95.0f),
                FilterItem("Swirl", R.string.editor_tool_filter_swirl, FilterType.SWIRL, 15.0f),
                FilterItem("Bilateral", R.string.editor_tool_filter_bilateral, FilterType.BILATERAL_BLUR, 15.0f),
                FilterItem("Invert", R.string.editor_tool_filter_invert, FilterType.INVERT, 69.0f),
                FilterItem("Glass", R.string.editor_tool_filter_glass_sphere, FilterType.GLASS_SPHERE, 69.0f),
                FilterItem("False Color", R.string.editor_tool_filter_false_color, FilterType.FALSE_COLOR, 69.0f)
            ),
            "Classic"
        )
        val retroTab = FilterTab(
            R.string.editor_tool_filter_tab_retro,
            listOf(
                noneFilter,
                FilterItem("Cross Hatch", R.string.editor_tool_filter_crosshatch, FilterType.CROSSHATCH, 69.0f),
                FilterItem("Cga Color", R.string.editor_tool_filter_cga_color, FilterType.CGA_COLORSPACE, 69.0f),
                FilterItem("Sup", R.string.editor_tool_filter_non_maximum_sup, FilterType.NON_MAXIMUM_SUPPRESSION, 69.0f),
                FilterItem("Sphere", R.string.editor_tool_filter_sphere_ref, FilterType.SPHERE_REFRACTION, 69.0f),
                FilterItem("Weak Pixel", R.string.editor_tool_filter_weak_pixel, FilterType.WEAK_PIXEL_INCLUSION, 69.0f),
                FilterItem("RGB", R.string.editor_tool_filter_rgb, FilterType.RGB, 69.0f),
                FilterItem("Haft Ton", R.string.editor_tool_filter_half_tone, FilterType.HALFTONE, 69.0f)
            ),
            "Retro"
        )
        // The shared defaultFilterTab comes first, ahead of the four tabs built above.
        menuFilter.setFilterMenu(FilterMenu(listOf(defaultFilterTab, trendyTab, scenesTab, classicTab, retroTab)))

        val menuAdjust = getEditorTool().menuAdjust
        // Most filters start at GPUImage's no-change values: brightness 0, contrast 1, saturation
        // 1, sharpness 0, and white balance 5000 with tint 0.
        menuAdjust.setAdjusts(
            listOf(
                AdjustItem(
                    "Brightness", GPUImageBrightnessFilter(0.0f),
                    R.string.editor_tool_adjustment_brightness, R.drawable.ic_adjustment_brightness_32
                ),
                AdjustItem(
                    "Contrast", GPUImageContrastFilter(1.0f),
                    R.string.editor_tool_adjustment_contrast, R.drawable.ic_adjustment_contrast_32
                ),
                AdjustItem(
                    "Warmth", GPUImageWhiteBalanceFilter(5000.0f, 0.0f),
                    R.string.editor_tool_adjustment_warmth, R.drawable.ic_adjustment_warmth_32
                ),
                AdjustItem(
                    "Saturation", GPUImageSaturationFilter(1.0f),
                    R.string.editor_tool_adjustment_saturation, R.drawable.ic_adjustment_saturation_32
                ),
                AdjustItem(
                    "Vignette",
                    GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 1.0f, 1.0f),
                    R.string.editor_tool_adjustment_vignette, R.drawable.ic_adjustment_vignette_32, 100.0f
                ),
                AdjustItem(
                    "Sharpness", GPUImageSharpenFilter(0.0f),
                    R.string.editor_tool_adjustment_clarity, R.drawable.ic_adjustment_clarity_32
                )
            )
        )
        // Only drags and taps by the user reach the menu. The value set in code by
        // onFilterSelected arrives with fromUser false, so it cannot loop back.
        binding.sliderFilter.addOnChangeListener { _, value, fromUser ->
            if (fromUser) getEditorTool().menuFilter.setIntensity(value)
        }
        binding.sliderFilter.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // The filter at its new strength is one history step, and the toolbar and history
            // buttons refresh, once when the drag ends, not on every slider value.
            override fun onStopTrackingTouch(slider: Slider) {
                getEditorTool().menuFilter.getFilterState()?.let { addFilterState(it) }
                updateToolbarState()
            }
        })

        // Thumbnails and their loading flag come from FilterViewModel. loadPreviews starts them in
        // onTabSelected.
        filterViewModel.filterPreviews.collectIn(this) { previews ->
            getEditorTool().menuFilter.setFilterUris(previews)
        }
        filterViewModel.previewLoading.collectIn(this) { loading ->
            getEditorTool().menuFilter.setLoading(loading)
        }
        // Tool changes flow through the view model, so onToolSelected, the crop bar's Close and
        // Back all end up in showTool here.
        viewModel.selectedTool.collectIn(this) { tool ->
            showTool(tool)
        }
        // Any history change, including undo and redo, refreshes the save, undo, redo and reset
        // buttons.
        viewModel.historyUpdates.collectIn(this) {
            updateToolbarState()
        }
        // A null value means the sticker tabs are not there yet, and it is skipped.
        viewModel.stickerTabs.collectIn(this) { tabs ->
            if (tabs != null) getEditorTool().menuSticker.setTabs(tabs)
        }
        // distinctUntilChanged lets only a real change of visibility reach the views, not every
        // slider state update.
        viewModel.sliderState.map { it.visible }.distinctUntilChanged().collectIn(this) { visible ->
            setSliderVisible(visible)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingJob?.cancel()
    }

    /**
     * The save button serves both of its states: over today's limit the tier picker offers a save
     * after an ad or Pro, otherwise the edited photo is exported at once.
     */
    private fun onSaveClick() {
        if (viewModel.isCounterExceeded("editor")) {
            // The picker answers through onProTierSelected or onStandardTierSelected.
            DialogFactory.newTierPickerDialog("editor").show(supportFragmentManager, "DownloadEnhanceImageFragment")
        } else {
            launchSaveFlow()
        }
    }

    // The callbacks of the bottom bar, the tool menus and the graphic layer.

    override fun onToolSelected(tool: EditorTool) {
        // Picking the tool that is already selected does nothing and logs nothing.
        if (tool == viewModel.currentTool()) return
        viewModel.selectTool(tool)
        // The event carries the tool's toolId.
        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_EDITOR_TOOL", bundleOf("editor_tool" to tool.toolId))
    }

    /**
     * Shows [tool]: its menu, its layer of the editor view (crop view, filter preview or graphic
     * layer) and its bottom bar (crop has its own), with the current image loaded.
     */
    private fun showTool(tool: EditorTool) {
        getEditorTool().setTool(tool)
        // The text menu is built again each time the text tool is shown.
        if (tool == EditorTool.TEXT) getEditorTool().menuText.setTextMenu(textMenu())
        val editorView = getSnapPhotoEditorView()
        val uri = viewModel.currentImageUri()
        // The editor view always receives the current uri, even a null one. The filter preview is
        // updated only when the uri is non-null.
        editorView.setImageUri(uri)
        if (uri != null) editorView.filterView.setImage(uri)
        editorView.setTool(tool)
        binding.mainBottomNavigation.tool = tool
        // Crop swaps the main bar for its own bar, and every other tool restores the main bar.
        binding.mainBottomNavigation.visibility = if (tool.isCropTool()) View.GONE else View.VISIBLE
        binding.cropNavigation.visibility = if (tool.isCropTool()) View.VISIBLE else View.GONE
    }

    override fun onCropOptionSelected(option: CropOption) {
        getSnapPhotoEditorView().setCropOption(option)
        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_CROP_OPTION", bundleOf("crop_option" to option.id))
    }

    /** Renders the tab's thumbnails from a small copy of the photo. */
    override fun onTabSelected(filters: List<FilterItem>) {
        lifecycleScope.launch {
            val bitmap = viewModel.loadedSourceBitmap() ?: return@launch
            // The longer side is scaled to THUMBNAIL_SIZE with the aspect ratio kept. For example,
            // 4000×3000 gives scale 0.06 and a 240×180 thumbnail, while a 120×80 image is scaled
            // up to 240×160.
            val scale = THUMBNAIL_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height)
            // maxOf(1, …) keeps very thin images valid. For example, 10000×20 scales the short
            // side to 0.48, which truncates to 0 and is raised to 1 pixel.
            val thumbnail = Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, (bitmap.width * scale).toInt()),
                maxOf(1, (bitmap.height * scale).toInt()),
                true
            )
            filterViewModel.loadPreviews(thumbnail, filters)
        }
    }

    /** Previews [filter] at its strength; the slider shows that strength. */
    override fun onFilterSelected(filter: FilterItem?) {
        // A null filter clears the preview.
        getSnapPhotoEditorView().setFilter(filter?.filter)
        val slider = binding.sliderFilter
        // Material's Slider rejects a value outside valueFrom..valueTo, so the stored strength is
        // clamped first.
        if (filter != null) slider.value = filter.intensity.coerceIn(slider.valueFrom, slider.valueTo)
        // A newly picked filter is an edit of its own; strength changes are theirs when a drag ends.
        if (filter != lastFilter) {
            lastFilter = filter
            getEditorTool().menuFilter.getFilterState()?.let { addFilterState(it) }
        }
        updateToolbarState()
    }

    /**
     * This is the filter last recorded in history. It lets onFilterSelected tell a new pick from a
     * repeat of the same item.
     */
    private var lastFilter: FilterItem? = null

    private fun addFilterState(state: FilterState) {
        // The entry carries the current tool and uri plus the filter state, so undo and redo can
        // find it through its filterState.
        viewModel.addState(EditorState(viewModel.currentTool(), viewModel.currentImageUri(), filterState = state), false)
    }

    /** Shows the filter and strength of the newest filter entry left in the history (none without one). */
    private fun restoreFilterState() {
        val menuFilter = getEditorTool().menuFilter
        // The undo stack is scanned from its top for the newest entry that has a filter state. If
        // there is none, the menu gets null and is cleared.
        menuFilter.applyFilterState(viewModel.history.undoStack.lastOrNull { it.filterState != null }?.filterState)
        // lastFilter is set before onFilterSelected runs, so that call sees no new pick and adds
        // no extra history entry while restoring.
        lastFilter = menuFilter.getFilter()
        onFilterSelected(lastFilter)
    }

    /** Loads the sticker's image, then places it in the middle of the photo. */
    override fun onStickerClick(sticker: StickerItem) {
        val graphicView = getSnapPhotoEditorView().graphicView
        // Glide loads the image in the background. The sticker view is created and added only when
        // the bitmap arrives, while the event below is logged at the click.
        Glide.with(this).asBitmap().load(sticker.url).into(StickerBitmapTarget { bitmap ->
            val stickerView = SnapStickerView(graphicView.context)
            stickerView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = android.view.Gravity.CENTER }
            // A generated id gives each added graphic its own view id.
            stickerView.id = View.generateViewId()
            stickerView.setBitmap(bitmap)
            graphicView.addGraphic(stickerView)
        })
        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundleOf("sticker_option" to sticker.fileName))
    }

    /** Places a sample caption in [style] in the middle of the photo. */
    override fun didSelectStyle(style: TextStyleBuilder) {
        val graphicView = getSnapPhotoEditorView().graphicView
        val caption = SnapTextView(graphicView.context)
        caption.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = android.view.Gravity.CENTER }
        caption.id = View.generateViewId()
        // The caption joins the layer before its text and style are set. Tapping it later opens
        // editCaption.
        graphicView.addGraphic(caption)
        caption.objectView.text = getString(R.string.editor_tool_text_input_sample_text)
        caption.textStyle = style
        TextStyleApplier.applyStyle(caption.objectView, style)
        caption.setOnClickListener { editCaption(caption) }
        // Captions log the same event name as stickers, with the style id as the option.
        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundleOf("sticker_option" to style.id))
    }

    /** Opens the caption editor on [caption]'s text and style; Done sets both, as one edit. */
    private fun editCaption(caption: SnapTextView) {
        // A caption without a style cannot be edited, so the tap is ignored.
        val style = caption.textStyle ?: return
        TextInputDialogFragment.show(caption.objectView.text.toString(), style, supportFragmentManager) { text, item ->
            caption.objectView.text = text
            caption.textStyle = item
            TextStyleApplier.applyStyle(caption.objectView, item)
            // Text and style change together and are recorded as a single history entry.
            viewModel.addState(EditorState(viewModel.currentTool(), viewModel.currentImageUri()), false)
            updateToolbarState()
        }
    }

    /** The text tool's tabs: recent styles, then colours, then sizes. */
    private fun textMenu(): TextMenu {
        // The colours are packed ARGB ints. For example, -1 is 0xFFFFFFFF, opaque white, and
        // -16777216 is 0xFF000000, opaque black.
        val colorStyles = listOf(
            TextStyleBuilder("text_color_white", color = -1),
            TextStyleBuilder("text_color_black", color = -16777216),
            TextStyleBuilder("text_color_cyan", color = -16711681),
            TextStyleBuilder("text_color_blue", color = -16776961),
            TextStyleBuilder("text_color_ltgray", color = -3355444),
            TextStyleBuilder("text_color_gray", color = -7829368),
            TextStyleBuilder("text_color_dkgray", color = -12303292),
            TextStyleBuilder("text_color_green", color = -16711936),
            TextStyleBuilder("text_color_magenta", color = -65281),
            TextStyleBuilder("text_color_red", color = -65536),
            TextStyleBuilder("text_color_yello", color = -256),
        )
        val colorfulTab = TextTab(R.string.editor_tool_text_tab_title_colorful, colorStyles, "Colorful")
        // Each size gets an id from its whole value, such as "text_size_16" for 16f.
        val sizeStyles = listOf(16f, 18f, 20f, 22f, 24f, 26f, 28f, 30f, 32f, 34f, 36f)
            .map { TextStyleBuilder("text_size_${it.toInt()}", size = it) }
        val sizeTab = TextTab(R.string.editor_tool_text_tab_title_size, sizeStyles, "Size")
        return TextMenu(listOf(TextTabs.defaultTab, colorfulTab, sizeTab))
    }

    /** A graphic was added or removed: the save and history buttons follow. */
    override fun onGraphicsUpdate(update: GraphicsUpdate) {
        // Adding or removing a graphic pushes one plain entry with the current tool and uri,
        // whatever the update holds.
        viewModel.addState(EditorState(viewModel.currentTool(), viewModel.currentImageUri()), false)
        updateToolbarState()
    }

    private companion object {
        /**
         * This is the longest side, in pixels, of the filter tab thumbnails made in onTabSelected.
         */
        const val THUMBNAIL_SIZE = 240
    }
}
