/*
 * Wraps one of three composable calls as a Composer-taking function, so the call can be stored and
 * replayed later. The kind code picks the target: 0 calls ComposableContent, 1 calls
 * ComposableContentAlt, and any other value calls BillingPlanContent. Stored arguments are passed
 * through unchanged. The exception is the changed flags: on every invocation they get their lowest
 * bit set and go through updateChangedFlags.
 */
package app.banner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableContentLambda private constructor(
    private val contentKind: Int,
    private val someModifier: Any,
    private val leadingIcon: Boolean,
    private val trailingIcon: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Always selects kind 1, so this path renders ComposableContentAlt with the listener as its
     * payload.
     */
    constructor(
        onClick: BrushChangeListener,
        unused: Boolean,
        brush: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(
        contentKind = 1,
        someModifier = onClick,
        leadingIcon = unused,
        trailingIcon = brush,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags,
    )

    /**
     * Keeps the caller's kind, and the payload must match it: a BrushChangeListener for kinds 0
     * and 1, a BillingPlan otherwise. A mismatch makes the cast in invoke throw
     * ClassCastException.
     */
    constructor(
        leadingIcon: Boolean,
        isCategoryC: Any,
        trailingIcon: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
        contentKind: Int,
    ) : this(
        contentKind = contentKind,
        someModifier = isCategoryC,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags,
    )

    /**
     * The Composer arrives as the parameter named unused and is forwarded. The Int parameter is
     * ignored in favour of the stored flags.
     */
    override fun invoke(unused: Composer, composer: Int) {
        when (contentKind) {
            0 ->
                ComposableContent(
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags,
                    unused,
                    trailingIcon,
                    someModifier as BrushChangeListener,
                    leadingIcon,
                )

            1 ->
                ComposableContentAlt(
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags,
                    unused,
                    trailingIcon,
                    someModifier as BrushChangeListener,
                    leadingIcon,
                )

            else ->
                BillingPlanContent(
                    leadingIcon,
                    someModifier as BillingPlan,
                    trailingIcon,
                    unused,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags,
                )
        }
    }
}
