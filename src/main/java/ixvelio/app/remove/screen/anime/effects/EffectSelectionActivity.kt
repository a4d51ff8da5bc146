/*
 * Runs the effect picker from one view model state flow. render mirrors each state into the
 * loading cover, the category pager and its tabs, and turns one-shot requests for the image picker
 * or the premium screen into launches, clearing each request first. Writes to the state go through
 * update, a compare-and-set loop. A tap on a page reaches onEffectClick, which selects the effect
 * and may open the result at once. The picker's result marks the photo picked and then opens the
 * result, and the result's close request is passed back to this screen's caller.
 */
package ixvelio.app.remove.screen.anime.effects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseActivity
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.databinding.ActivityEffectSelectionBinding
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The anime effect picker: effect categories (tabs over one page each) and their effects. Picking an effect opens the
 * image picker first when no photo was picked yet ([EXTRA_IS_PHOTO_SELECTED] false, as from home),
 * then the anime result; premium effects ask free users for premium instead.
 */
class EffectSelectionActivity : BaseActivity() {

    @JvmField
    var binding: ActivityEffectSelectionBinding? = null

    private val effectViewModel: EffectSelectionViewModel by viewModel()

    /**
     * Null until the first render, so the first state always launches ToggleTutorialContinuation;
     * after that a launch happens only when isLoading flips.
     */
    private var shownLoading: Boolean? = null

    /** The categories that the pager's pages show. */
    private var pagerCategories: List<FilterItem> = emptyList()

    // The picked photo is the picker's working copy; the result is made from it.
    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The photo is marked picked before the result opens, so a later effect tap can open
            // the result without the picker.
            setPhotoPicked()
            openResult()
        }
    }

    // The result screen asks with extra_close to leave the tool altogether.
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra(EXTRA_CLOSE, false) == true) {
            // Forwards extra_close to this screen's own caller, then finishes, so the whole tool
            // closes down the chain.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CLOSE, true))
            finish()
        }
    }

    /**
     * Overrides BaseActivity's getter with this screen's view model.
     */
    override fun getViewModel(): EffectSelectionViewModel = effectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEffectSelectionBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Back simply finishes, returning no result.
        binding.btnBack.setOnClickListener { finish() }
        // The page shown is the open category.
        binding.effectsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull ignores positions that have no loaded category, such as before the
                // categories arrive.
                pagerCategories.getOrNull(position)?.let { viewModel.selectCategory(it) }
            }
        })
        // The extra defaults to false, so a caller that omits it gets the picker before the
        // result.
        if (intent.getBooleanExtra(EXTRA_IS_PHOTO_SELECTED, false)) setPhotoPicked()

        lifecycleScope.launch {
            // Collects only while started. On restart the state flow replays its current value, so
            // render runs again at once.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The state is held as Any? and cast for each render.
                viewModel._uiState.collect { render(it as EffectSelectionUiModel) }
            }
        }
    }

    private fun render(state: EffectSelectionUiModel) {
        val binding = binding ?: return
        if (shownLoading != state.isLoading) {
            shownLoading = state.isLoading
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = ToggleTutorialContinuation(state.isLoading, this, null) as suspend CoroutineScope.() -> Unit)
        }
        // The block view covers the screen while loading.
        binding.blockView.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        @Suppress("UNCHECKED_CAST")
        val categories = state.categories as List<FilterItem>
        // Each category gets its page (CategoryPagerAdapter) and its tab, once the categories are in.
        if (categories.isNotEmpty() && categories != pagerCategories) {
            // Remembering the list makes a later state with equal categories skip the rebuild. The
            // pager gets the names, with a null name as empty.
            pagerCategories = categories
            binding.effectsPager.adapter = CategoryPagerAdapter(this, ArrayList(categories.map { it.name ?: "" }))
            // Tab titles come from the same list by position, so tab i and page i name the same
            // category.
            TabLayoutMediator(binding.categories, binding.effectsPager) { tab, position -> tab.text = categories[position].name ?: "" }.attach()
        }

        if (state.showImagePicker) {
            // Mask 503 clears the request, so the picker opens once.
            update { EffectSelectionUiModel.copy(it, null, null, null, false, false, false, false, false, false, 503) }
            // The picker is told the tool is "anime"; its OK result comes back through
            // pickerLauncher.
            pickerLauncher.launch(ImagePickerActivity.newIntent(this, "anime"))
        }
        if (state.showPremium) {
            // Mask 383 clears the request, so the premium screen opens once.
            update { EffectSelectionUiModel.copy(it, null, null, null, false, false, false, false, false, false, 383) }
            // Opened by class name, not for a result, with source anime_premium_style.
            val intent = Intent().setClassName(this, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
            intent.putExtra("source", "anime_premium_style")
            startActivity(intent)
        }
    }

    /** A tap on [effect] in a category's page. */
    fun onEffectClick(effect: Effect) {
        viewModel.selectEffect(effect)
        // Reads the state as it stands once selectEffect has returned.
        val state = viewModel._uiState.value as EffectSelectionUiModel
        // With a photo already there the result opens at once; otherwise the picker comes first.
        if (state.isPhotoPicked && !state.showPremium && state.selectedEffect == effect) openResult()
    }

    private fun openResult() {
        // Started for a result, so extra_close can come back through resultLauncher.
        resultLauncher.launch(Intent(this, AnimeResultActivity::class.java))
    }

    private fun setPhotoPicked() {
        // Mask 447 sets isPhotoPicked only.
        update { EffectSelectionUiModel.copy(it, null, null, null, false, false, false, true, false, false, 447) }
    }

    /**
     * Reads, transforms and compare-and-sets until no other writer has slipped in between.
     * transform may run more than once, so it must only derive a new state from its argument.
     */
    private inline fun update(transform: (EffectSelectionUiModel) -> EffectSelectionUiModel) {
        val state = viewModel._uiState
        while (true) {
            val value = state.value
            if (state.compareAndSet(value, transform(value as EffectSelectionUiModel))) return
        }
    }

    companion object {
        const val EXTRA_IS_PHOTO_SELECTED = "extra_is_photo_selected"
        /**
         * The same key as AnimeResultActivity.EXTRA_CLOSE, so the result screen's flag is read
         * here unchanged.
         */
        const val EXTRA_CLOSE = "extra_close"
    }
}
