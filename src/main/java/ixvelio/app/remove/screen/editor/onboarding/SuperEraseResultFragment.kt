/*
 * Shows the Super Erase result for the object index passed by navigation, and onCreate asks the
 * view model to load a mask for it. It wires the back-to-home, select-photo and save buttons to
 * ResultClickListener with codes 0, 1 and 2, and puts a ResultTouchListener on the image
 * container. Once the view exists, it passes superEraseResultObserver to
 * FragmentLifecycleCollector. The PhotoPermissionHelper lives from onCreate to onDestroy, and the
 * binding only from onCreateView to onDestroyView.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.coroutine.FragmentLifecycleCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseActivity
import ixvelio.app.remove.databinding.FragmentSuperEraseResultBinding
import ixvelio.app.remove.screen.picker.PhotoPermissionHelper
import app.remove.supererase.SuperEraseResultViewModel
import app.remove.supererase.ResultClickListener
import app.remove.supererase.SuperEraseResultArgs
import app.remove.supererase.ResultTouchListener
import app.remove.supererase.superEraseResultObserver

class SuperEraseResultFragment : Fragment() {
    private var _binding: FragmentSuperEraseResultBinding? = null
    /**
     * Internal so module code outside the class can reach it. It throws IllegalArgumentException
     * outside the view's lifetime.
     */
    internal val binding get() = requireNotNull(_binding)

    internal val viewModel by viewModel<SuperEraseResultViewModel>()
    internal var imagePicker: PhotoPermissionHelper? = null

    private val argsLazy: SuperEraseResultArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val objectIndex = argsLazy.objectIndex
        viewModel.loadMask(objectIndex)

        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        val activity = requireActivity() as BaseActivity
        imagePicker = PhotoPermissionHelper(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSuperEraseResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, because the helper was created in
        // onCreate and outlives each view.
        imagePicker = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backToHome.setOnClickListener(ResultClickListener(this, 0))
        binding.selectPhoto.setOnClickListener(ResultClickListener(this, 1))
        binding.imageContainer.setOnTouchListener(ResultTouchListener(this))
        binding.save.setOnClickListener(ResultClickListener(this, 2))

        FragmentLifecycleCollector { superEraseResultObserver() }
    }

    companion object {
        const val initialValue = 0
    }
}
