package ixvelio.app.remove.screen.anime.effects

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.Effect
import kotlin.properties.Delegates
import restyle.StyleItemModel

/** The effects of one category as style cells; setting any property rebuilds the list. */
class EffectsEpoxyController : EpoxyController() {
    var effects: List<Effect> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedEffect: Effect? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var onEffectClick: ((Effect) -> Unit)? = null

    override fun buildModels() {
        for (effect in effects) {
            val styleId = effect.styleId ?: continue
            val item = StyleItemModel()
            item.id(styleId)
            item.thumbnailUrl = effect.thumbnailUrl ?: ""
            item.name = effect.name ?: ""
            item.selected = effect == selectedEffect
            item.clickListener = View.OnClickListener { onEffectClick?.invoke(effect) }
            item.addTo(this)
        }
    }
}
