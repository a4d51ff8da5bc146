/*
 * Runs one of several small actions, picked by the integer y2, on three captured values that are
 * cast to different types in each case. invoke() is the single entry point: cases 0–3 and 8
 * compute their result inline, 6–7 go through loadConstant(), 9–10 through certificates(), and 4,
 * 5, 11, 12 and all other codes through dispatch(), which produces Unit. Every field is fixed at
 * construction and nothing is shared between calls. The captured values must match the casts for
 * the chosen y2, or a ClassCastException is thrown.
 */
package lazylist

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.layout.p0_2
import androidx.compose.material3.b2_2
import androidx.compose.material3.c2_2
import androidx.compose.material3.x0_2
import androidx.compose.ui.platform.i2_2
import androidx.recyclerview.widget.p1_2
import androidx.recyclerview.widget.w1
import banner.BannerButton
import banner.BannerLink
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import home.HomeTracker
import item.ItemHolder
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import jm.h0
import compose.applier.m1_2
import compose.applier.n3_2
import nl.g0_2
import wk.o0_2

class ActionDispatcher(
    val filter: Any?,
    val default2: Any?,
    val default3: Any?,
    val y2: Int,
) : Function0<Any?> {

    /**
     * For code 9, property b of filter may be null, and its d(...) result may also be null; in
     * either case the list in default2 is used unchanged. The chosen certificates are then copied
     * into a new list. Code 10 and any other code require b to be set.
     */
    fun certificates(): List<*> {
        return when (this@ActionDispatcher.y2) {
            9 -> {
                val cleaner = (this@ActionDispatcher.filter as ln.m_2).b
                val list = if (cleaner == null) {
                    null
                } else {
                    cleaner.d(this@ActionDispatcher.default2 as List<Certificate>, this@ActionDispatcher.default3 as String)
                }
                // Falling back to default2 means this branch yields a list even when no cleaning
                // step is available.
                val iterable = (list ?: this@ActionDispatcher.default2 as List<Certificate>) as Iterable<*>
                val result = ArrayList<X509Certificate>(bk.i_2.P(iterable, 10))
                for (certificate in iterable as Iterable<Certificate>) {
                    // Each element is cast one by one, so a certificate that is not an
                    // X509Certificate throws ClassCastException partway through the copy.
                    result.add(certificate as X509Certificate)
                }
                result
            }
            else -> {
                // The !! throws NullPointerException when b is null, unlike code 9, which falls
                // back.
                val cleaner = (this@ActionDispatcher.filter as ln.m_2).b!!
                cleaner.d((this@ActionDispatcher.default2 as ln.y_2).a(), (this@ActionDispatcher.default3 as ln.a_2).i.d)
            }
        }
    }

    /**
     * Code 6 checks its three captured values only through casts and returns null. Code 7 and any
     * other code ask the loader of filter for a value built from the container, the proto in
     * default2 and the return type in default3.
     */
    fun loadConstant(): xl.g_2? {
        return when (this@ActionDispatcher.y2) {
            6 -> {
                val resolver = ((this@ActionDispatcher.filter as gl.a0_2).b.b as fl.a_2).h
                val field = this@ActionDispatcher.default2 as zk.w_2
                val descriptor = this@ActionDispatcher.default3 as o0_2
                resolver as dl.h_2
                null
            }
            else -> {
                val memberDeserializer = this@ActionDispatcher.filter as fm.w_2
                // The !! throws when a(...) yields no container for this descriptor.
                val container = memberDeserializer.a(memberDeserializer.a.d as tk.k_2)!!
                val loader = (memberDeserializer.a.b as fm.k_2).e
                val proto = this@ActionDispatcher.default2 as g0_2
                val returnType: h0 = (this@ActionDispatcher.default3 as hm.r_2).returnType
                loader.d(container, proto, returnType) as xl.g_2
            }
        }
    }

    /**
     * Side-effect branches reached from invoke(). Codes 11 and 12 pass the banner target to the
     * callback in filter before logging. Code 13 and any other unlisted code invoke the callback
     * in default2 only when the holder has an item.
     */
    fun dispatch() {
        when (this@ActionDispatcher.y2) {
            4 -> {
                val view: View = this@ActionDispatcher.filter as androidx.compose.ui.platform.a_2
                view.removeOnAttachStateChangeListener(this@ActionDispatcher.default2 as k.f_2)
                val listener = this@ActionDispatcher.default3 as i2_2
                // Removal runs after the attach-state listener is detached, so both registrations
                // tied to this view are dropped together.
                kk.g0_2.Q(view).a.remove(listener)
            }
            5 -> {
                StickyHeaderLinearLayoutManager.l(
                    this@ActionDispatcher.filter as StickyHeaderLinearLayoutManager,
                    this@ActionDispatcher.default2 as p1_2,
                    this@ActionDispatcher.default3 as w1
                )
            }
            11 -> {
                (this@ActionDispatcher.filter as Function1<Any?, Any?>).invoke((this@ActionDispatcher.default2 as BannerButton).target)
                this@ActionDispatcher.default3 as HomeTracker
                val bundle = Bundle()
                // The event is logged with an empty Bundle, so only its name is recorded.
                pd.a_2.a().a.zzy("HOMEPAGE_CLICK_TOP_BANNER_BUTTON", bundle)
            }
            12 -> {
                (this@ActionDispatcher.filter as Function1<Any?, Any?>).invoke((this@ActionDispatcher.default2 as BannerLink).target)
                this@ActionDispatcher.default3 as HomeTracker
                val bundle = Bundle()
                pd.a_2.a().a.zzy("HOMEPAGE_CLICK_TOP_BANNER_BUTTON", bundle)
            }
            else -> {
                val selected = (this@ActionDispatcher.filter as ItemHolder).item
                // A null item skips the callback entirely, including the read of default3's
                // Boolean.
                if (selected != null) {
                    (this@ActionDispatcher.default2 as Function2<Any?, Any?, Any?>).invoke(
                        selected,
                        (this@ActionDispatcher.default3 as m1_2<*>).value as Boolean
                    )
                }
            }
        }
    }

    /**
     * Cases that end in dispatch() return Unit explicitly, so the Function0 result is Unit rather
     * than null.
     */
    override fun invoke(): Any? =
        when (this@ActionDispatcher.y2) {
            0 -> {
                val value = (this@ActionDispatcher.filter as n3_2<*>).value as y.h_2
                val state = this@ActionDispatcher.default2 as LazyListState
                // The item map pairs the current value held by the scroll position's e with the
                // freshly read state value.
                val itemMap = p0_2(
                    (state.scrollPosition.e as androidx.compose.foundation.lazy.layout.w_2).value as jk.g_2,
                    value
                )
                y.m_2(state, value, this@ActionDispatcher.default3 as y.c_2, itemMap)
            }
            1 -> {
                // The count comes from calling default3 and is narrowed with toInt(), so a Double
                // result of 2.7 becomes 2.
                z.s_2(
                    (this@ActionDispatcher.filter as n3_2<*>).value as Function4<*, *, *, *, *>,
                    this@ActionDispatcher.default2 as Function1<*, *>,
                    ((this@ActionDispatcher.default3 as Function0<*>).invoke() as Number).toInt()
                )
            }
            2 -> {
                var bounds: z0.d_2? = null
                val node = this@ActionDispatcher.filter as a0.m_2
                // A null rectangle from w0 leaves bounds null, and null is returned.
                val rect = a0.m_2.w0(node, this@ActionDispatcher.default2 as n1.u_2, this@ActionDispatcher.default3 as Function0<*>)
                if (rect != null) {
                    val parent = node.p as u.f_2
                    // This throws while parent.k still compares equal to 0L, so the request must
                    // come after the parents are placed.
                    if (h2.h_2.a(parent.k, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val offset = parent.q(rect, parent.k)
                    // The rectangle is shifted by the negated offset: an offset with components 10
                    // and 5 moves it by −10 and −5.
                    bounds = rect.f(kotlin.jvm.internal.m_2.a(-z0.c_2.d(offset), -z0.c_2.e(offset)))
                }
                bounds
            }
            3 -> {
                // The call to K1 happens only when the check on c.b accepts Expanded; in both
                // cases the branch returns true.
                if ((this@ActionDispatcher.filter as b2_2).c.b.invoke(c2_2.Expanded) as Boolean) {
                    com.bumptech.glide.d_2.K1(
                        this@ActionDispatcher.default2 as vm.d0_2, null, 0,
                        x0_2(this@ActionDispatcher.default3 as b2_2, null), 3
                    )
                }
                true
            }
            4 -> {
                dispatch()
                Unit
            }
            5 -> {
                dispatch()
                Unit
            }
            6 -> loadConstant()
            7 -> loadConstant()
            8 -> {
                val loader = this@ActionDispatcher.filter as tl.z_2
                val stream = this@ActionDispatcher.default2 as ByteArrayInputStream
                // The config comes from default3's owner, so the stream is read with the settings
                // held there.
                val config = ((this@ActionDispatcher.default3 as hm.p_2).b.b as fm.k_2).p
                (loader as tl.c_2).a(stream, config)
            }
            9 -> certificates()
            10 -> certificates()
            11 -> {
                dispatch()
                Unit
            }
            12 -> {
                dispatch()
                Unit
            }
            else -> {
                dispatch()
                Unit
            }
        }

}
