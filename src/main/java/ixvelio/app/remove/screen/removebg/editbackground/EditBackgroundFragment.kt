/*
 * Hosts the background editing screen. It loads the edit file once in onCreate, binds the layout
 * for each view, wires its controls to the view model and starts flow collectors once the view is
 * set up. The binding exists only between onCreateView and onDestroyView, so every method that
 * dereferences it with !! must run inside that window. Picker results and toolbar clicks are
 * routed through small helper objects that each get this fragment and an index.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import contract.ActivityContract
import ext.launchInViewLifecycle
import android.view.MotionEvent
import com.google.android.material.slider.Slider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding
import ixvelio.app.remove.screen.base.ErrorState
import app.base.BaseActivity

class EditBackgroundFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: FragmentEditBackgroundBinding? = null
    val viewModel: BackgroundEditViewModel by viewModel()
    val navArgs: EditBackgroundFragmentArgs by navArgs()
    val dependencies: BackgroundEditDependencies by inject()
    /**
     * Kept as a field across view recreation and attached again to each new RecyclerView in
     * onViewCreated.
     */
    val backgroundController = BackgroundSelectionController()

    /**
     * Registered during field initialization because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    val photoPickerLauncher =
        registerForActivityResult(ActivityContract(), EditBackgroundResultCallback(this, 0))
    val colorPickerLauncher = registerForActivityResult(
        ActivityContract(), EditBackgroundResultCallback(this, 1)
    )
    /**
     * The handler serves as the initializer and runs on first access.
     */
    val lazyState = lazy(EditBackgroundClickHandler(this, 0))

    /** Draws the screen's state once more (the state collector's drawing). */
    private val uiRenderer by lazy { StateCollector(this, null) }

    /** Shows [state]: the cut-out, the chosen background, the slider and the busy cover. */
    fun updateUi(state: EditBackgroundUiModel) = uiRenderer.render(state)

    /** Shows [errorState] in the host's error popup. */
    fun handleError(errorState: ErrorState) {
        (activity as? BaseActivity)?.showErrorPopup(errorState.type, errorState.detail, null)
    }

    /**
     * Throws if called while no view exists, because of binding!!.
     */
    fun updateButtonStates() {
        val currentBinding = binding!!

        with(currentBinding) {
            // Undo needs at least two entries in undoStack, since the first is the starting point that
            // cannot be undone.
            currentBinding.undo.isEnabled = viewModel.undoStack.size > 1
            // Redo is possible only while undone entries remain on redoStack.
            currentBinding.redo.isEnabled = viewModel.redoStack.isNotEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load runs once per fragment instance, so recreating only the view does not reload
        // the file.
        viewModel.loadEditFile(navArgs.editFilePath)
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit_background, container, false).also {
            binding = FragmentEditBackgroundBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            back.setOnClickListener(ToolbarClickListener(this@EditBackgroundFragment, 0))
            // Each save click builds a fresh handler and runs it.
            save.setOnClick { EditBackgroundClickHandler(this@EditBackgroundFragment, 1).invoke() }
            // The handler becomes the controller's callbacks, so picker launches and item clicks
            // come back to this fragment.
            UploadClickHandler(this@EditBackgroundFragment).also { backgroundController.callbacks = it }
            rvBackground.apply {
                layoutManager = ScrollCenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                setController(backgroundController)

            }
            // Live values while dragging; the value at release is committed to history.
            slider.addOnChangeListener { _, value, fromUser -> if (fromUser) viewModel.setSliderValue(value, false) }
            slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                // Start and drag updates pass false. For example, a drag from 0.3 to 0.7 sends
                // several false updates and then exactly one true with 0.7 at release.
                override fun onStartTrackingTouch(slider: Slider) = viewModel.setSliderValue(slider.value, false)
                override fun onStopTrackingTouch(slider: Slider) = viewModel.setSliderValue(slider.value, true)
            })
            // While preview is held the cut-out shows without its new background.
            preview.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> vSnapPad.showBackground(false)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> vSnapPad.showBackground(true)
                }
                // The touch is always consumed, so the preview view gets no click handling of its
                // own.
                true
            }
            undo.setOnClickListener(
                ToolbarClickListener(
                    this@EditBackgroundFragment, 3
                )
            )
            redo.setOnClickListener(
                ToolbarClickListener(
                    this@EditBackgroundFragment, 4
                )
            )
            // Sets the initial enabled state before any collector has run.
            updateButtonStates()
            vSnapPad.objectLayerView.also {
                // The listener gets the layer view as well as the fragment.
                it.setListener(EditBackgroundLayerListener(this@EditBackgroundFragment, it))

            }
            vSnapPad.setBackgroundTransformListener(EditBackgroundCallbacks(this@EditBackgroundFragment, 1))
            magicCutBanner.setOnClickListener(ToolbarClickListener(this@EditBackgroundFragment, 1))
            blockView.setOnClickListener(ToolbarClickListener(this@EditBackgroundFragment, 2))
        }
        // The collectors start only after all bindings above are in place, scoped by
        // launchInViewLifecycle.
        launchInViewLifecycle(StateCollector(this, null))
        launchInViewLifecycle(EventCollector(this, null))
        launchInViewLifecycle(SelectionCollector(this, null))
        launchInViewLifecycle { collectErrors() }

    }

}
