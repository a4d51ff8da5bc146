/*
 * Shows six bundled demo photos from the app's assets, loaded with Coil, and lets the user pick
 * one. Each image passes its zero-based position to navigateToImage, image1 as 0 through image6 as
 * 5. navigateToImage builds an ImageSelectionDirections action from that position and navigates
 * with it. The toolbar's navigation icon navigates up instead. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import coil.load
import ixvelio.app.remove.databinding.FragmentImageSelectionBinding
import app.remove.supererase.ImageSelectionDirections

class ImageSelectionFragment : Fragment() {
    private var _binding: FragmentImageSelectionBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if the views are touched before onCreateView
     * or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentImageSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no destroyed view hierarchy while it stays alive, for
        // example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load demo images.
        binding.image1.load("file:///android_asset/supererase/images/super_earse_demo_1.webp")
        binding.image2.load("file:///android_asset/supererase/images/super_earse_demo_2.webp")
        binding.image3.load("file:///android_asset/supererase/images/super_earse_demo_3.webp")
        binding.image4.load("file:///android_asset/supererase/images/super_earse_demo_4.webp")
        binding.image5.load("file:///android_asset/supererase/images/super_earse_demo_5.webp")
        binding.image6.load("file:///android_asset/supererase/images/super_earse_demo_6.webp")

        binding.image1.setOnClickListener {
            navigateToImage(0)
        }

        binding.image2.setOnClickListener {
            navigateToImage(1)
        }

        binding.image3.setOnClickListener {
            navigateToImage(2)
        }

        binding.image4.setOnClickListener {
            navigateToImage(3)
        }

        binding.image5.setOnClickListener {
            navigateToImage(4)
        }

        binding.image6.setOnClickListener {
            navigateToImage(5)
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    companion object {
        const val initialIndex = 0
    }

    private fun navigateToImage(index: Int) {
        // The index is the only data carried to the next destination.
        val action = ImageSelectionDirections(index)
        findNavController().navigate(action)
    }

}
