/*
 * Emits one row node holding a gift image and a nested column node, with the column holding the
 * pro label and an optional countdown. The row and the column are built with the same steps. Each
 * opens groups, picks a measure policy, and creates or reuses a node. It then sets the node's
 * policy, local map and key hash and starts content. The two endContent calls at the end close
 * these nodes in reverse order. onClick reaches only the countdown.
 */
package app.banner

import androidx.compose.material3.c3_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.f3_2
import composing.NodeSteps
import countdown.CountdownText
import font.Weights
import graphics.Palette
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import node.NodeOps
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.NodeApplier
import runtime.UpdaterScope
import ixvelio.app.remove.R
import text.PlatformOptions
import text.TypeStyle
import ui.Alignments
import ui.BaseModifier
import units.TextSizes
import updater.NodeUpdates

/** Row with the gift icon, the pro label and, when both times are positive, a timer. */
class PremiumPlanBadgeContent(
    val timerText: Long,
    val endDelay: Long,
    val onClick: () -> Unit
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposeContext
        // When the masked bits of p2 equal 2 and the composer reports it is skipping, nothing is
        // emitted and the composer jumps to the group end. Any other value rebuilds the whole row.
        if ((((p2 as Number).toInt() and 0xb) == 2) && (composer as ComposeContextImpl).isSkipping()) {
            (composer as ComposeContextImpl).skipToGroupEnd()
        } else {
            val modifier = BaseModifier.instance
            val modifier2 = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.k(modifier, 79f), 32f)
            val alignment = Alignments.rowAlignment
            val arrangement = Arrangements.rowArrangement
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startGroup(693286680)
            val measure = RowPolicies.measurePolicy(arrangement, alignment, composerImpl)
            composerImpl.startGroup(-1323940314)
            // Read before the node is started and compared with the remembered value further down
            // to decide whether the key hash must be applied again.
            val density = composerImpl.compoundKeyHash
            val layoutDirection = composerImpl.currentLocalMap()
            val composerConstructor = NodeOps.factory
            val composableLambdaV = androidx.compose.ui.layout.a_2.l(modifier2)
            // Checked once and reused for the column node, since both nodes go through the same
            // composer and its applier.
            val applier = composerImpl.applier is NodeApplier
            if (!applier) {
                NodeUpdates.invalidApplier()
            }
            composerImpl.startNode()
            // On first insertion a new node is built from NodeOps.factory. On later passes the
            // node already in this slot is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(composerConstructor)
            } else {
                composerImpl.useNode()
            }
            val composer3 = NodeOps.setMeasurePolicy
            // The measure policy and local map are written through NodeUpdates.set, paired with
            // their NodeOps setters.
            NodeUpdates.set(composerImpl, measure, composer3)
            val markerByMarkerId = NodeOps.setLocalMap
            NodeUpdates.set(composerImpl, layoutDirection, markerByMarkerId)
            val updateComposerTree = NodeOps.setCompoundKeyHash
            // The key hash is applied only while inserting or when it differs from the remembered
            // value, so an unchanged hash causes no update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != density) {
                NodeSteps.applyKeyHash(density, composerImpl, density, updateComposerTree)
            }
            NodeSteps.startContent(0, composableLambdaV, UpdaterScope(composerImpl), composerImpl, 2058660585)
            // The gift drawable is the row's first child, so it appears before the column.
            androidx.compose.foundation.a_2.b(
                com.bumptech.glide.c_2.Q(R.drawable.ic_limited_deal_gift, composerImpl), null,
                androidx.compose.foundation.layout.c_2.h(modifier, 20f), null, null, 0.0f, null, composerImpl, 440, 120
            )
            // Built from the base modifier, not from modifier2, so the row's size values do not
            // carry over into the column.
            val modifier3 = androidx.compose.foundation.layout.a_2.q(modifier, 4f, 0.0f, 0.0f, 0.0f, 14)
            val vertical = Alignments.columnAlignment
            composerImpl.startGroup(-483455358)
            val element = Arrangements.columnArrangement
            // The column repeats the row's node steps with its own measure policy, but shares the
            // factory, setters and applier check.
            val composer2 = ColumnPolicies.measurePolicy(element, vertical, composerImpl)
            composerImpl.startGroup(-1323940314)
            val density2 = composerImpl.compoundKeyHash
            val layoutDirection2 = composerImpl.currentLocalMap()
            val composableLambdaV2 = androidx.compose.ui.layout.a_2.l(modifier3)
            if (!applier) {
                NodeUpdates.invalidApplier()
            }
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(composerConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, composer2, composer3)
            NodeUpdates.set(composerImpl, layoutDirection2, markerByMarkerId)
            if (composerImpl.inserting || composerImpl.rememberedValue() != density2) {
                NodeSteps.applyKeyHash(density2, composerImpl, density2, updateComposerTree)
            }
            NodeSteps.startContent(0, composableLambdaV2, UpdaterScope(composerImpl), composerImpl, 2058660585)
            val label = com.bumptech.glide.e_2.J0(R.string.premium_plan_label_pro, composerImpl)
            val labelTextStyle = f3_2.a
            // The label style is consumed from the composer and copied with
            // PlatformOptions(false). The timer below reads a different field of the same consumed
            // value.
            val style = (composerImpl.consume(labelTextStyle) as e3_2).m
            val modifierStyle = TypeStyle.copyWith(
                16252927, 0L, 0L, 0L, PlatformOptions(false), style, null, null, null, null
            )
            c3_2.b(label, null, Palette.labelColor, 0L, null, Weights.label, null, 0L, null, null, 0L, 0, false, 0, 0, null, modifierStyle, composerImpl, 196992, 0, 65498)
            // The optional timer gets its own group, so whether the countdown is emitted can
            // differ between passes without touching the label emitted before it.
            composerImpl.startGroup(1677610011)
            // Both values must be strictly positive. For example, timerText 5000 with endDelay 0,
            // or any negative value, shows the label alone.
            if (timerText > 0L && endDelay > 0L) {
                val timerBaseStyle = (composerImpl.consume(labelTextStyle) as e3_2).o
                // The timer style is sized with TextSizes.of(8), separately from the label style.
                val timerTextStyle = TypeStyle.copyWith(16252925, TextSizes.of(8), 0L, 0L, PlatformOptions(false), timerBaseStyle, null, null, null, null)
                // onClick is used only here, so when no timer is shown the row passes on no click
                // handler.
                CountdownText.show(timerText, endDelay, null,
                    timerTextStyle,
                    androidx.compose.ui.graphics.a_2.b(4294909376L), onClick, composerImpl, 24576, 4)
            }
            // The first call closes the column and the second closes the row, in reverse of the
            // two startContent calls.
            NodeSteps.endContent(composerImpl, false, false, true, false)
            NodeSteps.endContent(composerImpl, false, false, true, false)
            composerImpl.endGroup(false)
        }
    }
}
