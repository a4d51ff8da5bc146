/*
 * Shows one grid page of the effect picker through an Epoxy controller made with the view. Taps go
 * straight to the host EffectSelectionActivity. Two view-scoped collectors of the shared view
 * model's state pass the selected category to CategoryCollector and the selected effect to the
 * controller. controllerFlow is null before onCreateView and after onDestroyView.
 */
package ixvelio.app.remove.screen.anime.effects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One page of the effect picker: the effects of the selected category in a grid, picked through
 * the activity's view model. The page's category name travels in the arguments under "category".
 */
class EffectFragment : Fragment() {
    /**
     * activityViewModel resolves the view model from the activity's store, so every page shares
     * the instance the activity holds.
     */
    private val viewModel: EffectSelectionViewModel by activityViewModel()

    /** The page's controller, once its view exists. */
    @JvmField
    val controllerFlow = MutableStateFlow<EffectsEpoxyController?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val controller = EffectsEpoxyController()
        // The host must be EffectSelectionActivity; any other host makes the cast fail at the
        // first tap.
        controller.onEffectClick = { (requireActivity() as EffectSelectionActivity).onEffectClick(it) }
        controllerFlow.value = controller
        return EpoxyRecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, SPAN_COUNT)
            setController(controller)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = viewModel._uiState
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged lets only a new category through, and collectLatest cancels the
            // work for the previous category when the next one arrives.
            state.map { (it as EffectSelectionUiModel).selectedCategory }.distinctUntilChanged().collectLatest { category ->
                @Suppress("UNCHECKED_CAST")
                (CategoryCollector(this@EffectFragment, null) as suspend (FilterItem?) -> Unit).invoke(category)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every state emission sets selectedEffect, and its observable setter requests a model
            // build each time, even for an unchanged effect.
            state.collectLatest { controllerFlow.value?.selectedEffect = (it as EffectSelectionUiModel).selectedEffect }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the controller of the destroyed view; the collectors above end with the view's
        // lifecycle scope.
        controllerFlow.value = null
    }

    companion object {
        /** Read by callers only to load the class. */
        @JvmField
        val initMarker = 0

        /**
         * Three columns per grid row.
         */
        private const val SPAN_COUNT = 3
    }
}
