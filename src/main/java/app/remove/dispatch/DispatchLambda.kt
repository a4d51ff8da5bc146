/*
 * Runs one of many small jobs behind a single zero-argument function object, choosing the job by
 * the integer kind and casting the two untyped fields first and second to whatever that job needs.
 * Calling invoke returns some results directly. It sends other kinds to descriptor, fraction or
 * resolveList, and every remaining kind goes to perform, after which invoke returns Unit. The jobs
 * range from building constructor descriptors out of Java reflection data, to turning scroll or
 * size state into a 0..1 fraction, to UI actions such as navigation, analytics events, editor tool
 * setup and image selection. Nothing is checked when the object is built: a kind paired with
 * arguments of the wrong types only fails with ClassCastException when invoked.
 */
package app.remove.dispatch

import action.EditAction
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import history.ActionHistory
import app.banner.HomeNavigator
import app.banner.HomeUiState
import home.HomeViewModel
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import menu.MenuEntry
import menu.MenuOption
import app.remove.onboarding.OnboardingViewModel
import app.billing.PremiumEntryMode
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import textmenu.TextMenu
import textmenu.TextTab
import textmenu.TextTabs
import video.ShareTarget
import video.VideoViewModel

/**
 * Unchecked casts are suppressed because casts to generic types such as Array<Enum<*>> or function
 * types cannot be verified at runtime. Lambda<Any?>(0) declares arity zero, which matches the ()
 * -> Any? interface.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 8 returns serializer.d when it is set. Otherwise it builds an hn.b0_2 from the name in
     * second and the number of enum constants, then passes each constant's name with false to j in
     * declaration order. The descriptor built here is returned without being written back to
     * serializer.d.
     */
    fun descriptor(): fn.g_2 {
        return when (kind) {
            8 -> {
                val serializer = first as hn.c0_2
                var descriptor = serializer.d as fn.g_2?
                if (descriptor == null) {
                    val values = serializer.c as Array<Enum<*>>
                    val enumDescriptor = hn.b0_2(second as String, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.j(value.name, false)
                    }
                }
                descriptor
            }
            else -> ba.n_2.m(first as String, fn.o_2.d, emptyArray<fn.g_2>(), gl.a_2(second as hn.c0_2, 19))
        }
    }

    /**
     * Both branches return a value clamped to 0..1, but they read different state: kind 22 reads a
     * single offset, while kind 23 reads a packed size paired with an offset.
     */
    fun fraction(): Float {
        return when (kind) {
            22 -> {
                val offset = second as k0.c3_2
                var result = 1f
                // A zero offset short-circuits to 1 and also avoids the division below.
                if (offset.c() != 0f) {
                    val height = ba.n_2.v(first as Context, 56f)
                    // With height 100 and an offset of -30, the result is (−30+100)/100 = 0.7. An
                    // offset of -150 gives -0.5, clamped to 0, and an offset of +20 gives 1.2,
                    // clamped to 1.
                    result = max(min((offset.c() + height) / height, 1f), 0f)
                }
                result
            }
            else -> {
                // Kind 23 and any other kind routed here expect the state's value to be a Pair of
                // an h2.h_2, whose field a is a packed Long, and a Number offset.
                val state = second as k0.m1_2<*>
                // the lower 32 bits of the packed size hold the height
                val height = (((state.value as Pair<*, *>).first as h2.h_2).a and 0xffffffffL).toInt()
                val offset = ((state.value as Pair<*, *>).second as Number).toFloat()
                var result = 0f
                // The result stays 0 when the height is 0 or the offset is positive, so only zero
                // or negative offsets can produce a fraction.
                if (height != 0 && !(offset > 0f)) {
                    val context = first as Context
                    val range = ba.n_2.v(context, 50f)
                    val threshold = height - ba.n_2.v(context, 156f)
                    // The fraction grows linearly over a span of v(50) once the offset passes the
                    // threshold. If v(156) = 156 and v(50) = 50 with height 1000, the threshold is
                    // 844. An offset of -869 then gives (869−844)/50 = 0.5, and -900 gives 1.12,
                    // capped at 1.
                    if (abs(offset) >= threshold) {
                        result = min(1f, (abs(offset) - threshold) / range)
                    }
                }
                result
            }
        }
    }

    /**
     * The branches return different element types, so callers cast the list themselves. Kind 7
     * reaches the final else branch.
     */
    fun resolveList(): List<Any?> {
        return when (kind) {
            1 -> {
                // Kind 1 builds one constructor descriptor per reflected declared constructor.
                // When there are none, it falls back to a synthesized constructor for annotation
                // classes. Either list then passes through the enhancement step before being
                // returned.
                val scope = first as gl.o_2
                val declaredConstructors = (scope.o as zk.q_2).a.declaredConstructors
                val javaConstructors: Collection<zk.t_2> =
                    declaredConstructors.asSequence().filterNot(zk.j_2.a).map(zk.k_2.a).toList()
                val constructors = ArrayList<el.b_2>(javaConstructors.size)
                var result: Collection<el.b_2> = constructors
                val resolverContext = scope.b
                val classDescriptor = scope.n
                for (javaConstructor in javaConstructors) {
                    // Each descriptor starts from the class descriptor, annotations from r8.a_2.L,
                    // the flag false and a source element from the components' j.b. The flag
                    // distinguishes these descriptors from the synthesized one below, which passes
                    // true.
                    val descriptor = el.b_2.C0(
                        classDescriptor,
                        r8.a_2.L(resolverContext, javaConstructor),
                        false,
                        ((resolverContext.b as fl.a_2).j as yk.f_2).b(javaConstructor),
                    )
                    val declaredCount = classDescriptor.j().size
                    val lazyQualifiers = resolverContext.d as qj.g_2
                    val components = resolverContext.b as fl.a_2
                    // The count of the class's own type parameters is passed into the resolver
                    // created for this constructor.
                    val typeParameterResolver = fl.g_2(resolverContext, descriptor, javaConstructor, declaredCount)
                    val constructorContext = y0.c_2(components, typeParameterResolver, lazyQualifiers)
                    val member = javaConstructor.a
                    var parameterTypes = member.genericParameterTypes
                    // A parameterless constructor skips the inner-class trimming and the
                    // annotation alignment entirely.
                    val valueParameters = if (parameterTypes.isEmpty()) {
                        emptyList()
                    } else {
                        val declaringClass = member.declaringClass
                        // constructors of inner classes take the outer instance as an extra first parameter
                        if (declaringClass.declaringClass != null && !Modifier.isStatic(declaringClass.modifiers)) {
                            parameterTypes = parameterTypes.copyOfRange(1, parameterTypes.size)
                        }
                        var parameterAnnotations = member.parameterAnnotations
                        // Having fewer annotation arrays than parameter types is treated as a
                        // broken signature and aborts the whole kind-1 resolution.
                        if (parameterAnnotations.size < parameterTypes.size) {
                            throw IllegalStateException("Illegal generic signature: $member")
                        }
                        // Surplus annotation arrays are dropped from the front, so the arrays line
                        // up with the types from the end. For example, 3 arrays and 2 types keep
                        // arrays 1 and 2.
                        if (parameterAnnotations.size > parameterTypes.size) {
                            parameterAnnotations = parameterAnnotations.copyOfRange(
                                parameterAnnotations.size - parameterTypes.size,
                                parameterAnnotations.size,
                            )
                        }
                        javaConstructor.g(parameterTypes, parameterAnnotations, member.isVarArgs)
                    }
                    // The two parts of the signature are used separately: a holds the value
                    // parameters passed to A0, and b is passed to u0.
                    val signature = gl.a0_2.u(constructorContext, descriptor, valueParameters)
                    val declaredTypeParameters = classDescriptor.j()
                    val typeParameters = javaConstructor.typeParameters.map { typeParameter ->
                        (constructorContext.c as fl.i_2).a(typeParameter as zk.e0_2)!!
                    }
                    // The class's type parameters come first, then the constructor's own.
                    val allTypeParameters = declaredTypeParameters + typeParameters
                    val visibility = og.m_2.y0(oc.l_2.E(javaConstructor))
                    // Setup follows a fixed order: A0 with the parameters, visibility and type
                    // parameters, then t0(false), u0 and v0 with the class's h().
                    descriptor.A0(signature.a, visibility, allTypeParameters)
                    descriptor.t0(false)
                    descriptor.u0(signature.b)
                    descriptor.v0(classDescriptor.h())
                    // result aliases this same list, so every constructor added here is visible
                    // through result unless the fallback below replaces it.
                    constructors.add(descriptor)
                }
                val javaClass = scope.o
                val outerContext = second as y0.c_2
                ((outerContext.b as fl.a_2).x as am.a_2).a(classDescriptor, constructors)
                val enhancement = (outerContext.b as fl.a_2).r
                // A class without annotations gets a null default, so listOfNotNull yields an
                // empty list and the enhancement step receives nothing.
                if (constructors.isEmpty()) {
                    val reflectClass = javaClass as zk.q_2
                    val isAnnotation = reflectClass.a.isAnnotation
                    val defaultConstructor = if (!isAnnotation) {
                        null
                    } else {
                        val created = el.b_2.C0(
                            classDescriptor,
                            uk.h_2.a,
                            true,
                            ((resolverContext.b as fl.a_2).j as yk.f_2).b(javaClass),
                        )
                        val valueParameters = if (isAnnotation) {
                            val methods = (javaClass as zk.q_2).g()
                            val parameters = ArrayList<Any>(methods.size)
                            val attributes = hl.b_2.b(2, true, null, 2)
                            // Methods whose f() equals cl.c0_2.b are collected apart from all
                            // others, because only the first of them takes parameter slot 0.
                            val methodsNamedValue = ArrayList<zk.z_2>()
                            val otherMethods = ArrayList<zk.z_2>()
                            for (method in methods) {
                                if ((method as zk.z_2).f() == cl.c0_2.b) {
                                    methodsNamedValue.add(method)
                                    continue
                                }
                                otherMethods.add(method)
                            }
                            val valueMethod = methodsNamedValue.firstOrNull()
                            if (valueMethod != null) {
                                val returnType = xj.c_2.f(valueMethod.a.genericReturnType)
                                // An array-like return type of kind jl.f_2 produces two types: one
                                // from i with true, and one from its component b. Any other return
                                // type produces a single type paired with null.
                                val types = if (returnType is jl.f_2) {
                                    Pair(
                                        (resolverContext.f as jf.s_2).i(returnType, attributes, true),
                                        (resolverContext.f as jf.s_2).j((returnType as zk.i_2).b, attributes),
                                    )
                                } else {
                                    Pair((resolverContext.f as jf.s_2).j(returnType, attributes), null)
                                }
                                scope.x(parameters, created, 0, valueMethod, types.first as jm.h0, types.second as jm.h0?)
                            }
                            // When the slot-0 method exists, the other methods are shifted one
                            // slot. With that method and two others, the indices are 0, 1 and 2;
                            // without it, they are 0 and 1.
                            val offset = if (valueMethod != null) 1 else 0
                            var index = 0
                            for (method in otherMethods) {
                                val typeResolver = resolverContext.f as jf.s_2
                                val returnType = method.a.genericReturnType
                                scope.x(
                                    parameters,
                                    created,
                                    index + offset,
                                    method,
                                    typeResolver.j(xj.c_2.f(returnType), attributes),
                                    null,
                                )
                                index++
                            }
                            parameters
                        } else {
                            emptyList()
                        }
                        created.u0(false)
                        var visibility = classDescriptor.visibility
                        // Only visibility cl.t_2.b is replaced, by cl.t_2.c; every other class
                        // visibility carries over to the synthesized constructor unchanged.
                        if (visibility == cl.t_2.b) {
                            visibility = cl.t_2.c
                        }
                        created.z0(valueParameters, visibility)
                        // t0(true) marks the synthesized constructor, where the reflected ones
                        // above get t0(false).
                        created.t0(true)
                        created.v0(classDescriptor.h())
                        created
                    }
                    result = listOfNotNull(defaultConstructor)
                }
                // The enhancement runs on whichever list ended up in result, either the built
                // constructors or the zero- or one-element fallback, and the result is copied into
                // a List.
                enhancement.a(outerContext, result).toList()
            }
            3 -> {
                val module = (first as fm.h0).a
                (module.b as fm.k_2).e.i(second as nl.q0_2, module.c as pl.f_2)
            }
            4 -> {
                val scope = first as hm.j_2
                val loader = (scope.l.b as fm.k_2).e
                loader.j(scope.w, second as nl.t_2).toList()
            }
            5 -> {
                // The result of oc.l_2.k is discarded. Each element of g() is cast to jm.h0, so
                // any element of another type throws.
                val types = (second as jm.m_2).g()
                oc.l_2.k(null, "<this>")
                types.map { type -> type as jm.h0 }
            }
            else -> {
                // A null value is treated as an empty list. Every argument is then substituted
                // through t0 in order.
                val arguments = (first as km.n_2).e.value as List<*>?
                val substitutor = second as km.k_2
                (arguments ?: emptyList<Any>()).map { argument -> (argument as jm.h1_2).t0(substitutor) }
            }
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 returns a new gl.q_2 built from first's a and second.
            0 -> gl.q_2((first as fl.f_2).a, second as zk.b0_2)
            1 -> resolveList()
            2 -> {
                val classFinder = ((first as y0.c_2).b as fl.a_2).b
                // Kind 2 reads two values and always returns null.
                val packageName = (second as gl.v_2).o.e
                null
            }
            3 -> resolveList()
            4 -> resolveList()
            5 -> resolveList()
            6 -> {
                val substitutor = first as km.k_2
                // Kind 6 evaluates second's c afresh on every invoke and returns the type it
                // yields.
                val type = (second as jm.i0_2).c.invoke() as jm.h0
                type
            }
            7 -> resolveList()
            8 -> descriptor()
            9 -> descriptor()
            10 -> mo.a_2.b(first as mo.a_2, second as kk.d_2)
            // Each invoke advances the cursor first, so repeated calls walk the rows. For example,
            // on a two-row cursor the first two calls return the cursor and the third returns
            // null.
            14 -> if ((first as Cursor).moveToNext()) second as Cursor else null
            22 -> fraction()
            23 -> fraction()
            else -> {
                // Any kind not matched above, including values no branch names, goes to perform,
                // so invoke never throws for an unknown kind on its own.
                perform()
                Unit
            }
        }
    }

    fun perform() {
        when (kind) {
            11 -> {
                val holder = first as ro.c_2
                // The value is computed only while b is null. Later calls keep the first result
                // even if second differs.
                if (holder.b == null) {
                    holder.b = holder.a(second as ii.u_2)
                }
            }
            // addFirst keeps the most recent action at the front of the history.
            12 -> (first as ActionHistory).actions.addFirst(second as EditAction)
            13 -> (first as BeforeAfterImageSlider).setImage(second as String, false)
            15 -> {
                val viewModel = first as VideoViewModel
                val context = viewModel.context
                val path = viewModel.uiState.value.video?.path
                // When there is no video or path, an empty string is passed to the share call
                // instead of null.
                co.a_2.J(context, path ?: "", "video/*", second as ShareTarget)
            }
            16 -> (first as (Any?) -> Any?).invoke((second as MenuOption).item)
            17 -> (first as (Any?) -> Any?).invoke((second as MenuEntry).item)
            18 -> {
                (first as () -> Any?).invoke()
                val context = second as Context
                context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
            }
            19 -> {
                val viewModel = first as HomeViewModel
                // closeBanner runs asynchronously in viewModelScope, so the analytics event below
                // is logged without waiting for it. The bundle is empty.
                viewModel.viewModelScope.launch { viewModel.closeBanner() }
                val bundle = Bundle()
                Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLOSE_BANNER", bundle)
            }
            20 -> {
                (first as HomeNavigator).openFeature("remove_object")
                val bundle = Bundle()
                Firebase.analytics.logEvent("HOMEPAGE_CLICK_BUTTON_CTA", bundle)
            }
            21 -> {
                // The deal flag is read from the state's current value at the moment of the click,
                // not when this object was created.
                if (((second as k0.n3_2<*>).value as HomeUiState).isLimitedDeal) {
                    (first as HomeNavigator).openPremium(PremiumEntryMode.LIMITED_DEAL)
                } else {
                    (first as HomeNavigator).openPremium(PremiumEntryMode.NORMAL)
                }
            }
            // Both callbacks run in order, and if the first throws, the second is skipped.
            24 -> {
                (first as () -> Any?).invoke()
                (second as () -> Any?).invoke()
            }
            25 -> (first as (Any?) -> Any?).invoke(second as HomeServiceUseCaseItem)
            26 -> {
                (first as () -> Any?).invoke()
                // The step parameter is built from i(), so i() returning 2 logs "step_2".
                val bundle = bundleOf("step" to "step_${(second as z.i0_2).i()}")
                Firebase.analytics.logEvent("ONBOARD_WALKTHROUGH_CLICK_SKIP", bundle)
            }
            27 -> {
                val uiState = (first as OnboardingViewModel).uiState
                // update replaces the state atomically, changing only nextClicked and keeping
                // every other field of the copy.
                uiState.update { state -> state.copy(nextClicked = true) }
                val bundle = bundleOf("step" to "step_${(second as z.i0_2).i()}")
                Firebase.analytics.logEvent("ONBOARD_WALKTHROUGH_CLICK_NEXT", bundle)
            }
            28 -> {
                val activity = first as EditorActivity
                val toolMenu: EditorToolMenuView = activity.toolMenuView()
                val tool = second as EditorTool
                // The tool menu is switched before any tool-specific setup or layout below runs.
                toolMenu.setTool(tool)
                // tools at ordinals 3 and 4 need extra setup when selected
                val ordinal = tool.ordinal
                // Ordinal 3 starts loadToolData in the activity's lifecycleScope, so the load is
                // cancelled with the lifecycle and may still be running when the layout step below
                // executes. Ordinal 4 rebuilds the text menu, and every other tool gets no extra
                // setup.
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        val menuText: TextMenuView = activity.editorBinding().toolPanel.getMenuText()
                        // Eleven color styles, each with size 0f, its own color int and 250 as the
                        // last argument.
                        val colorStyles = listOf(
                            TextStyleBuilder("text_color_white", 0f, -1, 250),
                            TextStyleBuilder("text_color_black", 0f, -16777216, 250),
                            TextStyleBuilder("text_color_cyan", 0f, -16711681, 250),
                            TextStyleBuilder("text_color_blue", 0f, -16776961, 250),
                            TextStyleBuilder("text_color_ltgray", 0f, -3355444, 250),
                            TextStyleBuilder("text_color_gray", 0f, -7829368, 250),
                            TextStyleBuilder("text_color_dkgray", 0f, -12303292, 250),
                            TextStyleBuilder("text_color_green", 0f, -16711936, 250),
                            TextStyleBuilder("text_color_magenta", 0f, -65281, 250),
                            TextStyleBuilder("text_color_red", 0f, -65536, 250),
                            TextStyleBuilder("text_color_yello", 0f, -256, 250),
                        )
                        val colorfulTab = TextTab(R.string.editor_tool_text_tab_title_colorful, colorStyles, "Colorful")
                        // Eleven size styles from 16 to 36 in steps of 2, each with color 0 and
                        // 252 as the last argument.
                        val sizeStyles = listOf(
                            TextStyleBuilder("text_size_16", 16f, 0, 252),
                            TextStyleBuilder("text_size_18", 18f, 0, 252),
                            TextStyleBuilder("text_size_20", 20f, 0, 252),
                            TextStyleBuilder("text_size_22", 22f, 0, 252),
                            TextStyleBuilder("text_size_24", 24f, 0, 252),
                            TextStyleBuilder("text_size_26", 26f, 0, 252),
                            TextStyleBuilder("text_size_28", 28f, 0, 252),
                            TextStyleBuilder("text_size_30", 30f, 0, 252),
                            TextStyleBuilder("text_size_32", 32f, 0, 252),
                            TextStyleBuilder("text_size_34", 34f, 0, 252),
                            TextStyleBuilder("text_size_36", 36f, 0, 252),
                        )
                        val sizeTab = TextTab(R.string.editor_tool_text_tab_title_size, sizeStyles, "Size")
                        // Tabs appear in the order default, colorful, size.
                        val tabs = listOf(TextTabs.defaultTab, colorfulTab, sizeTab)
                        menuText.setTextMenu(TextMenu(tabs))
                    }
                } else {
                    activity.lifecycleScope.launch { activity.loadToolData() }
                }
                // The non-null assertion throws if no source bitmap is loaded yet. The ratio is
                // width over height, so a 4000×3000 bitmap gives about 1.333.
                val bitmap: Bitmap = activity.editorViewModel().sourceBitmap!!
                val editorView: SnapPhotoEditorView = activity.photoEditorView()
                val ratio = bitmap.width.toFloat() / bitmap.height
                // The ratio is computed for every tool but applied only when E accepts the tool.
                // It is then passed to w0 with the editor view's current width and height and 0f.
                if (r8.a_2.E(tool)) {
                    val width = editorView.width
                    val height = editorView.height
                    ba.n_2.w0(editorView.photoEditor.getGraphicContainer(), ratio, width, height, 0f)
                }
            }
            else -> {
                // Any kind not listed in this when lands here, so every unmatched kind must carry
                // an ImagePickerActivity and a Uri or it throws.
                val activity = first as ImagePickerActivity
                val uri = second as Uri
                activity.onImageSelected(uri)
            }
        }
    }
}
