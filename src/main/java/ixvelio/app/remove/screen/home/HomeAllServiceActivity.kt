/*
 * Shows a full-screen list of the editing tools in a two-column grid, with a back button that
 * closes the screen. Each tile comes from a HomeOptions built with this activity, a subtitle
 * string and an icon. Its action starts whatever Intent HomeOptions passes to it. The list is
 * built once, through an Epoxy model-building lambda handed to the RecyclerView, and the screen's
 * launch is logged to Firebase Analytics.
 */
package ixvelio.app.remove.screen.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import ixvelio.app.remove.databinding.ActivithHomeAllServiceViewBinding
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.R

class HomeAllServiceActivity : AppCompatActivity() {

    /**
     * With LazyThreadSafetyMode.NONE, the binding is inflated on first access without locking, so
     * it must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivithHomeAllServiceViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.back.setOnClickListener { v: View? -> finish() }
        // With two columns, the eleven tiles below fill six rows, and the last row holds a single
        // tile.
        binding.rvServices.layoutManager = GridLayoutManager(this, 2)
        // withModels runs the returned builder lambda against an Epoxy controller that it creates
        // for this RecyclerView.
        binding.rvServices.withModels(serviceModels())
        Firebase.analytics.logEvent("HOMEPAGE_ALL_SERVICE_LAUNCH", Bundle())
    }

    /**
     * The lambda has EpoxyController as its receiver, so a bare add() targets that controller.
     * This is also why the activity must be named explicitly as this@HomeAllServiceActivity.
     */
    private fun serviceModels(): EpoxyController.() -> Unit = {
        val options = HomeOptions(this@HomeAllServiceActivity).apply {
            // The order of the add() calls is the display order: this tile and the enhance tile
            // form the first row, left to right.
            sub = resources.getString(R.string.home_tool_magic_remove_fullview)
            icon = R.drawable.ic_home_magic_eraser
            // The action receives the Intent prepared by HomeOptions and only starts it. Every
            // tile repeats this same lambda.
            action = { intent -> startActivity(intent) }
        }
        add(options.build())

        val options2 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.anime_editor_enhance_feature_full_view)
            icon = R.drawable.ic_home_enhance
            action = { intent -> startActivity(intent) }
        }
        add(options2.build())

        val options3 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.home_tool_move_object_full_view)
            icon = R.drawable.ic_home_move_object
            action = { intent -> startActivity(intent) }
        }
        add(options3.build())

        val options4 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.anime_editor_change_color_feature_full_view)
            icon = R.drawable.ic_home_change_color
            action = { intent -> startActivity(intent) }
        }
        add(options4.build())

        val options5 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.anime_editor_rotate_feature_full_view)
            icon = R.drawable.ic_home_rotate_object
            action = { intent -> startActivity(intent) }
        }
        add(options5.build())

        val options6 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.anime_editor_replace_sky_full_view)
            icon = R.drawable.ic_home_sky
            action = { intent -> startActivity(intent) }
        }
        add(options6.build())

        val options7 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.editor_enhance_title_full_view)
            icon = R.drawable.ic_home_enhance_ai
            action = { intent -> startActivity(intent) }
        }
        add(options7.build())

        val options8 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.anime_editor_background_change_feature_full_view)
            icon = R.drawable.ic_home_new_bg
            action = { intent -> startActivity(intent) }
        }
        add(options8.build())

        val options9 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.editor_enhance_ai_shadow_full_view)
            icon = R.drawable.ic_home_generate_shadow
            action = { intent -> startActivity(intent) }
        }
        add(options9.build())

        val options10 = HomeOptions(this@HomeAllServiceActivity).apply {
            sub = resources.getString(R.string.home_tool_watermark_remover_full_view)
            icon = R.drawable.ic_home_watermark_remover
            action = { intent -> startActivity(intent) }
        }
        add(options10.build())

        val options11 = HomeOptions(this@HomeAllServiceActivity).apply {
            // As the eleventh tile, this one sits alone, on the left of the sixth row.
            sub = resources.getString(R.string.home_tool_freehand_erase_full_view)
            icon = R.drawable.ic_home_freehand
            action = { intent -> startActivity(intent) }
        }
        add(options11.build())

    }
}
