/*
 * Wires the crop screen's views to CropViewModel. onViewCreated loads the preview into the crop
 * view and keeps the apply button enabled only while the crop would change the image. While the
 * screen is started it collects state, events, errors, progress and ad requests. Applying opens a
 * confirm dialog whose accepted action carries an ApplyCropAction with the crop box. A failed crop
 * can be retried with the rectangle the view model remembered.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ads.AdsController
import app.base.BaseActivity
import app.base.PickActionHandler
import confirm.ConfirmDialogState
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.FragmentCropImageBinding
import ixvelio.app.remove.screen.base.ErrorState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Crop step of remove background: the user frames the editing image with a preset ratio and, after
 * confirming, the image and its mask are cropped alike and handed back to the editor.
 */
class CropImageFragment : Fragment() {
    val viewModel: CropViewModel by viewModel()
    private val adsController by inject<AdsController>()

    /**
     * This is set to null in onDestroyView so the fragment does not keep the old view tree while
     * it sits on the back stack.
     */
    private var binding: FragmentCropImageBinding? = null

    val ratioController = RatioEpoxyController()

    /** Valid between onCreateView and onDestroyView only. */
    val imageCropView: ImageCropView get() = binding!!.imageCropView
    val topRightButton: TextView get() = binding!!.topRightButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCropImageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.back.setOnClickListener { findNavController().popBackStack() }
        binding.rvRatio.setController(ratioController)
        // A chosen preset is only written to the view model's aspectRatio flow; it is not applied
        // to the view here.
        ratioController.callbacks = { viewModel.aspectRatio.value = it }
        // The button is checked again each time the crop box is released, so it turns on as soon
        // as the box leaves out part of the image.
        imageCropView.onCropChanged = { topRightButton.isEnabled = imageCropView.canApplyChanges }
        topRightButton.isEnabled = false
        topRightButton.setOnClickListener { confirmCrop() }

        // This runs once per view. If loadPreviewImage yields nothing, the view stays empty and
        // canApplyChanges keeps the button off.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadPreviewImage()?.let { imageCropView.setImage(it) }
            topRightButton.isEnabled = imageCropView.canApplyChanges
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. Items sent in between wait in
            // the view model's buffered channels.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectCropState() }
                launch { collectCropEvents() }
                launch { collectCropErrors() }
                launch {
                    viewModel.stateFlow.collect {
                        binding.progress.visibility = if (it.progress != null) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.rewardedAds.collect { doOnCompleted ->
                        adsController.showAd(requireActivity()) { watched -> if (watched) doOnCompleted() }
                    }
                }
            }
        }
    }

    /** Asks before cropping; the confirmed crop runs through PickActionHandler (arity 10). */
    private fun confirmCrop() {
        val activity = activity as? BaseActivity ?: return
        // The crop box is captured when the button is pressed, not when the dialog is accepted.
        val state = ConfirmDialogState(ApplyCropAction(imageCropView.cropRect))
        BaseActivity.showConfirmDialog(
            activity,
            getString(R.string.remove_background_crop_title),
            getString(R.string.remove_background_crop_confirm),
            getString(R.string.remove_background_crop_apply),
            { PickActionHandler(10, this, state).invoke(null) },
            null,
            4,
        )
    }

    /** Retry of a failed crop from the error popup. */
    fun onErrorCallback(errorState: ErrorState) {
        // Nothing happens when no crop has failed. The retry runs in the view model's scope, so it
        // can outlive the view.
        val rect = viewModel.failedRect() ?: return
        viewModel.viewModelScope.launch { viewModel.cropImage(rect) }
    }
}
