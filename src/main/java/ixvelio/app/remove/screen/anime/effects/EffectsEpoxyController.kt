/*
 * Turns a list of effects into Epoxy style cells. EffectsEpoxyController rebuilds whenever its
 * effects or its selection is assigned, and addEffectCells does the per-effect work and can be
 * used from any controller.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.Effect
import kotlin.properties.Delegates
import restyle.StyleItemModel

/** The effects of one category as style cells; setting any property rebuilds the list. */
class EffectsEpoxyController : EpoxyController() {
    /**
     * Any assignment, even of an equal list, requests a model build.
     */
    var effects: List<Effect> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedEffect: Effect? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    /**
     * While this is null, taps do nothing.
     */
    var onEffectClick: ((Effect) -> Unit)? = null

    override fun buildModels() {
        addEffectCells(effects, selectedEffect) { onEffectClick?.invoke(it) }
    }
}

/** A style cell for each of [effects] that has a style id; [selected] is marked, a tap calls [onClick]. */
fun EpoxyController.addEffectCells(effects: List<Effect>, selected: Effect?, onClick: (Effect) -> Unit) {
    for (effect in effects) {
        // An effect without a style id gets no cell; the style id serves as the Epoxy model id.
        val styleId = effect.styleId ?: continue
        val item = StyleItemModel()
        item.id(styleId)
        item.thumbnailUrl = effect.thumbnailUrl ?: ""
        item.name = effect.name ?: ""
        // The cell is marked by equals against the selected effect.
        item.selected = effect == selected
        // Each listener captures its own effect.
        item.clickListener = View.OnClickListener { onClick(effect) }
        item.addTo(this)
    }
}
