/*
 * Builds, inside composition, the Modifier for a scrollable driven by the PagerState f. It
 * remembers a scroll state and a coroutine scope within nested replace groups. It then chains
 * semantics, orientation, the scrollable layout and ScrollingLayoutElement. Every
 * startReplaceGroup is matched by an endReplaceGroup in reverse order.
 */
package androidx.compose.foundation

import androidx.compose.ui.platform.g1_2
import common.rememberScrollState
import gestures.FlingBehavior
import gestures.MessageListener
import gestures.Orientation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.ComposerConstants
import runtime.ExpandState
import runtime.RememberedCoroutineScope
import runtime.currentCoroutineContext
import scrolling.PagerState
import scrolling.ScrollableLayoutDirection
import scrolling.ScrollableLayoutFn
import semantics.SemanticsModifiers
import ui.EmptyModifier
import ui.Modifier
import units.LayoutDirection

class c_2(
    @JvmField val f: PagerState,
    @JvmField val h: FlingBehavior,
    @JvmField val e: Boolean,
    @JvmField val g: Boolean
) : Lambda<Modifier>(3), Function3<Modifier, ExpandState, Int, Modifier> {

    /**
     * d is fixed at true, so orientation below resolves to Vertical and d is passed unchanged to
     * the semantics function and the layout element.
     */
    @JvmField
    val d: Boolean = true

    override fun invoke(composer: Modifier, clip: ExpandState, flags: Int): Modifier {
        val modifier = clip as Composer
        // The numbers are the composer's group keys.
        modifier.startReplaceGroup(1478351300)
        val scrollState = rememberScrollState(modifier)
        modifier.startReplaceGroup(773894976)
        modifier.startReplaceGroup(-492369756)
        // The coroutine scope is created only when the slot still holds the empty sentinel. Later
        // recompositions reuse the stored RememberedCoroutineScope.
        var prevText = modifier.rememberedValue()
        val empty = ComposerConstants.empty
        if (prevText === empty) {
            val scope = currentCoroutineContext(modifier)
            val inserted = RememberedCoroutineScope(scope)
            modifier.updateRememberedValue(inserted)
            prevText = inserted
        }
        // This closes the innermost group first. The next two endReplaceGroup calls close the
        // outer groups, so the three starts and three ends stay balanced.
        modifier.endReplaceGroup(false)
        val coroutineScope = (prevText as RememberedCoroutineScope).scope
        modifier.endReplaceGroup(false)
        val baseModifier = EmptyModifier.instance
        val scrollableModifier =
            SemanticsModifiers.semantics(
                baseModifier,
                false,
                ScrollableLayoutFn(e, d, g, f, coroutineScope)
            )
        val orientation = if (d) Orientation.Vertical else Orientation.Horizontal
        val direction = modifier.consume(g1_2.k) as LayoutDirection
        // With right-to-left layout and a non-vertical orientation, e is used as it is. Otherwise
        // it is inverted, so e = false in left-to-right layout gives true.
        val reverseDirection =
            if (direction == LayoutDirection.Rtl && orientation != Orientation.Vertical) {
                e
            } else {
                !e
            }
        val interactionSource = f.interactionSource
        val decayFluidScrollModifier = MessageListener.scrollableLayout(
            baseModifier,
            f,
            orientation,
            scrollState,
            g,
            reverseDirection,
            h,
            interactionSource
        )
        val nestedScrollModifier =
            ScrollingLayoutElement(f, e, d)
        // The semantics modifier gets its orientation and is passed through a_2.i with the scroll
        // state. The scrollable and nested layout modifiers are then appended in that order.
        val orientedModifier =
            a_2.i(
                ScrollableLayoutDirection.withOrientation(
                    scrollableModifier,
                    orientation
                ), scrollState
            )
                .then(decayFluidScrollModifier)
                .then(nestedScrollModifier)
        modifier.endReplaceGroup(false)
        return orientedModifier
    }
}
