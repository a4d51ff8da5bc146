/*
 * Acts as one callable whose job depends on mode. In mode 0, invoke takes a plan and a toggle flag
 * and starts the billing flow through the activity's view model. In other modes, invoke treats its
 * arguments as a composer and an int and hands them to composeContent. In mode 1, composeContent
 * sets up a lifecycle-bound effect, reads uiState and passes the state with six callbacks to the
 * screen. Any other mode wraps a new mode 1 instance inside a PlanButtonBox.
 */
package app.billing

import app.effect.DisposableEffectCallback
import kotlin.jvm.internal.Lambda
import app.data.model.BillingPlan
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

class PlanContentLambda(
    val activity: PremiumPlanActivity,
    val mode: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                // These casts throw ClassCastException if a caller passes anything but a
                // BillingPlan and a Boolean.
                val plan = p1 as BillingPlan
                val toggleEnabled = p2 as Boolean
                activity.viewModel.launchBillingFlow2(activity, plan, toggleEnabled)
                Unit
            }

            else -> {
                // p2 can be any Number; only its int value reaches composeContent.
                composeContent(p1 as k0.m_2, (p2 as Number).toInt())
                Unit
            }
        }
    }

    fun composeContent(composer: k0.m_2, changed: Int) {
        when (mode) {
            1 -> {
                // Nothing changed: skip this group
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as k0.d0_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val lifecycleOwner = sa.c_2.a(composer)
                val composerImpl = composer as k0.d0_2
                composerImpl.a0(84635899)
                val ownerChanged = composerImpl.f(lifecycleOwner)
                var cachedValue = composerImpl.F()

                // A new DisposableEffectCallback is built and passed to m0 only when f reports a
                // change for lifecycleOwner or F returned k0.l_2.a. Otherwise the value from F is
                // reused as effect.
                if (ownerChanged || cachedValue === k0.l_2.a) {
                    cachedValue = DisposableEffectCallback(lifecycleOwner, 2)
                    composerImpl.m0(cachedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val effect = cachedValue as (Any?) -> Any?
                composerImpl.u(false)
                k0.e0_2.a(lifecycleOwner, effect, composerImpl)

                val viewModel = activity.viewModel
                // uiState is read again on each pass through this branch, and the value is cast to
                // UiState.
                val state = y9.j_2.i(viewModel.uiState, composerImpl).value as UiState

                val onSelectPlan = PlanContentLambda(activity, 0)
                val onFinish = ViewportViewModel(activity, 1)
                val onToggleRescue = ViewportViewModel(activity, 2)
                val onCapture = ViewportViewModel(activity, 3)
                // Plan taps use mode 0, which only selects the plan. Free-trial taps use mode 1,
                // which also promotes the plan and recomputes the trial toggle.
                val onPlanClick = BillingPlanSelector(activity.viewModel, 0)
                val onFreeTrialClick = BillingPlanSelector(activity.viewModel, 1)

                // The callbacks are passed by position. onPlanClick and onFreeTrialClick have the
                // same type, so swapping them still compiles but changes which tap also promotes
                // the plan.
                com.facebook.appevents.j_2.j(
                    state,
                    onSelectPlan,
                    onFinish,
                    onToggleRescue,
                    onCapture,
                    onPlanClick,
                    onFreeTrialClick,
                    null,
                    composerImpl,
                    8,
                    128
                )
            }

            else -> {
                // Nothing changed: skip this group
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as k0.d0_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }

                // Any mode other than 1 ends here. It nests a mode 1 instance as the box's
                // content, so the mode 1 branch above does the screen work.
                ButtonStyles.PlanButtonBox(
                    false,
                    og.m_2.C(composer, -1101822103, PlanContentLambda(activity, 1)),
                    composer,
                    54
                )
            }
        }
    }
}
