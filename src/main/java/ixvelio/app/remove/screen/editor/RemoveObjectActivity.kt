package ixvelio.app.remove.screen.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.billing.SuperEraseBottomSheet
import app.coroutine.PreferenceHelper
import app.event.EraseSuccessEvent
import app.event.IdleEvent
import app.event.SelectionRemovedEvent
import app.event.SelectionStateEvent
import app.ixvelio.ui.AutoAiTab
import app.ixvelio.ui.PadMode
import app.ixvelio.ui.SaveButtonState
import app.purchase.ConfigProvider
import app.purchase.ImageProcessor
import app.remove.editor.CounterUpdater
import app.remove.editor.EditorAction
import app.remove.editor.LoadSelectionsCoroutine
import app.remove.editor.MaskSelectionHandler
import app.remove.editor.QualityResultCallback
import app.remove.editor.RemoveObjectViewModel
import app.remove.editor.RevertLongClickListener
import app.remove.editor.SelectionRemovalJob
import app.remove.editor.SuperEraseUnlockDialog
import app.remove.editor.collectState
import app.remove.editor.collectWire
import app.remove.editor.observeEvents
// BaseActivity has an observeState of its own (the pick pipeline's), which a plain call would take.
import app.remove.editor.observeState as observeUiState
import app.remove.editor.scanText
import app.remove.editor.scanWire
import state.ExpandState
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityRemoveObjectBinding
import ixvelio.app.remove.databinding.SuperEraseOnboardingBinding
import ixvelio.app.remove.network.model.DetectObjectModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import removeobject.RemoveObjectToolListener

/**
 * The remove-object editor (remove object, text and wire, one touch, Super Erase). It opens on the
 * picked image that the picker wrote to the shared working copy: Auto AI scans the photo and lets
 * the user pick the objects, the manual tools draw brush or lasso strokes, and Remove sends the
 * selection to the server; each result becomes the shown image and a step of the history.
 */
class RemoveObjectActivity : BaseActivity() {

    companion object {
        /** Read by the tutorial inflater that is shared with other screens. */
        @JvmField
        var initMarker = 0

        /** How many times the editor has been opened in this process. */
        @JvmField
        var launchCount = 0
    }

    lateinit var binding: ActivityRemoveObjectBinding

    private val removeObjectViewModel: RemoveObjectViewModel by viewModel()

    private val imageProcessor: ImageProcessor by inject()

    private var superEraseOnboarding: SuperEraseOnboardingBinding? = null

    private var superEraseTooltipShown = false

    /** The tip that a scan found suggestions, over the Auto AI panel (not shown on this layout). */
    @JvmField
    var suggestionTooltip: app.ixvelio.ui.LazyViewStub? = null

    /** The tip pointing at the Super Erase setting (not shown on this layout). */
    @JvmField
    var superEraseTooltip: app.ixvelio.ui.LazyViewStub? = null

    /** The scan result now on the edit pad. */
    private var shownObjects: List<DetectObjectModel>? = null

    /** Opens the picker for a new photo; the picked photo replaces the working copy. */
    val removeObjectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picker has written the new photo to the working copy: start over on it, with
                // new view models, so the last photo's history, scans and masks go with it.
                viewModelStore.clear()
                recreate()
            }
        }

    /** Opens the premium plans from the tier popup; back from them as PRO the photo is saved at BEST. */
    @Suppress("UNCHECKED_CAST")
    val premiumLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        QualityResultCallback(this) as ActivityResultCallback<ActivityResult>
    )

    override fun getViewModel(): RemoveObjectViewModel = removeObjectViewModel

    fun getSessionId(): String = removeObjectViewModel.getSessionId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchCount++
        binding = ActivityRemoveObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bitmap = BitmapFactory.decodeFile(imageProcessor.inputImageFile().absolutePath)
        if (bitmap == null) {
            // Nothing was picked (or the file is unreadable): there is nothing to edit.
            finish()
            return
        }
        binding.editPad.setImageBitmap(bitmap)
        binding.editPad.setCurrentTool(PadMode.AUTO)

        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.btnUndo.setOnClickListener { undo() }
        binding.btnUndo.setOnLongClickListener(RevertLongClickListener(this))
        binding.btnRedo.setOnClickListener { redo() }
        binding.tvSave.setOnClick(EditorAction(this, 3))

        binding.bottomToolsView.selectTool(PadMode.AUTO)
        binding.bottomToolsView.toolSelectionListener = RemoveObjectToolListener(this)

        binding.autoAiToolView.onTabChanged = { tab -> onAutoAiTabChanged(tab) }
        // Object select, select all and taps on the photo go to MaskSelectionHandler (kinds 0-2).
        binding.autoAiToolView.onObjectSelect = { selected, maskId -> MaskSelectionHandler(this, 0)(maskId, selected) }
        binding.autoAiToolView.onSelectAll = { maskIds, selected ->
            binding.autoAiToolView.selectObjects(maskIds, selected)
            MaskSelectionHandler(this, 1)(maskIds.toList(), selected)
        }
        binding.editPad.toggleMaskSelect = MaskSelectionHandler(this, 2)
        binding.editPad.onBrushChange = { refreshControls() }

        binding.vEditor.onBrushTypeChanged = { type -> binding.editPad.setBrushType(type) }
        // While the slider is held the brush-size preview shows (MaskSelectionHandler kind 3); it goes on release.
        binding.vEditor.onBrushSizeChanged = { size, released -> MaskSelectionHandler(this, 3)(!released, size) }

        // Super Erase is the stronger eraser; with it on the remove button turns PRO.
        binding.superEraseSwitchView.setSuperEraseChecked(removeObjectViewModel.uiStateFlow.value.isSuperEraseEnabled)
        binding.superEraseSwitchView.setOnSwitchClickListener { checked -> onSuperEraseSwitched(checked) }
        binding.vRemove.setOnClickListener { removeSelection() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // UiModelApplier renders each state; refreshUi adds the scan's loading and empty marks.
                launch { observeUiState() }
                launch { removeObjectViewModel.uiStateFlow.collect { refreshUi() } }
                launch { observeEvents() }
                launch { removeObjectViewModel.previewBitmap.collect { bitmap -> showImage(bitmap) } }
                launch { removeObjectViewModel.scanState.collect { state -> onScanState(state) } }
                // The remove-object saves left today go on the Save button, which then follows the limit.
                launch {
                    @Suppress("UNCHECKED_CAST")
                    removeObjectViewModel.subscriptionState.map { it.removeObject }.distinctUntilChanged()
                        .collectLatest(CounterUpdater(this@RemoveObjectActivity, null) as suspend (Int?) -> Unit)
                }
                // The image of each erase step, and the mask ids erased so far.
                launch { collectState() }
                launch { collectWire() }
            }
        }

        // The Auto AI tool opens first, on the tab of the picked service, so its scan starts right away.
        when (intent.getStringExtra("FEATURE")) {
            "remove_text" -> binding.autoAiToolView.setCurrentTab(AutoAiTab.TEXT)
            "remove_wire" -> binding.autoAiToolView.setCurrentTab(AutoAiTab.WIRE)
            else -> {
                binding.autoAiToolView.setLoadingVisibility(true)
                removeObjectViewModel.checkConnectionAndProcess()
                refreshUi()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With edits not yet saved, back asks first: leave (EditorAction 4) or stay (5).
        if (removeObjectViewModel.editHistory.canUndo() && !removeObjectViewModel.isProcessed) {
            showConfirmDialog(this, null, getString(R.string.popup_back_body), null, EditorAction(this, 4), EditorAction(this, 5), 13)
        } else {
            super.onBackPressed()
        }
    }

    private fun onAutoAiTabChanged(tab: AutoAiTab) {
        binding.editPad.setSelectedAutoAiTab(tab)
        if (tab == AutoAiTab.OBJECTS) {
            removeObjectViewModel.checkConnectionAndProcess()
        } else if (tab == AutoAiTab.TEXT && removeObjectViewModel.uiStateFlow.value.textMask == null) {
            // A text scan runs once; its mask is kept for the session.
            binding.autoAiToolView.setLoadingVisibility(true)
            removeObjectViewModel.viewModelScope.launch { removeObjectViewModel.scanText() }
        } else if (tab == AutoAiTab.WIRE && removeObjectViewModel.uiStateFlow.value.wireMask == null) {
            binding.autoAiToolView.setLoadingVisibility(true)
            removeObjectViewModel.viewModelScope.launch { removeObjectViewModel.scanWire() }
        }
        refreshUi()
    }

    fun onEvent(event: Any) {
        when (event) {
            EraseSuccessEvent, SelectionRemovedEvent -> {
                // The new image arrives through the view model's mask stream.
                hideProgress()
                removeObjectViewModel.postEvent(IdleEvent)
            }
            SelectionStateEvent -> {
                hideProgress()
                binding.autoAiToolView.setLoadingVisibility(false)
                showErrorDialog()
                removeObjectViewModel.postEvent(IdleEvent)
            }
        }
        refreshUi()
    }

    /** A scan shows its progress in the Auto AI panel; a save shows the loading dialog. */
    private fun onScanState(state: ExpandState) {
        when (state) {
            is ExpandState.Loading -> {
                // A save runs with no messages; a scan names what it is looking for.
                if (state.runningMessage.isEmpty()) {
                    showLoadingWithTitle("")
                } else {
                    binding.autoAiToolView.setLoadingVisibility(true)
                }
            }
            ExpandState.Hidden -> {
                // The save has ended; when it wrote the photo the saved-image popup follows.
                hideProgress()
                removeObjectViewModel.session?.let {
                    showSavedImagePopup(it, getSessionId(), removeObjectViewModel.getImageId())
                }
            }
            else -> binding.autoAiToolView.setLoadingVisibility(false)
        }
    }

    /** Super Erase on or off; turning it on tells the user it is unlocked for the next removal. */
    private fun onSuperEraseSwitched(checked: Boolean) {
        if (checked && !PreferenceHelper.isPremium()) {
            // Super Erase is a PRO tool: a free user gets its paywall sheet, and the switch turns
            // on only when the user is PRO as the sheet closes.
            binding.superEraseSwitchView.setSuperEraseChecked(false)
            SuperEraseBottomSheet.show(supportFragmentManager, this) { pro -> if (pro == true) onSuperEraseSwitched(true) }
            return
        }
        binding.superEraseSwitchView.setSuperEraseChecked(checked)
        removeObjectViewModel.onPreferenceChanged(checked)
        if (checked) {
            SuperEraseUnlockDialog().show(supportFragmentManager, null)
        }
    }

    /** Shows the Super Erase explanation over the editor; a tap anywhere or the switch hides it. */
    fun showSuperEraseOnboarding() {
        val onboarding = superEraseOnboarding ?: SuperEraseOnboardingBinding.bind(
            binding.superEraseOnboardingStub.inflate()
        ).also { inflated ->
            // The switch in the explanation turns Super Erase on or off, then the explanation goes.
            inflated.onboardingSuperEraseSwitchView.setOnSwitchClickListener { checked ->
                onSuperEraseSwitched(checked)
                hideSuperEraseOnboarding()
            }
            inflated.root.setOnClickListener { hideSuperEraseOnboarding() }
            superEraseOnboarding = inflated
        }
        onboarding.root.visibility = View.VISIBLE
    }

    fun hideSuperEraseOnboarding() {
        superEraseOnboarding?.root?.visibility = View.GONE
    }

    /** Called when the tool tabs switch between Auto AI and the manual tools. */
    fun onToolChanged() {
        val tool = binding.bottomToolsView.selectedTool
        binding.editPad.setCurrentTool(tool)
        binding.autoAiToolView.visibility = if (tool == PadMode.AUTO) View.VISIBLE else View.GONE
        binding.vEditor.visibility = if (tool == PadMode.MANUAL) View.VISIBLE else View.GONE
        if (tool == PadMode.MANUAL) binding.vEditor.notifyBrushType()
    }

    fun onMaskSelectionChanged() {
        refreshControls()
    }

    fun onSelectionChanged() {
        refreshControls()
    }

    /**
     * What [UiModelApplier] leaves of the view model's state: a new scan result ends the Auto AI
     * panel's loading and marks an empty tab, and the Super Erase explanation shows once.
     */
    fun refreshUi() {
        val state = removeObjectViewModel.uiStateFlow.value
        @Suppress("UNCHECKED_CAST")
        val objects = state.detectedObjects as List<DetectObjectModel>?
        if (objects != null && objects !== shownObjects) {
            shownObjects = objects
            binding.autoAiToolView.setLoadingVisibility(false)
            if (binding.autoAiToolView.currentTab == AutoAiTab.OBJECTS) {
                binding.autoAiToolView.setCurrentTabEmpty(objects.isEmpty())
            }
        }
        if ((state.textMask != null && binding.autoAiToolView.currentTab == AutoAiTab.TEXT) ||
            (state.wireMask != null && binding.autoAiToolView.currentTab == AutoAiTab.WIRE)
        ) {
            binding.autoAiToolView.setLoadingVisibility(false)
        }
        if (state.shouldShowSuperEraseSettingTooltip && !superEraseTooltipShown) {
            // Shown once, after the first scan, to pro users who have Super Erase on.
            superEraseTooltipShown = true
            showSuperEraseOnboarding()
        }
        refreshControls()
    }

    /** Enables undo and redo from the history; a removal in progress holds the loading dialog. */
    fun refreshControls() {
        val history = removeObjectViewModel.editHistory
        binding.btnUndo.isEnabled = history.undoStack.isNotEmpty()
        binding.btnRedo.isEnabled = history.redoStack.isNotEmpty()
        // Save opens once something was erased; a free user over the daily limit sees the limit.
        binding.tvSave.setState(
            when {
                removeObjectViewModel.isCounterExceeded("remove_object") -> SaveButtonState.LIMIT
                history.undoStack.isNotEmpty() -> SaveButtonState.ENABLE
                else -> SaveButtonState.DISABLE
            }
        )
    }

    private fun removeSelection() {
        binding.editPad.applyPendingEdits { brushMask ->
            val selectedIds = binding.editPad.getSelectedIds().toMutableList()
            // On the text tab the scanned text mask is erased with the selection.
            if (binding.autoAiToolView.currentTab == AutoAiTab.TEXT &&
                removeObjectViewModel.uiStateFlow.value.textMask != null
            ) {
                selectedIds.add(ConfigProvider.TEXT_MASK_ID)
            }
            if (binding.autoAiToolView.currentTab == AutoAiTab.WIRE &&
                removeObjectViewModel.uiStateFlow.value.wireMask != null
            ) {
                selectedIds.add(ConfigProvider.WIRE_MASK_ID)
            }
            if (brushMask == null && selectedIds.isEmpty()) return@applyPendingEdits
            showLoading(getString(R.string.popup_loading_remove_objects))
            removeObjectViewModel.processing = true
            removeObjectViewModel.onRemoveClicked(
                selectedIds,
                binding.editPad.getSelectedObjectTypes(),
                brushMask,
                binding.superEraseSwitchView.binding.actionSwitch.isChecked,
                false
            )
            refreshControls()
        }
    }

    /** Shows [image] (an erase result, or the photo as opened) on the edit pad. */
    fun showImage(image: Bitmap) {
        binding.editPad.setImageBitmap(image)
        binding.editPad.setMasksSelected(binding.editPad.getSelectedIds().toList(), false)
        refreshControls()
    }

    /** The objects erased so far can no longer be selected. */
    fun onObjectsErased(maskIds: List<String>) {
        binding.editPad.setMasksSelected(maskIds, false)
        shownObjects?.let { binding.autoAiToolView.setObjects(it, maskIds) }
        refreshControls()
    }

    private fun undo() {
        if (!removeObjectViewModel.editHistory.hasHistory()) return
        removeObjectViewModel.viewModelScope.launch { SelectionRemovalJob(removeObjectViewModel)() }
    }

    /** The last undone step is the current one again (LoadSelectionsCoroutine decodes its image off the main thread). */
    private fun redo() {
        if (removeObjectViewModel.editHistory.redoStack.isEmpty()) return
        removeObjectViewModel.viewModelScope.launch { LoadSelectionsCoroutine(removeObjectViewModel).run() }
    }

    fun showLoading(title: String) {
        showLoadingWithTitle(title)
    }

    fun hideProgress() {
        dismissLoadingDialog()
    }

    fun showErrorDialog() {
        showInternetErrorDialog()
    }
}
