/*
 * Packs many unrelated one-argument callbacks into one class: kind picks a branch of invoke, and
 * the untyped slots first, second and third are cast to whatever that branch needs. Kinds 1 and 5
 * go to onScrollDelta, kinds 6, 12, 14 and 15 go to onError, and kind 13 goes to
 * matchesAnnotation. The helpers switch on kind a second time, so kinds 5 and 15 land in the
 * helpers' else branches. A slot of the wrong type throws ClassCastException only when its branch
 * runs.
 */
package app.lambdas

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.billing.DelayedInvokeCoroutine
import app.callbacks2.ModelClickCallback
import app.data.model.BillingPlan
import com.airbnb.epoxy.EpoxyController
import restyle.StyleItemModel
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.restyle.RestyleActivity
import java.lang.reflect.Method
import java.util.concurrent.CancellationException

/**
 * Nothing is checked at construction, so an instance only works for the kind it was built with.
 */
class TaggedLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Kind 1 scrolls by delta in the direction given by first.e and cancels third when less than
     * delta was consumed. Every other kind starts d_2.K1 on the scope in first with an i1_2 job on
     * the state, then passes an h1_2 built from the state and the callback in third to x on the
     * result.
     */
    fun onScrollDelta(delta: Float) {
        when (kind) {
            1 -> {
                val sign = if ((first as u.f_2).e) 1.0f else -1.0f
                // The sign turns delta around for the reverse direction and turns the consumed
                // amount back again; for example, with e false and delta 10, a(-10) returning -10
                // gives consumed 10, which is not less than delta.
                val consumed = (second as u.f1_2).a(sign * delta) * sign
                if (consumed < delta) {
                    val exception = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    // Setting the cause to null here means the exception has no cause, and any
                    // later initCause call throws IllegalStateException.
                    exception.initCause(null)
                    (third as vm.h1_2).a(exception)
                }
            }
            else -> {
                val state = second as androidx.compose.material3.b2_2
                com.bumptech.glide.d_2.K1(
                    first as vm.d0_2,
                    null,
                    0,
                    androidx.compose.material3.i1_2(state, delta, null),
                    3
                ).x(androidx.compose.material3.h1_2(state, third as Function0<*>, 1))
            }
        }
    }

    fun onError(cause: Throwable) {
        when (kind) {
            6 -> {
                (first as (Throwable) -> Any?).invoke(cause)
                // u gets the cause first, and only then does the loop below call f again and again
                // to drain what is left.
                val holder = second as jf.s_2
                (holder.c as xm.i_2).u(cause)
                // Hand every element still queued to the callback together with the cause
                do {
                    var element = (holder.c as xm.i_2).f()
                    // An xm.k_2 result counts as no element, so the drain stops at it just as it
                    // stops at null.
                    if (element is xm.k_2) {
                        element = null
                    }
                    // handled is Unit after the callback runs and null otherwise, and a null value
                    // ends the do-while loop.
                    val handled = if (element == null) {
                        null
                    } else {
                        (third as (Any?, Throwable) -> Any?).invoke(element, cause)
                        Unit
                    }
                } while (handled != null)
            }
            12 -> {
                val resolver = first as t7.i_2
                val observer = second as ViewTreeObserver
                val listener = third as t7.h_2
                // Removing a listener through a dead ViewTreeObserver throws
                // IllegalStateException, so in that case it is removed from the observer the view
                // in resolver.b currently has.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    (resolver as t7.e_2).b.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            14 -> {
                // Unless first is the very same instance as xm.g_2.l, this branch passes third to
                // ac.a_2.u and then throws NullPointerException.
                if (first !== xm.g_2.l) {
                    val onUndeliveredElement = (second as xm.e_2).b
                    ac.a_2.u(third)
                    throw NullPointerException()
                }
            }
            else -> {
                val onUndeliveredElement = first as (Any?) -> Any?
                val context = third as uj.k_2
                // j_2.B gets the callback and the element in second, and only a non-null result is
                // passed with the context in third to d_2.h1.
                val exception = com.facebook.appevents.j_2.B(onUndeliveredElement, second, null)
                if (exception != null) {
                    com.bumptech.glide.d_2.h1(context, exception)
                }
            }
        }
    }

    /**
     * Returns true only when candidate is an Annotation whose class is exactly first and every
     * Method in second, called by reflection on it, returns a value equal to the entry with the
     * same name in the map third. Arrays are compared with contentEquals because == on arrays
     * compares identity. An empty method list makes all() true, so then the class check alone
     * decides.
     */
    fun matchesAnnotation(candidate: Any?): Boolean {
        val annotation = candidate as? Annotation
        var matches = false
        // A null or non-Annotation candidate gives null on the left, which never equals a Class,
        // so false is returned.
        if (annotation?.annotationClass?.java == first as Class<*>) {
            matches = (second as List<*>).all { entry ->
                val method = entry as Method
                // A name not present in third gives expected null, which goes to the else branch
                // and matches only a null return.
                val expected = (third as Map<*, *>)[method.name]
                val actual = method.invoke(candidate)
                when (expected) {
                    is BooleanArray -> expected.contentEquals(actual as BooleanArray)
                    is CharArray -> expected.contentEquals(actual as CharArray)
                    is ByteArray -> expected.contentEquals(actual as ByteArray)
                    is ShortArray -> expected.contentEquals(actual as ShortArray)
                    is IntArray -> expected.contentEquals(actual as IntArray)
                    is FloatArray -> expected.contentEquals(actual as FloatArray)
                    is LongArray -> expected.contentEquals(actual as LongArray)
                    is DoubleArray -> expected.contentEquals(actual as DoubleArray)
                    is Array<*> -> expected.contentEquals(actual as Array<*>)
                    else -> expected == actual
                }
            }
        }
        return matches
    }

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val i = input as a1.l0_2
                // Kind 0 copies the three states into i: first goes into c, second into both a and
                // b, and the a field of third's a1.w0_2 into m.
                i.c = (first as k0.n3_2<*>).value.let { it as Number }.toFloat()
                i.a = (second as k0.n3_2<*>).value.let { it as Number }.toFloat()
                i.b = (second as k0.n3_2<*>).value.let { it as Number }.toFloat()
                i.m = (third as k0.n3_2<*>).value.let { it as a1.w0_2 }.a
                return Unit
            }
            1 -> {
                onScrollDelta((input as Number).toFloat())
                return Unit
            }
            2 -> {
                val index = (input as Number).toInt()
                val layout = (first as () -> androidx.compose.foundation.lazy.layout.q_2)()
                // The index must satisfy 0 <= index < layout.b(); for example, with b() = 5, index
                // 5 throws here before any coroutine is started.
                if (index < 0 || index >= layout.b())
                    throw IllegalArgumentException("Can't scroll to index $index, it is out of bounds [0, ${layout.b()})")
                com.bumptech.glide.d_2.K1(
                    second as vm.d0_2,
                    null,
                    0,
                    androidx.compose.foundation.lazy.layout.i0_2(
                        third as androidx.compose.foundation.lazy.layout.f0_2,
                        index,
                        null
                    ),
                    3
                )
                // true is returned as soon as d_2.K1 returns, whatever the i0_2 job does later.
                return true
            }
            3 -> {
                val region = input as s1.v_2
                val profile = first as String
                s1.t_2.a.let { s1.r_2.d.a(region, s1.t_2.a[2], profile) }
                val sheetContent = second as g0.k0_2
                // Only when the sheet's state value is Open does the region get an s1.i_2.o entry
                // holding an h_2 effect built from the sheet and the scope in third.
                if (sheetContent.a.f.value as g0.l0_2 == g0.l0_2.Open) {
                    val effect = g0.h_2(1, sheetContent, third as vm.d0_2)
                    (region as s1.j_2).h(s1.i_2.o, s1.a_2(null, effect))
                }
                return Unit
            }
            5 -> {
                onScrollDelta((input as Number).toFloat())
                return Unit
            }
            6 -> {
                onError(input as Throwable)
                return Unit
            }
            7 -> {
                // Returns null when the entry's destination is not a w5.c0_2 or navigator.c
                // returns null, and returns the same entry when navigator.c gives back that
                // destination. Otherwise it builds a new entry with p1.f_2.g for the destination
                // returned, using arguments from that destination's f applied to the entry's
                // arguments.
                val backStackEntry = input as w5.n_2
                var result: w5.n_2? = null
                val destination = backStackEntry.b as? w5.c0_2
                if (destination != null) {
                    val navigator = first as w5.v0_2
                    val arguments = backStackEntry.a()
                    val options = second as w5.k0_2
                    ac.a_2.u(third)
                    val navigated = navigator.c(destination, arguments, options)
                    if (navigated != null) {
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            val state = navigator.b()
                            val data = navigated.f(backStackEntry.a())
                            val navState = state.h
                            p1.f_2.g(navState.a, navigated, data, navState.i(), navState.o)
                        }
                    }
                }
                return result
            }
            8 -> {
                // Nothing happens for null input, when rj.q_2.d0 reports true for state.m() and
                // the fragment's tag, or when the view lifecycle is below CREATED; otherwise the
                // observer that state.h makes for the entry in third is added to that lifecycle.
                if (input != null) {
                    val state = first as y5.k_2
                    val stack = state.m() as Iterable<*>
                    val screen = second as Fragment
                    if (!rj.q_2.d0(stack, screen.tag)) {
                        // viewLifecycleOwner throws IllegalStateException when the fragment has no
                        // view, so this branch must run while its view exists.
                        val lifecycle = screen.viewLifecycleOwner.lifecycle
                        if (lifecycle.b() >= androidx.lifecycle.q_2.CREATED) {
                            lifecycle.a(state.h.invoke(third as w5.n_2) as androidx.lifecycle.z_2)
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val pagedList = input as z5.z_2
                return androidx.appcompat.app.c_2.g(
                    first as androidx.appcompat.app.c_2,
                    pagedList,
                    second as z5.y0_2,
                    third as z5.y0_2
                )
            }
            10 -> {
                // Sends the callback on by subtype: h_2 to first, i_2 to second and g_2 to third,
                // each only if that slot is non-null; f_2 and any other subtype do nothing.
                val callback = input as i7.j_2
                if (callback is i7.h_2) (first as ((Any?) -> Any?)?)
                    ?.invoke(callback)
                else if (callback is i7.i_2) (second as ((Any?) -> Any?)?)
                    ?.invoke(callback)
                else if (callback is i7.g_2) (third as ((Any?) -> Any?)?)
                    ?.invoke(callback)
                else if (callback is i7.f_2) {
                }
                return Unit
            }
            11 -> {
                // Wraps the callback again with a new d1.b_2 taken from a slot. h_2 uses first;
                // g_2 keeps its source and uses second when source.c is an s7.l_2, third
                // otherwise. A null slot or any other subtype returns the callback unchanged.
                val callback = input as i7.j_2
                return if (callback is i7.h_2) (first as d1.b_2?)?.let {
                    i7.h_2(
                        it
                    )
                } ?: callback
                else if (callback is i7.g_2) {
                    val source = callback.b
                    if (source.c is s7.l_2) (second as d1.b_2?)?.let {
                        i7.g_2(
                            it,
                            source
                        )
                    } ?: callback
                    else (third as d1.b_2?)?.let {
                        i7.g_2(
                            it,
                            source
                        )
                    } ?: callback
                } else callback
            }
            12 -> {
                onError(input as Throwable)
                return Unit
            }
            13 -> return matchesAnnotation(input)
            14 -> {
                onError(input as Throwable)
                return Unit
            }
            15 -> {
                onError(input as Throwable)
                return Unit
            }
            16 -> {
                val price = input as BillingPlan
                // Starts a DelayedInvokeCoroutine through d_2.K1 on the scope in first, carrying
                // the callback in second, the plan and the action in third.
                com.bumptech.glide.d_2.K1(
                    first as vm.d0_2,
                    null,
                    0,
                    DelayedInvokeCoroutine(second as (Any?) -> Any?, price, third as () -> Any?, null),
                    3
                )
                return Unit
            }
            else -> {
                // Any kind not handled above, including 4, builds the style list: one
                // StyleItemModel for each Effect from rj.q_2.e0(styles), with styleId as its id. A
                // null thumbnail or name becomes an empty string, and the item is selected when
                // styleId equals selectedId.
                val controller = input as EpoxyController
                val styles = first as List<*>
                val selectedId = second as String
                val activity = third as RestyleActivity
                for (uiStyle in rj.q_2.e0(styles) as Iterable<Effect>) {
                    val item = StyleItemModel()
                    item.thumbnailUrl = ""
                    item.id(uiStyle.styleId)
                    val thumbnailUrl = uiStyle.thumbnailUrl ?: ""
                    // onMutation comes before each property write; Epoxy uses it to reject changes
                    // to a model that is already in a controller, so every setter has to run
                    // before addInternal.
                    item.onMutation()
                    item.thumbnailUrl = thumbnailUrl
                    val name = uiStyle.name ?: ""
                    item.onMutation()
                    item.name = name
                    val selected = uiStyle.styleId == selectedId
                    item.onMutation()
                    item.selected = selected
                    // Each item's click listener is a ModelClickCallback of kind 16 that holds the
                    // whole styles list and the activity, not only this item.
                    val listener = ModelClickCallback(16, styles, activity)
                    item.onMutation()
                    item.clickListener = com.airbnb.epoxy.f1_2(listener)
                    controller.addInternal(item)
                    item.addWithDebugValidation(controller)
                }
                return Unit
            }
        }
    }
}
