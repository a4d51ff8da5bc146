/*
 * Runs the remove-background editor screen. It wires the buttons, tabs, slider, preview and
 * drawing pad to two view models, and both are scoped to the activity rather than to this
 * fragment. Events from the editor view model, the engine view model, the reset button and
 * confirmed dialogs all go to handleEvent, which sends each one to the engine, the navigation
 * controller or the pad, depending on its type. Each time the view is created, the pad receives
 * the view model's undo and redo stacks, and the flows are collected against the view lifecycle.
 */
package ixvelio.app.remove.screen.removebg.editor

import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import base.ApplicationDependencies
import app.base.BaseActivity
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import common.ErrorState
import confirm.ConfirmAction
import app.removebg.MainEditorEvent
import app.removebg.EditorViewEvent
import app.removebg.NavigationEvent
import common.UiState
import contract.PermissionActivityContract
import ixvelio.app.remove.databinding.FragmentRemoveBackgroundMainEditorBinding
import engine.EngineEvent
import engine.RemoveBackgroundEngineViewModel
import extensions.launchAndRepeatWithViewLifecycle
import kotlinx.coroutines.launch
import app.removebg.RemoveBackgroundMainEditorViewModel
import app.removebg.ResetState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.crop.CropCompletedEvent
import ixvelio.app.remove.screen.removebg.crop.CropState
import java.util.Stack

class RemoveBackgroundMainEditorFragment : Fragment() {

    /**
     * Uses the activity as owner, so every fragment of this activity that asks the same way gets
     * this same instance.
     */
    private val engineViewModel: RemoveBackgroundEngineViewModel by viewModel(
        ownerProducer = {
            requireActivity()
        })
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws, for example from a callback that arrives after the view is gone.
     */
    private var _binding: FragmentRemoveBackgroundMainEditorBinding? = null
    val binding: FragmentRemoveBackgroundMainEditorBinding get() = _binding!!

    val viewModel: RemoveBackgroundMainEditorViewModel by viewModel(ownerProducer = {
        requireActivity()
    })
    private val dependencies by inject<ApplicationDependencies>()

    /** The activity's editor engine view model (shared with the other remove-background screens). */
    val sharedViewModel: RemoveBackgroundEngineViewModel
        get() = engineViewModel

    /** Shows [errorState] in the host's error popup. */
    fun handleError(errorState: ixvelio.app.remove.screen.base.ErrorState) {
        (activity as? BaseActivity)?.showErrorPopup(errorState.type, errorState.detail, null)
    }

    /**
     * Registered in a property initializer because a result launcher must be registered before the
     * fragment is started; each result goes straight to the view model.
     */
    private val permissionsLauncher =
        registerForActivityResult(PermissionActivityContract()) { result ->
            viewModel.onPermissionResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in the fragment's own scope, so it happens once per fragment instance and is not
        // repeated when the view is recreated.
        lifecycleScope.launch {
            viewModel.initialize()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemoveBackgroundMainEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to the view lifecycle and stays enabled, so the system back
        // gesture follows the same confirm path as the back button for as long as the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackClick()
                }
            })
        binding.back.setOnClickListener { handleBackClick() }
        binding.btnRefresh.setOnClickListener {
            handleEvent(ResetState.INSTANCE)
        }
        // Returning true consumes every touch, so the view model receives the whole gesture.
        binding.preview.setOnTouchListener { _, motionEvent ->
            viewModel.onPreviewTouch(motionEvent)
            true
        }
        binding.btnCrop.setOnClickListener {
            viewModel.openCrop()
        }
        binding.save.setOnClick {
            viewModel.saveImage()
        }

        // The pad's histories change after an undo or redo, so both buttons are recomputed.
        binding.undo.setOnClickListener {
            binding.vSnapPad.undo()
            updateButtonStates()
        }
        binding.redo.setOnClickListener {
            binding.vSnapPad.redo()
            updateButtonStates()
        }

        val currentUndoHistory = viewModel.undoStack ?: Stack()    // fallback if null
        val currentRedoHistory = viewModel.redoStack ?: Stack()

        binding.vSnapPad.apply {
            setUndoRedoStacks(currentUndoHistory, currentRedoHistory)
        }
        updateButtonStates()

        // Tab position is passed to selectBrushMode and restored from brushMode.ordinal, so the
        // tab order must match the brush-mode enum order.
        binding.tabLayout.getTabAt(0)?.let { erase ->
            val text = getString(R.string.remove_background_subtitle_erase)
            // Inflated with no parent, and cast to TextView, so the root of custom_tab_layout must
            // be a TextView.
            val infalter = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_layout, null, false) as TextView
            infalter.text = text
            infalter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eraser, 0, 0, 0)
            erase.setCustomView(infalter)
        }

        binding.tabLayout.getTabAt(1)?.let { restore ->
            val text = getString(R.string.remove_background_subtitle_restore)
            val infalter = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_layout, null, false) as TextView
            infalter.text = text
            infalter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_revert, 0, 0, 0)

            restore.setCustomView(infalter)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectBrushMode(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Runs after the listener is attached, so selecting a non-first tab sends its mode back to
        // the view model; the first tab is already selected, so it only fires the reselect
        // callback, which does nothing.
        binding.tabLayout.getTabAt(viewModel.editorState.value.brushMode.ordinal)?.select()
        // Only user drags resize the brush; the view model's brushSize flow is the other route
        // into setCanvasSize.
        binding.slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                setCanvasSize(value.toInt())
            }
        }
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                binding.brushSize.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(slider: Slider) {
                binding.brushSize.visibility = View.GONE
            }
        })
        // The size preview stays hidden until a slider drag starts.
        binding.brushSize.visibility = View.GONE

        binding.vSnapPad.setOnBrushChangeListener {
            updateButtonStates()
        }
        binding.vSnapPad.setMiniMapView(binding.minimap)

        binding.editBackground.setOnClickListener {
            viewModel.editBackground()
        }
        // The crop screen hands its result back through this destination's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<CropCompletedEvent>(CropState.NAV_DATA_KEY.name).observe(viewLifecycleOwner) { result ->
                if (result != null) {
                    // The key is removed before the result is handled, because the LiveData would
                    // otherwise hand the same stored result to a new observer when the view is
                    // recreated.
                    handle.remove<CropCompletedEvent>(CropState.NAV_DATA_KEY.name)
                    viewModel.onCropCompleted(result)
                }
            }
        }
        // Each flow has its own coroutine, so a suspended collector does not hold up the others.
        launchAndRepeatWithViewLifecycle {
            viewModel.editorState.collect { updateButtonStates() }
        }
        launchAndRepeatWithViewLifecycle {
            viewModel.events.collect { handleEvent(it) }
        }
        launchAndRepeatWithViewLifecycle {
            engineViewModel.events.collect { handleEvent(it) }
        }
        launchAndRepeatWithViewLifecycle {
            viewModel.brushSize.collect { setCanvasSize(it) }
        }
        launchAndRepeatWithViewLifecycle {
            engineViewModel.uiState.collect { handleUiState(it) }
        }
        launchAndRepeatWithViewLifecycle {
            viewModel.saveEnabled.collect { binding.save.isEnabled = it }
        }
    }


    /**
     * Dispatches on the event type; any MainEditorEvent not matched here is ignored.
     */
    private fun handleEvent(event: MainEditorEvent) {
        when (event) {
            is EngineEvent -> engineViewModel.viewModelScope.launch {
                // Launched in the engine view model's scope, so the reload is not tied to this
                // view's lifecycle.
                engineViewModel.reload()
            }

            is ResetState ->                 binding.vSnapPad.setBitmapResultHandler { snapshot ->
                activity?.runOnUiThread {
                    // Switches to the UI thread first; the view model saves the snapshot before
                    // the pad restores its original.
                    viewModel.saveOriginalEngineSnapshot()
                    binding.vSnapPad.restoreOriginalEngineSnapshot()
                }
            }

            is NavigationEvent -> findNavController().navigate(event.directions)

            is EditorViewEvent -> event.apply(binding.vSnapPad)

            else -> Unit
        }
    }

    /**
     * A confirmed action of the confirm dialog (PickActionHandler hands every one to this screen):
     * the editor's own events run as if the view model had sent them.
     */
    fun onConfirmAction(callback: ConfirmAction) {
        // Only confirm actions that are also editor events are handled; all others are dropped.
        if (callback is MainEditorEvent) {
            handleEvent(callback)
        }
    }

    private fun handleBackClick() {
        // With no save result yet, leaving needs confirmation; once a result exists, the activity
        // finishes at once.
        if (viewModel.editorState.value.saveImageResult == null) {
            (activity as? BaseActivity)?.let { baseActivity ->
                // 13: no title, the default cancel text and "OK".
                BaseActivity.showConfirmDialog(
                    baseActivity, null,
                    getString(R.string.popup_back_body),
                    null, {
                        // The dialog can be answered later, so the fragment must still be attached
                        // and the activity not already finishing.
                        if (isAdded && !isDetached && activity?.isFinishing == false) {
                            activity?.finish()
                        }
                    },
                    {}, 13,
                )
            }
        } else {
            activity?.finish()
        }
        val bundle = Bundle()
        // Logged on every back press, whichever branch ran, with an empty bundle.
        Analytics.getInstance().logEvent("REMOVEBG_RESULT_CLICK_BACK", bundle)
    }

    private fun updateButtonStates() {
        binding.run {
            // Enabled if either the pad's stroke history or the view model's undo stack has
            // entries; for example, no strokes but one saved undo entry still enables undo.
            binding.undo.isEnabled =
                vSnapPad.binding.brushImageView.strokeHistory.isNotEmpty() || viewModel.undoRedoStacks.undo.isNotEmpty()
            binding.redo.isEnabled =
                vSnapPad.binding.brushImageView.redoHistory.isNotEmpty() || viewModel.undoRedoStacks.redo.isNotEmpty()
        }

    }

    /** Sizes the brush preview and the pad's brush to [size] screen pixels (the slider listeners' name). */
    fun setBrushSize(size: Int) = setCanvasSize(size)

    /**
     * Sets the on-screen preview circle to size by size pixels, then sizes the pad's brush in both
     * screen and image terms.
     */
    private fun setCanvasSize(size: Int) {
        binding.brushSize.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = size
            params.height = size
            layoutParams = params
        }
        binding.vSnapPad.apply {
            brushSize = size.toFloat()
            // the brush view works in image coordinates, so undo the current zoom
            val scale = engine.zoom
            // Halves the zoom-adjusted size: at zoom 2, a size of 120 gives 30.
            val adjustedSize = (size / scale) / 2
            binding.brushImageView.brushSize = adjustedSize
            binding.brushImageView.strokeScale = scale
        }
    }

    /**
     * Any error shows a popup whose action finishes the activity, and it also shows a blocking
     * overlay with a retry button; any other state hides both.
     */
    private fun handleUiState(uiState: UiState) {
        if (uiState is ErrorState) {
            (activity as? BaseActivity)?.showErrorPopup(uiState.kind, uiState.message) {
                activity?.finish()
            }
            binding.blockView.visibility = View.VISIBLE
            binding.btnRetry.visibility = View.VISIBLE
            // Reassigned on each error, so a retry always uses the latest error state.
            binding.btnRetry.setOnClickListener {
                engineViewModel.retry(uiState)
            }
        } else {
            binding.btnRetry.visibility = View.GONE
            binding.blockView.visibility = View.GONE
        }
    }
}
