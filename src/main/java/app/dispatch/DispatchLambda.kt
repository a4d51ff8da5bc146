/*
 * Routes many unrelated one-argument callbacks through a single class: the integer kind selects a
 * branch, and the owner and payload fields supply the captured objects that the branch casts to
 * concrete types. invoke is the entry point. Many kinds forward to helper methods (handleFailure,
 * onDisposableEffect, drawWithContent, layoutContent, loadFontResult) that switch on the same kind
 * again, so a kind number must mean the same thing in invoke and in the helper it reaches. The
 * branches cover future completion, scrolling, drawing and placement, typeface resolution and
 * caching, navigation options, paging load queues, zoom animation frames and class lookup by name.
 * The three fields are vals, so any shared mutable state lives in the captured objects. A kind
 * paired with owner or payload of the wrong type fails with a ClassCastException at the cast.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Typeface
import android.view.View
import androidx.core.view.ViewCompat
import annotations.LazyAnnotations
import binaryclass.BinaryClassFactory
import caching.ResolverCache
import callback.DialogCallback
import channels.ElementHandler
import classloading.ClassLoading
import collections.ListUtils
import components.AnnotationLambda
import components.ResolverComponents
import compose.applier.AnimatedState
import compose.applier.DisposableEffectResult
import compose.applier.DisposableEffectScope
import coroutines.CoroutineScope
import coroutines.DeferredValue
import descriptors.EnumEntryClass
import descriptors.PropertyDescriptor
import descriptorutil.DescriptorIds
import deserialized.DeserializedAnnotations
import deserialized.DeserializedClass
import diagnostics.Logger
import disposal.DisposeAction
import drawing.ContentDrawScope
import drawing.DrawScope
import drawing.FillStyle
import drawing.Stroke
import events.SelectedEvent
import font.AndroidFontCache
import font.AsyncFontLoadJob
import font.CacheEntry
import font.CacheKey
import font.DefaultFontFamily
import font.Font
import font.FontListFamily
import font.FontLoadResult
import font.FontLoadState
import font.FontState
import font.FontStyle
import font.FontWeight
import font.GenericFontFamily
import font.LoadedFontResult
import font.PendingFontResult
import font.ResourceFont
import font.TypefaceRequest
import futures.Completer
import geometry.PackedOffset
import gestures.RequestBuilder
import gestures.RequestQueue
import gestures.ScrollScope
import gestures.ScrollingLogic
import gestures.ViewRequest
import graphics.Brush
import graphics.Color
import graphics.LayerNode
import graphics.Path
import graphics.SimpleLayerNode
import handler.HandlerDispatcher
import header.ClassKind
import insets.WindowInsetsHolder
import java.io.IOException
import java.util.concurrent.CancellationException
import javamodel.JavaClassModel
import kotlin.jvm.internal.Lambda
import kotlinclass.FinderResult
import layout.MeasureScope
import layout.Placeable
import lazyitems.MeasuredItem
import lazyscope.ClassFound
import lazyscope.ClassMemberScope
import lazyscope.ClassNotFound
import lazyscope.FindClassRequest
import lazyscope.LazyClassDescriptor
import lazyscope.MemberScopeLambda
import lazyscope.PackageScope
import lazyscope.SyntheticClassResult
import model.ClassModel
import model.EmptySource
import names.ClassIdentifier
import names.SimpleName
import navigation.AnimBuilder
import navigation.GraphSearch
import navigation.NavDestination
import navigation.NavGraph
import navigation.NavLambdas
import navigation.NavOptionsBuilder
import navigation.NavigationController
import navigation.PopUpToBuilder
import net.Connection
import node.NodeDrawScope
import node.SyncLock
import paging.FetchState
import paging.LoadKind
import paging.PagingState
import paging.PendingLoad
import points.AbsolutePoint
import points.ScaledPoint
import proto.EnumEntryData
import reflectjava.ClassIds
import reflectjava.JavaClassWrapper
import reflectjava.JavaFieldWrapper
import reflectruntime.BinaryClassFinder
import reflectruntime.ReflectBinaryClass
import reflectruntime.SourceElementFactory
import registry.IndexedRegistry
import registry.RegistryEntry
import resolution.SharedState
import screens.ScreenController
import sequences.SequenceFactory
import state.TaskMonitor
import storage.LazyValue
import storage.LazyValueSource
import storage.LockingStorage
import support.Checks
import support.PlatformTypefaceLoader
import tables.EntryTable
import textcache.TypefaceCache
import tokens.IndicatorTokens
import typography.TypefaceUtils
import units.DpValue
import zoom.ZoomAnimationTarget
import zoom.ZoomUpdate

/**
 * One-argument lambda shared by many call sites; [kind] selects the behaviour,
 * [owner] and [payload] are the captured values.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : Lambda<Any?>(1), DialogCallback {

    /**
     * Handles the completion or failure side of kinds 3, 19, 26 and 27 and is reached only through
     * invoke with those kinds. Kind 27, and any other kind not listed, falls into the
     * ElementHandler branch. Only kind 19 looks at the Throwable; the other branches do their
     * cleanup whatever e is, null included.
     */
    fun handleFailure(e: Throwable?) {
        val kind = this.kind
        val effectPayload = payload
        val effectOwner = owner
        when (kind) {
            3 -> {
                val receiver = effectOwner as RequestQueue
                val callback = effectPayload as ViewRequest
                // The request is removed whether or not e is null, so a finished request and a
                // failed one are treated alike here.
                receiver.requests.remove(callback)
            }

            // Completes the Completer from the outcome. A CancellationException cancels the
            // future, any other Throwable fails it, and null means success, in which case the
            // value comes from the DeferredValue in payload. attemptedSetting is set before each
            // attempt, even when the future is already null.
            19 -> {
                if (e != null) {
                    if (e is CancellationException) {
                        val completer = effectOwner as Completer
                        completer.attemptedSetting = true
                        val future = completer.future
                        // tag, future and cancellationFuture are cleared only when the delegate
                        // accepts the cancellation; if cancel returns false they stay as they
                        // were.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        val completer = effectOwner as Completer
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(e)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val completer = effectOwner as Completer
                    // The value is read before attemptedSetting is set, so if completedValue
                    // throws, the completer is left untouched.
                    val value = (effectPayload as DeferredValue).completedValue()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }

            26 -> {
                val signal = effectOwner as HandlerDispatcher
                val runnable = effectPayload as Runnable

                // The captured Runnable is removed from the dispatcher's handler regardless of e.
                signal.handler.removeCallbacks(runnable)
            }

            else -> {
                val signal = effectOwner as ElementHandler

                // Kind 27 and any kind other than 3, 19 and 26 end here and release the payload
                // through the owner's ElementHandler.
                signal.release(effectPayload)
            }
        }
    }

    /**
     * Casts p1, owner and payload to what the selected kind expects and returns Unit, a computed
     * value or a helper's result. Kinds without their own branch (2, 9, 18, anything above 28 and
     * any negative kind) reach the dialog branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        when (kind) {
            // Kinds 0 and 1 share drawWithContent, which switches on kind again to choose what is
            // drawn.
            0 -> {
                drawWithContent(p1 as ContentDrawScope)
                return Unit
            }

            1 -> {
                drawWithContent(p1 as ContentDrawScope)
                return Unit
            }

            // Kinds 3, 19, 26 and 27 all go through handleFailure. p1 may be null, which
            // handleFailure treats as success for kind 19.
            3 -> {
                val e = p1 as Throwable?

                handleFailure(e)

                return Unit
            }

            // When reverseDirection is set, the delta is negated before dispatch and the consumed
            // amount is negated back, so the caller always sees values in its own direction. For
            // example, a delta of (0, 10) with reverse on is dispatched as (0, -10); if (0, -4) is
            // consumed, (0, 4) is returned.
            4 -> {
                val base = (p1 as PackedOffset).packedValue
                val scrollingLogic = owner as ScrollingLogic
                val adjusted = scrollingLogic.dispatchScroll(
                    payload as ScrollScope,
                    if (scrollingLogic.reverseDirection) PackedOffset.scaled(base, -1.0f) else base,
                    2
                )
                // Without this second negation, a reversed scroll would report consumption with
                // the opposite sign to the delta the caller passed in.
                val consumed = if (scrollingLogic.reverseDirection) PackedOffset.scaled(adjusted, -1.0f) else adjusted

                return PackedOffset(consumed)
            }

            5 -> {
                (p1 as Number).toLong()

                // The pending delta is read and reset to 0 before the callback runs, so each
                // accumulated amount is delivered once. A pendingDelta of 3.5 is passed on as 3.5,
                // and the field then starts again from 0.
                val receiver = owner as RequestBuilder
                val value = receiver.pendingDelta
                receiver.pendingDelta = 0f

                (payload as DialogCallback).invoke(value)

                return Unit
            }

            // Kinds 6 and 8 both go to onDisposableEffect. Kind 6 installs the insets listeners
            // there, and kind 8 takes the other branch.
            6 -> {
                return onDisposableEffect(p1 as DisposableEffectScope)
            }

            // Kinds 7, 12 and 13 all place content through layoutContent, which switches on kind
            // again; kind 13 reaches its final branch.
            7 -> {
                val it = p1 as MeasureScope

                layoutContent(it)

                return Unit
            }

            8 -> {
                return onDisposableEffect(p1 as DisposableEffectScope)
            }

            // p1 is the tab, owner is the object checked against it, and payload is the
            // CoroutineScope handed on with owner and tab. When the check on owner returns true,
            // this branch does nothing more.
            10 -> {
                val tab = p1 as androidx.compose.material3.c2_2
                val receiver = owner as androidx.compose.material3.b2_2

                if (!receiver.c.h(tab)) {
                    com.bumptech.glide.d_2.K1(
                        payload as CoroutineScope,
                        null,
                        0,
                        androidx.compose.material3.f1_2(receiver, tab, null),
                        3
                    )
                }

                return Unit
            }

            // Draws a ring and an optional centre dot, both in the animated colour from owner. The
            // ring's radius is half the indicator size minus half the stroke width, so the outer
            // edge of the stroke lands on the indicator's edge. With a 40 px size and a 4 px
            // stroke, the centre line sits at 18 px and the stroke spans 16 to 20 px.
            11 -> {
                val drawScope = p1 as DrawScope

                val strokeWidth = drawScope.toPx(androidx.compose.material3.u1_2.c)
                val color = owner as AnimatedState
                val packed = (color.value as Color).packed
                val size = IndicatorTokens.size
                val half = 2f
                val radius = drawScope.toPx(size / half)
                val halfStroke = strokeWidth / half

                DrawScope.drawCircleDefault(
                    drawScope,
                    packed,
                    radius - halfStroke,
                    0L,
                    Stroke(strokeWidth, 0.0f, 0, 0, null, 30),
                    108
                )

                val dotRadius = payload as AnimatedState
                // The dot is drawn only while its animated radius is above 0, so animating it down
                // to 0 removes it entirely. Its radius is also reduced by half the stroke width,
                // matching the ring.
                if ((dotRadius.value as DpValue).value.compareTo(0f) > 0) {
                    DrawScope.drawCircleDefault(
                        drawScope,
                        (color.value as Color).packed,
                        drawScope.toPx((dotRadius.value as DpValue).value) - halfStroke,
                        0L,
                        FillStyle.DEFAULT,
                        108
                    )
                }

                return Unit
            }

            12 -> {
                val it = p1 as MeasureScope

                layoutContent(it)

                return Unit
            }

            13 -> {
                val it = p1 as MeasureScope

                layoutContent(it)

                return Unit
            }

            // Kind 14 resolves the TypefaceRequest in payload. p1 is the callback that goes into
            // the state of any background load started there.
            14 -> {
                val it = p1

                return loadFontResult(it)
            }

            // Records the outcome of a font load under the holder's lock. A successful result is
            // stored for the request and a failed one is removed, so a failure is never kept in
            // the cache under that request.
            15 -> {
                val it = p1 as FontLoadResult
                val cacheHolder = owner as androidx.appcompat.widget.a0_2

                val lock = cacheHolder.b as SyncLock
                val request = payload as TypefaceRequest

                synchronized(lock) {
                    if (it.isSuccess()) {
                        (cacheHolder.c as TypefaceCache).put(request, it)
                    } else {
                        (cacheHolder.c as TypefaceCache).remove(request)
                    }
                }

                return Unit
            }

            // The enter and exit animations start at -1 and keep that value unless
            // NavLambdas.applyAnim changes them. The pop animations are always -1.
            16 -> {
                val childConstraints = p1 as NavOptionsBuilder
                val applyAnim = NavLambdas.applyAnim
                val withinBounds = AnimBuilder()
                withinBounds.enter = -1
                withinBounds.exit = -1
                applyAnim.invoke(withinBounds)
                val x = withinBounds.enter
                val options = childConstraints.options

                options.enterAnim = x
                options.exitAnim = withinBounds.exit
                options.popEnterAnim = -1
                options.popExitAnim = -1

                // The pop-up-to setup runs only when owner is a NavGraph; for a plain destination
                // only the animations are set.
                val item = owner as NavDestination

                if (item is NavGraph) {
                    val measurable = payload as NavigationController
                    val parents = SequenceFactory.generate(item, NavLambdas.parentOf)
                    val iterator = parents.iterator()

                    // Walk up from the graph until it meets the parent of the current destination.
                    do {
                        // When the parent sequence runs out, popUpToId becomes the id of the start
                        // destination of the controller's graph. inclusive is taken from a fresh
                        // PopUpToBuilder after NavLambdas.applyPopUpTo has run on it.
                        if (!iterator.hasNext()) {
                            val startId = GraphSearch.findStartDestination(measurable.graph()).id
                            val applyPopUpTo = NavLambdas.applyPopUpTo
                            childConstraints.popUpToId = startId
                            val popUpTo = PopUpToBuilder()
                            applyPopUpTo.invoke(popUpTo)
                            childConstraints.inclusive = popUpTo.inclusive
                            break
                        }
                        val parent = iterator.next() as NavDestination
                        val current = measurable.currentDestination()
                    } while (parent != (if (current != null) current.parent else null))
                }

                return Unit
            }

            17 -> {
                // Decides whether a load of the kind in owner is queued. It returns true only when
                // a new PendingLoad is appended on the status 1 or refresh path. An existing
                // pending load of the same kind is updated in place with the new PagingState
                // instead of being duplicated, and false is returned.
                val state = p1 as FetchState
                val loadState = owner as LoadKind
                val endOfPaging = payload as PagingState

                var remove = true
                val queue = state.pending
                val iterator = queue.iterator()
                var found: Any? = null
                // Linear search for the first pending load whose loadType equals the requested
                // kind. found ends as null when none matches, including when the queue is empty.
                do {
                    if (!iterator.hasNext()) {
                        found = null
                        break
                    }
                    found = iterator.next()
                } while ((found as PendingLoad).loadType != loadState)

                val itemState = found as PendingLoad?

                if (itemState != null) {
                    itemState.pagingState = endOfPaging
                    remove = false
                } else {
                    // Status is read per kind by ordinal, so loadStates must hold an entry for
                    // every LoadKind ordinal in use.
                    val status = state.loadStates[loadState.ordinal]
                    val refresh = LoadKind.REFRESH
                    // With status 3, a non-refresh load is appended but the method still returns
                    // false. A refresh never takes this branch and is handled below whatever its
                    // status.
                    if (status == 3 && loadState != refresh) {
                        queue.addLast(PendingLoad(loadState, endOfPaging))
                        remove = false
                    } else if (status == 1 || loadState == refresh) {
                        // A refresh clears errors[0] before the error check for its own ordinal.
                        if (loadState == refresh) {
                            state.errors[0] = null
                        }

                        val previousError = state.errors[loadState.ordinal]
                        // A stored error for this kind blocks queuing: nothing is appended and
                        // false is returned.
                        if (previousError == null) {
                            queue.addLast(PendingLoad(loadState, endOfPaging))
                        } else {
                            remove = false
                        }
                    } else {
                        remove = false
                    }
                }

                return remove
            }

            19 -> {
                val e = p1 as Throwable?

                handleFailure(e)

                return Unit
            }

            // Copies the current animated frame into the ZoomUpdate. Zoom is set only when the
            // target's zoom is not NaN. Pan uses the absolute pan when the target has one, else
            // the scaled pan, else neither. Values come from the ValueAnimator in payload under
            // the names zoom, panX and panY.
            20 -> {
                val input = p1 as ZoomUpdate
                val state = owner as ZoomAnimationTarget

                val hasZoom = !state.zoom.isNaN()
                val animatorSource = payload

                if (hasZoom) {
                    val zoomValue =
                        (animatorSource as ValueAnimator).getAnimatedValue("zoom") as Float
                    val overZoom = state.overZoom

                    input.zoom = zoomValue
                    input.overZoom = overZoom
                }

                // Absolute pan wins over scaled pan. Whichever one is used, the other field is set
                // to null and relativePan to false, so the update carries exactly one pan given as
                // a position, not an offset.
                if (state.pan != null) {
                    val primaryPan = animatorSource as ValueAnimator
                    val primaryX = primaryPan.getAnimatedValue("panX") as Float
                    val primaryY = primaryPan.getAnimatedValue("panY") as Float
                    val primary = AbsolutePoint(primaryX, primaryY)
                    val overPan = state.overPan

                    input.scaledPan = null
                    input.pan = primary
                    input.relativePan = false
                    input.overPan = overPan
                } else if (state.scaledPan != null) {
                    val secondaryPan = animatorSource as ValueAnimator
                    val secondaryX = secondaryPan.getAnimatedValue("panX") as Float
                    val secondaryY = secondaryPan.getAnimatedValue("panY") as Float
                    val secondary = ScaledPoint(secondaryX, secondaryY)
                    val overPan = state.overPan

                    input.scaledPan = secondary
                    input.pan = null
                    input.relativePan = false
                    input.overPan = overPan
                }

                // Pivot and notify are copied on every frame, whether or not zoom or pan was set.
                val pivotX = state.pivotX
                val pivotY = state.pivotY

                input.pivotX = pivotX
                input.pivotY = pivotY
                input.notify = state.notify

                return Unit
            }

            // If the property's own name matches, a one-element list holding the property is
            // returned. Otherwise, the inherited functions with that name are combined with the
            // scope's own functions of that name.
            21 -> {
                val id = p1 as SimpleName
                val receiver = owner as PropertyDescriptor

                val collection: Collection<*>
                if (receiver.name == id) {
                    collection = listOf(receiver)
                } else {
                    val scope = payload as ClassMemberScope
                    val all = ClassMemberScope.functionsByName(scope, id)
                    collection = ListUtils.plus(ClassMemberScope.inheritedFunctionsByName(scope, id), all)
                }

                return collection
            }

            // Resolves a name within a class scope. A name listed among the nested class names is
            // loaded as a Java class. Otherwise, an enum entry field with that name becomes an
            // enum entry class, and any other name gives null.
            22 -> {
                val id = p1 as SimpleName
                val receiver = owner as ClassMemberScope

                val contains = (receiver.nestedClassNames.invoke() as Set<*>).contains(id)
                val context = payload
                var result: ClassModel? = null

                if (!contains) {
                    val inheritance = (receiver.enumEntryFields.invoke() as Map<*, *>).get(id) as JavaFieldWrapper?

                    if (inheritance != null) {
                        val data = context as SharedState
                        val resolver = data.storage()
                        val valueLambda = MemberScopeLambda(receiver, 2)
                        val lockingStorage = resolver as LockingStorage
                        // The enum entry's value is computed lazily through the resolver's
                        // storage, with a MemberScopeLambda of kind 2 bound to this scope.
                        val lazyValue = LazyValue(lockingStorage, valueLambda)

                        result = EnumEntryClass.create(
                            data.storage(),
                            receiver.ownerDescriptor,
                            id,
                            lazyValue,
                            LazyAnnotations.resolve(data, inheritance),
                            ((data.components as ResolverComponents).sourceFactory as SourceElementFactory)
                                .sourceFor(inheritance)
                        )
                    }
                } else {
                    val data = context as SharedState

                    val classLevelCache = (data.components as ResolverComponents).classFinder

                    // The owner descriptor must have a class id; if classIdOf returns null, !!
                    // throws a NullPointerException.
                    val ownerId = DescriptorIds.classIdOf(receiver.ownerDescriptor)!!
                    val outerType = ownerId.createNested(id)

                    val fqName = outerType.packageFqName()

                    // Binary names use '$' between nesting levels. In package a.b, Outer.Inner
                    // becomes "a.b.Outer$Inner"; in the root package it is just "Outer$Inner".
                    val name = outerType.relativeClassName().asString().replace('.', '$')

                    val maybeNested = if (!fqName.isRoot()) fqName.asString() + "." + name else name

                    // If the class loader does not find the class, result stays null and no
                    // descriptor is created.
                    val metadata = ClassLoading.tryLoadClass(classLevelCache.classLoader, maybeNested)

                    val requestor = if (metadata != null) JavaClassWrapper(metadata) else null

                    if (requestor != null) {
                        val descriptor = LazyClassDescriptor(data, receiver.ownerDescriptor, requestor, null)
                        (data.components as ResolverComponents).resolverCache as ResolverCache
                        result = descriptor
                    }
                }

                return result
            }

            // Resolves a top-level class in a package scope. It first looks for a binary class,
            // either by loading the Java class already named in the request or through the binary
            // finder by package and name, and deserializes it when the header kind is CLASS. If
            // that yields nothing, it loads a Java class and wraps it in a LazyClassDescriptor.
            23 -> {
                val signature = p1 as FindClassRequest
                val receiver = owner as PackageScope

                val newName = ClassIdentifier(receiver.packageFragment.fqName, signature.name)

                val request = payload
                var knownResolver: JavaClassModel? = signature.javaClass

                val finderResult: FinderResult?
                if (knownResolver != null) {
                    val binaryFinder =
                        ((request as SharedState).components as ResolverComponents).binaryFinder as BinaryClassFinder
                    val className = (knownResolver as JavaClassWrapper).fqName().asString()
                    val loaded = ClassLoading.tryLoadClass(binaryFinder.classLoader, className)
                    if (loaded != null) {
                        val binary = BinaryClassFactory.create(loaded)
                        finderResult = if (binary != null) FinderResult(binary) else null
                    } else {
                        finderResult = null
                    }
                } else {
                    finderResult = (((request as SharedState).components as ResolverComponents).binaryFinder as BinaryClassFinder)
                        .findBinaryClass(newName)
                }

                // A loaded class that BinaryClassFactory cannot turn into a binary class behaves
                // from here on as if no class was found.
                val binaryClass = if (finderResult == null) null else finderResult.binaryClass

                val prefiltered =
                    if (binaryClass == null) null else ClassIds.classIdOf((binaryClass as ReflectBinaryClass).klass)

                var result: ClassModel? = null

                // Only top-level, non-local classes are resolved here.
                if (prefiltered == null || prefiltered.relativeFqName.parent().isRoot() && !prefiltered.isLocal) {
                    // The outcome starts as ClassNotFound and changes only when a binary class
                    // exists. A CLASS header gives ClassFound if deserialization returns data. Any
                    // other header kind gives SyntheticClassResult, which makes the whole lookup
                    // return null.
                    var aureNeededResolver: com.bumptech.glide.c_2 = ClassNotFound.instance

                    if (binaryClass != null) {
                        val original = binaryClass as ReflectBinaryClass
                        if (original.header.kind as ClassKind == ClassKind.CLASS) {
                            val loadContext =
                                (receiver.context.components as ResolverComponents).deserializedResolver
                            // If readClassData returns null, or the deserializer does, the outcome
                            // stays ClassNotFound and the Java fallback below is tried.
                            val resolved = loadContext.readClassData(binaryClass)

                            val data: ClassModel?
                            if (resolved == null) {
                                data = null
                            } else {
                                val deserialization = loadContext.components()
                                val classId = ClassIds.classIdOf(original.klass)
                                data = deserialization.classDeserializer.deserialize(classId, resolved)
                            }

                            if (data != null) {
                                aureNeededResolver = ClassFound(data)
                            }
                        } else {
                            aureNeededResolver = SyntheticClassResult.instance
                        }
                    }

                    if (aureNeededResolver is ClassFound) {
                        result = aureNeededResolver.descriptor
                    } else if (aureNeededResolver !is SyntheticClassResult) {
                        // Any outcome other than ClassFound, SyntheticClassResult or ClassNotFound
                        // throws.
                        if (aureNeededResolver !is ClassNotFound) {
                            throw androidx.fragment.app.z_2(15)
                        }

                        // Without a Java class in the request, the name is turned into a binary
                        // name the same way as for nested classes, for example a.b.Outer.Inner as
                        // "a.b.Outer$Inner", and loaded through the class finder's loader.
                        if (knownResolver == null) {
                            val finder = ((request as SharedState).components as ResolverComponents).classFinder

                            val originalTypeName = newName.packageFqName()

                            val simpleName = newName.relativeClassName().asString().replace('.', '$')

                            val fullyQualifiedName =
                                if (!originalTypeName.isRoot()) originalTypeName.asString() + "." + simpleName else simpleName

                            val loaded = ClassLoading.tryLoadClass(finder.classLoader, fullyQualifiedName)
                            knownResolver = if (loaded != null) JavaClassWrapper(loaded) else null
                        }

                        val resolvedOuterType =
                            if (knownResolver == null) null else (knownResolver as JavaClassWrapper).fqName()

                        // The Java class is accepted only when its name is not the root and its
                        // parent name is this package. For package a.b, the class a.b.C passes,
                        // while a.b.C.D and x.C do not.
                        if (resolvedOuterType != null && !resolvedOuterType.isRoot() &&
                            resolvedOuterType.parent() == receiver.packageFragment.fqName
                        ) {
                            val resolveContext = request as SharedState
                            val ref = LazyClassDescriptor(resolveContext, receiver.packageFragment, knownResolver!!, null)
                            (resolveContext.components as ResolverComponents).resolverCache as ResolverCache
                            result = ref
                        }
                    }
                }

                return result
            }

            // Looks up an entry by index and falls back to the payload callback only when the
            // registry has no entry at that index. An existing entry is returned without calling
            // the callback.
            24 -> {
                val index = (p1 as Number).toInt()
                val componentsStorage = owner as IndexedRegistry
                val component = componentsStorage.entries.get(index) as RegistryEntry?

                return if (component == null) {
                    (payload as DialogCallback).invoke(index) as RegistryEntry?
                } else {
                    component
                }
            }

            // Builds an enum entry class from the serialized entry table; a name missing from
            // entriesByName gives null. The entry's annotations are loaded lazily through an
            // AnnotationLambda of kind 4 holding the class and the entry, and the entry has no
            // source element.
            25 -> {
                val id = p1 as SimpleName
                val receiver = owner as EntryTable
                val entry = (receiver.entriesByName as Map<*, *>).get(id) as EnumEntryData?

                var result: ClassModel? = null
                if (entry != null) {
                    val deserializedClass = payload as DeserializedClass

                    result = EnumEntryClass.create(
                        deserializedClass.context.storage(),
                        deserializedClass,
                        id,
                        receiver.nameValues as LazyValueSource,
                        DeserializedAnnotations(
                            deserializedClass.context.storage(),
                            AnnotationLambda(4, deserializedClass, entry)
                        ),
                        EmptySource.INSTANCE
                    )
                }

                return result
            }

            26 -> {
                val e = p1 as Throwable?

                handleFailure(e)

                return Unit
            }

            27 -> {
                val e = p1 as Throwable?

                handleFailure(e)

                return Unit
            }

            // The IOException is only cast. The failure is reported to the monitor while holding
            // the connection's lock, so it cannot interleave with other code synchronized on the
            // same connection.
            28 -> {
                p1 as IOException
                val receiver = owner as Connection
                val monitor = payload as TaskMonitor

                synchronized(receiver) {
                    monitor.onFailure()
                }

                return Unit
            }

            else -> {
                // Every kind without its own branch lands here. It dismisses the dialog when one
                // is passed, then hands the selected event's value to the screen controller; a
                // null dialog skips only the dismiss.
                val dialog = p1 as Dialog?
                if (dialog != null) {
                    dialog.dismiss()
                }

                (owner as ScreenController).handleEvent((payload as SelectedEvent).value)

                return Unit
            }
        }
    }

    /**
     * Turns a TypefaceRequest into a FontLoadResult. For a FontListFamily, it narrows the fonts to
     * one weight and style, walks them in order, and either returns a typeface at once or starts
     * background work for fonts not yet cached. For any other family, it builds a platform
     * typeface instead and throws when that is not possible either.
     */
    private fun loadFontResult(p1: Any?): FontLoadResult {
        val callback = p1 as DialogCallback
        val receiver = owner as FontState

        val loader = receiver.loader
        val request = payload as TypefaceRequest

        val platformLoader = receiver.platformLoader

        val createDefaultTypeface =
            receiver.createDefaultTypeface

        val family = request.family

        var loadedFont: FontLoadResult? = null

        // Matching starts with fonts of exactly the requested weight and style; the weight
        // fallback rules below run only when none exist.
        if (family is FontListFamily) {
            var fonts: ArrayList<Font> = family.fonts
            val requestedWeight = request.weight
            val requestedStyle = request.style

            var matching = ArrayList<Font>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                val resourceFont = font as ResourceFont
                if (resourceFont.weight == requestedWeight && FontStyle.sameStyle(resourceFont.style, requestedStyle)) {
                    matching.add(font)
                }
            }

            if (matching.isEmpty()) {
                val sameStyle = ArrayList<Font>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (FontStyle.sameStyle((font as ResourceFont).style, requestedStyle)) {
                        sameStyle.add(font)
                    }
                }

                // Same-style fonts are preferred. If no font has the requested style, the weight
                // rules run over the whole list.
                if (!sameStyle.isEmpty()) {
                    fonts = sameStyle
                }

                // Example for a request lighter than Normal: with a requested 300 and fonts at
                // 100, 200 and 500, below ends at 200 and above at 500, so the 200 fonts are
                // chosen. With only 500 and 700 present, below stays null and takes above, so 500
                // is chosen.
                if (requestedWeight.compareTo(FontWeight.Normal) < 0) {
                    // Light requests prefer the closest lighter weight, then the closest heavier one.
                    var below: FontWeight? = null
                    var above: FontWeight? = null
                    for (i in 0 until fonts.size) {
                        val weight = (fonts[i] as ResourceFont).weight
                        if (weight.compareTo(requestedWeight) < 0) {
                            if (below == null || weight.compareTo(below) > 0) {
                                below = weight
                            }
                        } else {
                            // This test is reached only when the weight is not lighter than
                            // requested, so it holds just for an exact match. That weight then
                            // wins outright and the scan stops.
                            if (weight.compareTo(requestedWeight) <= 0) {
                                below = weight
                                above = below
                                break
                            }
                            if (above == null || weight.compareTo(above) < 0) {
                                above = weight
                            }
                        }
                    }
                    if (below == null) {
                        below = above
                    }

                    matching = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as ResourceFont).weight == below) {
                            matching.add(font)
                        }
                    }
                } else {
                    val medium = FontWeight.Medium
                    // Example for a request heavier than Medium: with a requested 700 and fonts at
                    // 500, 600 and 900, above is 900 and wins. With only 500 and 600, above stays
                    // null and the closest lighter weight, 600, is used.
                    if (requestedWeight.compareTo(medium) > 0) {
                        // Heavy requests prefer the closest heavier weight, then the closest lighter one.
                        var below: FontWeight? = null
                        var above: FontWeight? = null
                        for (i in 0 until fonts.size) {
                            val weight = (fonts[i] as ResourceFont).weight
                            if (weight.compareTo(requestedWeight) < 0) {
                                if (below == null || weight.compareTo(below) > 0) {
                                    below = weight
                                }
                            } else {
                                if (weight.compareTo(requestedWeight) <= 0) {
                                    below = weight
                                    above = below
                                    break
                                }
                                if (above == null || weight.compareTo(above) < 0) {
                                    above = weight
                                }
                            }
                        }
                        if (above != null) {
                            below = above
                        }

                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFont).weight == below) {
                                matching.add(font)
                            }
                        }
                    } else {
                        // In-between requests first look only at weights up to the upper bound.
                        var below: FontWeight? = null
                        var above: FontWeight? = null
                        // Only weights up to Medium are considered here. The closest weight at or
                        // above the request wins, otherwise the closest below it. For a request of
                        // 450 in this range, fonts at 300, 500 and 600 give 500, while fonts at
                        // 300 and 600 give 300.
                        for (i in 0 until fonts.size) {
                            val weight = (fonts[i] as ResourceFont).weight
                            if (weight.compareTo(medium) <= 0) {
                                if (weight.compareTo(requestedWeight) < 0) {
                                    if (below == null || weight.compareTo(below) > 0) {
                                        below = weight
                                    }
                                } else {
                                    if (weight.compareTo(requestedWeight) <= 0) {
                                        below = weight
                                        above = below
                                        break
                                    }
                                    if (above == null || weight.compareTo(above) < 0) {
                                        above = weight
                                    }
                                }
                            }
                        }
                        if (above != null) {
                            below = above
                        }

                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFont).weight == below) {
                                matching.add(font)
                            }
                        }

                        // Reached only when no font weighs Medium or less. This second pass looks
                        // at weights from Medium up and prefers the closest at or above the
                        // request, so fonts at 600 and 800 give 600.
                        if (matching.isEmpty()) {
                            val lowerBound = FontWeight.Medium
                            var nextBelow: FontWeight? = null
                            var nextAbove: FontWeight? = null
                            for (i in 0 until fonts.size) {
                                val weight = (fonts[i] as ResourceFont).weight
                                if (lowerBound == null || weight.compareTo(lowerBound) >= 0) {
                                    if (weight.compareTo(requestedWeight) < 0) {
                                        if (nextBelow == null || weight.compareTo(nextBelow) > 0) {
                                            nextBelow = weight
                                        }
                                    } else {
                                        if (weight.compareTo(requestedWeight) <= 0) {
                                            nextBelow = weight
                                            nextAbove = nextBelow
                                            break
                                        }
                                        if (nextAbove == null || weight.compareTo(nextAbove) < 0) {
                                            nextAbove = weight
                                        }
                                    }
                                }
                            }
                            if (nextAbove != null) {
                                nextBelow = nextAbove
                            }

                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFont).weight == nextBelow) {
                                    matching.add(font)
                                }
                            }
                        }
                    }
                }
            }

            // Walks the chosen fonts in order until one yields a typeface; fonts after it are
            // never tried. Type 2 fonts that are not cached are collected in remaining rather than
            // loaded here.
            val cache = loader.cache
            val count = matching.size

            var remaining: MutableList<Font>? = null

            var index = 0
            while (true) {
                val sync: Pair<MutableList<Font>?, Any?>
                if (index < count) {
                    val font = matching[index]
                    val loadType = (font as ResourceFont).loadType
                    // Load types differ in failure handling. Type 0 must load and throws
                    // otherwise, type 1 is skipped when it cannot load, and type 2 is only taken
                    // from the cache. Any other type throws IllegalStateException.
                    if (!Checks.sameValue(loadType, 0)) {
                        if (Checks.sameValue(loadType, 1)) {
                            val lock = cache.lock
                            // The cache is checked in entries first and then in fallback while
                            // holding the cache lock. The platform load itself runs outside the
                            // lock.
                            val cached = synchronized(lock) {
                                val key = CacheKey(font)
                                var entry = cache.entries.get(key) as CacheEntry?
                                if (entry == null) {
                                    entry = cache.fallback.get(key) as CacheEntry?
                                }
                                entry
                            }

                            val loaded: Any?
                            if (cached != null) {
                                loaded = cached.value
                            } else {
                                // Errors from a type 1 load are swallowed and become null. The
                                // result, null included, is passed to AndroidFontCache.put before
                                // the font is either skipped or used.
                                loaded = runCatching { platformLoader.load(font) }.getOrNull()
                                AndroidFontCache.put(cache, font, platformLoader, loaded)
                            }

                            if (loaded == null) {
                                index++
                                continue
                            }

                            sync = Pair(
                                remaining,
                                TypefaceUtils.applyVariationSettings(
                                    request.variationSettings, loaded, font, request.weight, request.style
                                )
                            )
                        } else {
                            if (!Checks.sameValue(loadType, 2)) {
                                throw IllegalStateException("Unknown font type $font")
                            }

                            val key = CacheKey(font)
                            val cached = synchronized(cache.lock) {
                                var entry = cache.entries.get(key) as CacheEntry?
                                if (entry == null) {
                                    entry = cache.fallback.get(key) as CacheEntry?
                                }
                                entry
                            }

                            // An uncached type 2 font is queued and the walk moves on, so a later
                            // font can supply the typeface for now. For example, with [A of type
                            // 2, not cached; B of type 0], remaining becomes [A], B is loaded, and
                            // a PendingFontResult is returned.
                            if (cached == null) {
                                if (remaining == null) {
                                    remaining = mutableListOf(font)
                                } else {
                                    remaining.add(font)
                                }

                                index++
                                continue
                            }

                            val loaded = cached.value

                            // A type 2 font cached with a null value counts as unavailable and is
                            // skipped without being queued.
                            if (loaded == null) {
                                index++
                                continue
                            }

                            sync = Pair(
                                remaining,
                                TypefaceUtils.applyVariationSettings(
                                    request.variationSettings, loaded, font, request.weight, request.style
                                )
                            )
                        }
                    } else {
                        val found = synchronized(cache.lock) {
                            val key = CacheKey(font)
                            var entry = cache.entries.get(key) as CacheEntry?
                            if (entry == null) {
                                entry = cache.fallback.get(key) as CacheEntry?
                            }
                            entry
                        }

                        val loaded: Any?
                        if (found != null) {
                            loaded = found.value
                        } else {
                            // For type 0, any exception from the platform loader is wrapped in
                            // IllegalStateException, and a null result also throws below, so a
                            // type 0 font never falls through to the next font.
                            loaded = try {
                                platformLoader.load(font)
                            } catch (e: Exception) {
                                throw IllegalStateException("Unable to load font $font", e)
                            }
                            AndroidFontCache.put(cache, font, platformLoader, loaded)
                        }

                        if (loaded == null) {
                            throw IllegalStateException("Unable to load font $font")
                        }

                        sync = Pair(
                            remaining,
                            TypefaceUtils.applyVariationSettings(
                                request.variationSettings, loaded, font, request.weight, request.style
                            )
                        )
                    }
                } else {
                    // When every matching font was skipped or queued, or the list was empty, the
                    // walk ends with the typeface from createDefaultTypeface. Queued fonts still
                    // lead to a pending result.
                    sync = Pair(remaining, createDefaultTypeface.invoke(request))
                }

                val fontsToResolve = sync.first
                val async = sync.second

                // With nothing queued, the typeface is final and the result is marked as loaded at
                // once.
                if (fontsToResolve == null) {
                    loadedFont = LoadedFontResult(async, true)
                    break
                }

                // Fonts that are not cached yet are loaded in the background.
                val fontLoadState = FontLoadState(
                    fontsToResolve,
                    async,
                    request,
                    loader.cache,
                    callback,
                    platformLoader
                )

                com.bumptech.glide.d_2.K1(loader.scope, null, 4, AsyncFontLoadJob(fontLoadState, null), 1)

                // FontLoadState holds the queued fonts, the typeface found so far, the request,
                // the cache and the callback from p1. The returned PendingFontResult wraps that
                // same state object.
                loadedFont = PendingFontResult(fontLoadState)
                break
            }
        } else {
            loadedFont = null
        }

        // Families that are not font lists reach this point. Owner and payload are read again, and
        // a platform typeface is built directly.
        if (loadedFont == null) {
            val state = owner as FontState
            val platformAdapter = state.platformAdapter
            val typefaceRequest = payload as TypefaceRequest

            val platformTypefaces = platformAdapter.platformTypefaces
            val style = typefaceRequest.style
            val weight = typefaceRequest.weight
            val fontFamily = typefaceRequest.family

            val fallback: LoadedFontResult?
            if (fontFamily == null || fontFamily is DefaultFontFamily) {
                // Null and default families use the platform's default typeface for the requested
                // weight and style. Variant 0 goes through createFromName, and every other variant
                // goes through createWithStyle.
                val typeface: Typeface = when ((platformTypefaces as PlatformTypefaceLoader).variant) {
                    0 -> PlatformTypefaceLoader.createFromName(null, weight, style)
                    else -> PlatformTypefaceLoader.createWithStyle(null, weight, style)
                }
                fallback = LoadedFontResult(typeface, true)
            } else if (fontFamily !is GenericFontFamily) {
                fallback = null
            } else {
                val typeface: Typeface
                when ((platformTypefaces as PlatformTypefaceLoader).variant) {
                    0 -> {
                        typeface = PlatformTypefaceLoader.createFromName(fontFamily.name, weight, style)
                    }

                    else -> {
                        val familyName = fontFamily.name
                        // Weight buckets of 100 map onto suffixed family names.
                        val weightBucket = weight.value / 100
                        val styledName: String
                        // Worked buckets: weight 150 gives bucket 1 and "-thin", 350 gives 3 and
                        // "-light", 450 gives 4 and no suffix, and 550 gives "-medium". Weights
                        // 650 and 750 get no suffix, weights 800 to 1099 get "-black", and 1100 or
                        // more get no suffix.
                        if (weightBucket >= 0 && weightBucket < 2) {
                            styledName = familyName + "-thin"
                        } else if (2 <= weightBucket && weightBucket < 4) {
                            styledName = familyName + "-light"
                        } else if (weightBucket != 4) {
                            if (weightBucket == 5) {
                                styledName = familyName + "-medium"
                            } else if ((6 > weightBucket || weightBucket >= 8) && (8 <= weightBucket && weightBucket < 11)) {
                                styledName = familyName + "-black"
                            } else {
                                styledName = familyName
                            }
                        } else {
                            styledName = familyName
                        }

                        var candidate: Typeface?
                        if (styledName.length == 0) {
                            candidate = null
                        } else {
                            candidate = PlatformTypefaceLoader.createWithStyle(styledName, weight, style)
                            // The platform falls back silently; a default typeface means the name was unknown.
                            if (candidate == Typeface.create(Typeface.DEFAULT, TypefaceUtils.typefaceStyle(weight, style)) ||
                                candidate == PlatformTypefaceLoader.createWithStyle(null, weight, style)
                            ) {
                                candidate = null
                            }
                        }

                        // If the suffixed name was rejected, the plain family name is used with
                        // the requested weight and style.
                        typeface = candidate ?: PlatformTypefaceLoader.createWithStyle(familyName, weight, style)
                    }
                }
                fallback = LoadedFontResult(typeface, true)
            }

            // Only families that are neither null, default nor generic arrive here without a
            // typeface, and they end in this exception.
            if (fallback == null) {
                throw IllegalStateException("Could not load font")
            }

            loadedFont = fallback
        }

        return loadedFont
    }

    /**
     * Runs the start step of a disposable effect for kinds 6 and 8 and returns the DisposeAction
     * for it. That action's kind (4 or 5) and captured objects are paired with the start step
     * taken here.
     */
    fun onDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        val kind = this.kind
        val effectPayload = payload
        val effectOwner = owner
        when (kind) {
            6 -> {
                val insetsHolder = effectOwner as WindowInsetsHolder
                val view = effectPayload as View

                // Only the first user of the holder installs the listeners.
                if (insetsHolder.accessCount == 0) {
                    val listener = insetsHolder.insetsListener
                    // The same listener object is registered as the insets listener, the
                    // attach-state listener and the insets animation callback.
                    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
                    // Insets are requested again only while the view is attached; a detached view
                    // has the attach-state listener registered on the next line.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompat.setWindowInsetsAnimationCallback(view, listener)
                }
                // The count rises on every start, so with two effects sharing one holder it reads
                // 2, and only the first of them installed the listeners.
                insetsHolder.accessCount++

                return DisposeAction(4, insetsHolder, view)
            }

            else -> {
                // Kind 8 lands here; it returns an action of kind 5 carrying the same state and
                // payload.
                val layoutState = effectOwner as androidx.compose.foundation.lazy.layout.l0_2
                layoutState.c.remove(effectPayload)

                return DisposeAction(5, layoutState, effectPayload)
            }
        }
    }

    /**
     * Draws the node's content first, and for every kind except 0 then fills the owner path with
     * the payload brush. Because the path call comes after drawContent, the path appears on top of
     * the content.
     */
    fun drawWithContent(scope: ContentDrawScope) {
        val kind = this.kind
        val effectOwner = owner
        when (kind) {
            0 -> {
                (scope as NodeDrawScope).drawContent()

                Logger.report(effectOwner)
                throw NullPointerException()
            }

            else -> {
                (scope as NodeDrawScope).drawContent()

                DrawScope.drawPathDefault(scope, effectOwner as Path, payload as Brush, 0.0f, null, 60)
            }
        }
    }

    /**
     * Places children for kinds 7, 12 and 13; kind 13 takes the final branch.
     */
    fun layoutContent(scope: MeasureScope) {
        val kind = this.kind
        val effectPayload = payload
        val effectOwner = owner
        when (kind) {
            7 -> {
                val items = effectOwner as List<*>
                val lastItem = effectPayload as MeasuredItem?
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as MeasuredItem
                    // The identity comparison skips only that exact instance. A lastItem that is
                    // not in the list is still placed once after the loop, and when lastItem is
                    // null every item is placed in list order.
                    if (item !== lastItem) {
                        item.place(scope)
                    }
                }

                // The excluded item is placed last.
                if (lastItem != null) {
                    // Placing it after the others puts it last in placement order, which with
                    // equal z-index draws it above its siblings.
                    lastItem.place(scope)
                }
            }

            12 -> {
                // Kinds 12 and 13 place the single placeable at (0, 0) with the layer block from
                // the payload. They differ only in whether that block comes from a LayerNode or a
                // SimpleLayerNode.
                MeasureScope.placeWithLayer(scope, effectOwner as Placeable, 0, 0, (effectPayload as LayerNode).layerBlock, 4)
            }

            else -> {
                MeasureScope.placeWithLayer(scope, effectOwner as Placeable, 0, 0, (effectPayload as SimpleLayerNode).layerBlock, 4)
            }
        }
    }
}
