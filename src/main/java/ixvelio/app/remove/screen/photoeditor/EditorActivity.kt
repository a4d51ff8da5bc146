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
import button.SaveButtonState
import com.facebook.appevents.j_2
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.viewbinding.PhotoEditorBinding
import editor.CropState
import editor.EditorViewModel
import editor.defaultFilterTab
import editor.noneFilter
import extensions.collectIn
import filtertools.FilterType
import graphic.GraphicListener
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
import logging.Logger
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
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationListener
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerListener
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import textmenu.TextMenuListener
import tools.isCropTool
import tools.isGraphicTool

class EditorActivity : BaseActivity(), AdjustListener, FilterListener,
    CropListener, StickerListener, TextMenuListener, GraphicListener, TierSelectListener,
    EditorNavigationListener {
    override val viewModel: EditorViewModel by viewModel()
    private val filterViewModel by viewModel<FilterViewModel>()
    val binding by lazy(LazyThreadSafetyMode.NONE) { PhotoEditorBinding.inflate(layoutInflater) }
    private var pendingJob: Job? = null
    private var editorState: EditorState? = null
    private val adsController by inject<AdsController>()
    /**
     * When the premium screen returns, the save button is refreshed, since the limit state may
     * have changed there.
     */
    private val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateSaveButtonState()
        }

    // Returns the saved image uri, or null when the current tool has nothing to export.
    private suspend fun exportImage(): Uri? {
        val tool = viewModel.currentTool()
        when (tool) {
            EditorTool.FILTER -> {
                // FILTER export stops here, with no file written, when this check on the selected
                // filter returns true.
                if (j_2.Y(getEditorTool().menuFilter.filter)) return null
            }

            EditorTool.ADJUST -> {
                if (!hasAdjustment(getEditorTool().menuAdjust.adjust)) return null
            }

            // Crop always goes on to export. Stickers and text only go on when at least one
            // graphic has been placed. Any other graphic tool returns null.
            EditorTool.CROP, EditorTool.STICKERS, EditorTool.TEXT -> {
                val editorView = getSnapPhotoEditorView()
                if (!tool.isCropTool()) {
                    if (!tool.isGraphicTool()) return null
                    if (!editorView.photoEditor.hasGraphics()) return null
                }
            }
        }
        // A failed capture or a failed save both end as null, so the caller only sees a uri when a
        // file was actually written.
        val bitmap = captureEditedBitmap() ?: return null
        val path = viewModel.imageStorage.saveBitmap(bitmap) ?: return null
        return Uri.fromFile(File(path))
    }

    private suspend fun captureEditedBitmap(): Bitmap? {
        Logger.tag("LogService")
        Logger.log("EditorActivity - capture() is called")
        val editorView = getSnapPhotoEditorView()
        val tool = viewModel.currentTool()
        // This must only run once a source bitmap is loaded. If it is null, the !! throws inside
        // the coroutine instead of returning null.
        val bitmap = viewModel.sourceBitmap!!
        // Rendering depends on the current tool, so the same source bitmap can give different
        // output in different tools.
        return editorView.renderBitmap(tool, bitmap)
    }

    fun getEditorTool(): EditorToolMenuView {
        return binding.editorToolMenu
    }

    fun getSnapPhotoEditorView(): SnapPhotoEditorView {
        return binding.snapPhotoEditorView
    }

    /**
     * Only items that have an adjuster contribute a filter. When nothing is adjusted the view
     * filter is cleared, not set to an empty group.
     */
    fun applyAdjustItems(items: List<AdjustItem>) {
        if (hasAdjustment(items)) {
            val editorView = getSnapPhotoEditorView()
            val filters = items.mapNotNull { it.adjuster?.filter }
            editorView.setFilter(GPUImageFilterGroup(filters))
        } else {
            getSnapPhotoEditorView().setFilter(null)
        }
    }

    fun resetEditor() {
        // Reset clears the preview filter and placed graphics first, then puts the crop, filter
        // and adjust menus back to their initial values. Filter intensities go back to each item's
        // default.
        val editorView = getSnapPhotoEditorView()
        editorView.setFilter(null)
        editorView.photoEditor.graphicContainer.removeAllViews()
        val menuBinding = binding.editorToolMenu.binding
        menuBinding.cropMenu.clear()
        val filterMenu = menuBinding.filterMenu
        filterMenu.selectFilter(null)
        for (item in filterMenu.allFilters) {
            item.intensity = item.defaultIntensity
        }
        menuBinding.adjustMenu.reset()
    }

    fun launchSaveFlow() {
        lifecycleScope.launch {
            val uri = exportImage() ?: return@launch
            viewModel.onImageExported(uri)
        }
    }

    fun onCropStateChanged(cropState: CropState) {
        val tool = viewModel.currentTool()
        val uri = viewModel.currentImageUri()
        val state = EditorState(tool, uri, cropState)
        // The false flag marks this as a change within the session, unlike the true used for the
        // starting state in onCreate.
        viewModel.addState(state, false)
        updateToolbarState()
    }

    override fun onProTierSelected() {
        val mode = PremiumEntryMode.NORMAL
        val intent = Intent(this, PremiumPlanActivity::class.java)
        intent.putExtra("source", "select_editor_popup")
        // The mode is sent as its ordinal, so the receiver must read it back using the same enum
        // order. Reordering PremiumEntryMode changes what is sent.
        intent.putExtra("screen_mode", mode.ordinal)
        premiumLauncher.launch(intent)
    }

    fun showOriginal(show: Boolean) {
        val original: View = binding.imgOriginal
        original.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onStandardTierSelected() {
        // Saving starts only from the ad-closed callback, so export never runs while the
        // interstitial is on screen.
        val onAdClosed: () -> Unit = { launchSaveFlow() }
        adsController.showInterstitial(this) { onAdClosed() }
    }

    fun setSliderVisible(visible: Boolean) {
        val slider: View = binding.sliderFilter
        slider.visibility = if (visible) View.VISIBLE else View.GONE
        val sliderBlur: View = binding.viewSliderBlur
        sliderBlur.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateSaveButtonState() {
        // An edit counts as unsaved when the current history entry is not among the saved states.
        // The limit check still takes priority, so LIMIT shows even with no changes.
        val hasChanges = !viewModel.savedStates.contains(viewModel.history.current())
        val state = if (viewModel.isLimitReached("editor")) {
            SaveButtonState.LIMIT
        } else if (hasChanges) {
            SaveButtonState.ENABLE
        } else {
            SaveButtonState.DISABLE
        }
        binding.panel.btnSave.setState(state)
    }

    fun updateToolbarState() {
        updateSaveButtonState()
        // The newest undo entry is the current state, so it does not count as an edit.
        val undoStates = viewModel.history.undoStack.toMutableList()
        if (undoStates.isNotEmpty()) {
            undoStates.removeAt(undoStates.lastIndex)
        }
        // Redo uses the whole redo stack, because none of its entries is the current state.
        binding.undoButton.isEnabled = viewModel.hasEdits(undoStates)
        binding.redoButton.isEnabled = viewModel.hasEdits(viewModel.history.redoStack)
        val resetStates = viewModel.history.undoStack.toMutableList()
        if (resetStates.isNotEmpty()) {
            resetStates.removeAt(resetStates.lastIndex)
        }
        // Reset is enabled on the same rule as undo: some entry older than the current one must be
        // an edit.
        binding.panel.btnReset.isEnabled = viewModel.hasEdits(resetStates)
    }

    override fun onBackPressed() {
        // Back in the crop tool only leaves the tool. The screen closes only outside crop, after a
        // confirm when there are unsaved changes.
        if (viewModel.currentTool().isCropTool()) {
            viewModel.selectTool(null)
        } else {
            if (!viewModel.savedStates.contains(viewModel.history.current())) {
                showConfirmDialog(
                    message = getString(R.string.popup_back_body),
                    onConfirm = { finish() },
                    onCancel = {}
                )
                // The event is logged whether or not the user then confirms leaving.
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
        // With no uri in the intent, the editor falls back to the storage default path, so
        // originImageUri is never null after this line.
        val uri = intent.data ?: Uri.fromFile(File(viewModel.imageStorage.defaultImagePath()))
        viewModel.originImageUri = uri
        val state = EditorState(viewModel.currentTool(), viewModel.originImageUri)
        // A crop start state goes through the crop-specific history call; every other tool uses
        // the plain one.
        if (state.tool != EditorTool.CROP) {
            viewModel.addState(state, true)
        } else {
            viewModel.addCropState(state, true)
        }
        // The starting state is marked as saved, so the save button begins disabled and back
        // leaves without a prompt until something changes.
        val currentState = viewModel.history.current()
        if (currentState != null) {
            viewModel.savedStates.add(currentState)
        }

        binding.panel.btnBack.setOnClickListener { onBackPressed() }
        binding.panel.btnReset.setOnClickListener { resetEditor() }
        binding.panel.btnSave.setOnClick { launchSaveFlow() }
        getSnapPhotoEditorView().setGraphicListener(this)
        // Pressing anywhere on the overlay shows the original image until release or cancel.
        // Returning true consumes every event, so touches do not reach views underneath.
        binding.overlay.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showOriginal(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showOriginal(false)
            }
            true
        }
        binding.undoButton.setOnClickListener { viewModel.undo() }
        binding.redoButton.setOnClickListener { viewModel.redo() }
        binding.imgOriginal.setImageURI(viewModel.originImageUri)

        val mainNavigation = binding.mainNavigation
        mainNavigation.setItemSpacingDp(16)
        mainNavigation.setTools(
            listOf(
                EditorTool.FILTER,
                EditorTool.CROP,
                EditorTool.ADJUST,
                EditorTool.STICKERS,
                EditorTool.TEXT
            )
        )
        mainNavigation.setListener(this)
        binding.cropNavigation.setOnCloseClickListener { viewModel.selectTool(null) }
        binding.cropNavigation.setOnApplyClickListener { viewModel.applyCrop() }
        getEditorTool().menuCrop.setCropListener(this)
        getEditorTool().menuFilter.setFilterListener(this)
        getEditorTool().menuAdjust.setAdjustListener(this)
        getEditorTool().menuSticker.setStickerListener(this)
        getEditorTool().menuText.setTextListener(this)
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
        // Each tab starts with noneFilter so any filter can be turned off from inside the tab. The
        // last number on each item is its starting intensity.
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
        // Tabs appear in this order, with the default tab first.
        menuFilter.setFilterMenu(FilterMenu(listOf(defaultFilterTab, trendyTab, scenesTab, classicTab, retroTab)))

        val menuAdjust = getEditorTool().menuAdjust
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
        // Only user drags change intensity. This keeps values set from code, such as when
        // switching filters, from being written back.
        binding.sliderFilter.addOnChangeListener { _, value, fromUser ->
            if (fromUser) getEditorTool().menuFilter.setIntensity(value)
        }
        binding.sliderFilter.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // Toolbar and history buttons refresh once when the drag ends, not on every slider
            // value.
            override fun onStopTrackingTouch(slider: Slider) {
                updateToolbarState()
            }
        })

        filterViewModel.filterPreviews.collectIn(this) { previews ->
            getEditorTool().menuFilter.setPreviews(previews)
        }
        filterViewModel.previewLoading.collectIn(this) { loading ->
            getEditorTool().menuFilter.setLoading(loading)
        }
        viewModel.selectedTool.collectIn(this) { tool ->
            getEditorTool().showTool(tool)
        }
        viewModel.historyUpdates.collectIn(this) {
            updateToolbarState()
        }
        // Only changes in visibility reach the views. Other slider state updates do not toggle
        // them again.
        viewModel.sliderState.map { it.visible }.distinctUntilChanged().collectIn(this) { visible ->
            setSliderVisible(visible)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any job still pending is cancelled when the activity goes away, after the base class
        // teardown has run.
        pendingJob?.cancel()
    }
}
