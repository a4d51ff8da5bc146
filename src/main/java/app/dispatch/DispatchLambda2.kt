/*
 * Packs many small zero-argument lambda bodies into one class: caseIndex picks the body, and
 * receiver and argument hold the two values it captured, cast to whatever types that case needs.
 * invoke is the entry point. It sends cases 0, 5, 6, 7, 9 through 13 and 15 to invoke2 and returns
 * Unit, sends 23 and 27 to computeType, and computes every other case inline. The cases cover
 * lazy-list scroll values, bring-into-view bounds, a sheet check, a preferences file, animated
 * image decoding, Kotlin reflection lookups, built-in and Java class descriptors, type-alias
 * constructors, layout placement passes and semantics collection. The casts are unchecked, so a
 * value of the wrong type makes the chosen case throw ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import androidx.compose.material3.s2_2
import androidx.compose.ui.node.a_2
import annotationsapi.Annotated
import annotationsapi.AnnotationList
import annotationtext.EntryFormatter
import arrays.ArraySearch
import bringintoview.BringIntoViewNode
import builtins.BuiltInsCustomizer
import builtins.CloneableClassFactory
import builtins.CloneableScope
import builtins.JvmBuiltInsHolder
import bytestreams.ByteStreams
import callbacks.CallbackEvent
import callbacks.CallbackNode
import contexts.ResolverContext
import contexts.ValueNode
import core.ReflectionError
import coretypes.BuiltInsBase
import coroutines.Scope
import descimpl.AliasConstructor
import descimpl.FunctionBase
import descimpl.ReceiverBase
import descimpl.SyntheticClass
import descriptors.AnnotatedRef
import descriptors.ClassRef
import descriptors.ConstructorRef
import descriptors.DeclarationRef
import descriptors.FunctionRef
import descriptors.ModalityKind
import entries.Entry
import entries.EntryController
import geometry.BoundsRect
import geometry.OffsetConstants
import graphics.DrawCanvas
import imagedecode.AnimatedImageDecoder
import imagedecode.BufferedImageSource
import imagedecode.ContextFunction
import imagedecode.FrameDelayRewriter
import imagedecode.GifSignatures
import imagedecode.HeaderListener
import imagedecode.ImageSourceBase
import java.lang.reflect.Type
import javacomponents.JavaComponents
import javacomponents.TypeParamResolver
import javaload.FqNameHolder
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kreflect.DescriptorLambdas
import kreflect.FunctionLookup
import kreflect.JvmClassMapping
import kreflect.ReflectedType
import kreflect.SignatureMapper
import kreflect.SupertypeEntry
import lambdas.DeferredCall
import layout.LayoutLocals
import lazygrid.GridIntervals
import lazygrid.GridItemProvider
import lazygrid.GridState
import lazyjava.LazyJavaClass
import lazylist.ListSemantics
import lazylist.ListState
import modifier.ModifierNode
import naming.SimpleName
import nodes.CoordinatorNode
import nodes.DelegatingNodeBase
import nodes.LookaheadLayer
import nodes.LookaheadPass
import nodes.MeasurePass
import nodes.NodeFunctions
import nodes.PassLambdas
import nodes.SemanticsCapable
import prefs.PreferencesDelegate
import runtime.IntStateImpl
import runtime.ValueState
import scopes.ScopeProvider
import semantics.SemanticsConfig
import shapes.RectFactory
import storage.StorageHandle
import support.SupportFunctions
import typeargs.ArgumentJavaType
import types.KotlinTypeBase
import types.SimpleKotlinType
import types.Substitutor
import types.TypeProjectionBase
import vectors.NodeVector

/**
 * Shared body for many small lambdas; [caseIndex] selects which one runs.
 */
class DispatchLambda2(val caseIndex: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Maps to case 9 with the holder as receiver and the node as argument, which is the order case
     * 9 expects when it casts them.
     */
    constructor(node: a_2, ref: kotlin.jvm.internal.d0_2) : this(9, ref, node)

    /**
     * Case 23 searches the modules for the Cloneable class id, using the customizer's settings
     * module and a ScopeProvider built over the storage handle in argument, and returns that
     * class's default type. Every other index falls to the built-in lookup, which treats receiver
     * as a ResolverContext and argument as the holder of the fully qualified name; through invoke,
     * only 27 reaches that path.
     */
    fun computeType(): SimpleKotlinType {
        return when (caseIndex) {
            23 -> {
                val customizer = receiver as BuiltInsCustomizer
                val module = customizer.settings().module
                SupportFunctions.findClassAcrossModules(
                    module,
                    CloneableClassFactory.cloneableClassId,
                    ScopeProvider(argument as StorageHandle, customizer.settings().module)
                ).defaultType()
            }
            else -> (receiver as ResolverContext).module().builtIns()
                .getBuiltInClassByFqName((argument as FqNameHolder).fqName).defaultType()
        }
    }

    /**
     * Indices not matched here, such as 8 or 25, reach the final else branch and are treated as an
     * annotation list lookup.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Index 15 has no branch of its own in invoke2, so it runs invoke2's else branch over
            // the entry controller.
            0, 5, 6, 7, 9, 10, 11, 12, 13, 15 -> { invoke2(); Unit }
            1 -> {
                // Receiver is a function that is called on each run, so the item provider is read
                // fresh every time; both results of this case are Float.
                val itemProvider = (receiver as () -> Any?).invoke() as androidx.compose.foundation.lazy.layout.q_2
                val semantics = argument as ListSemantics
                val state = semantics.state
                // the adapter wraps either a list state or a grid state
                val canScrollForward = when (semantics.kind) {
                    // A kind of 0 means the state is a ListState; any other kind is cast to
                    // GridState.
                    0 -> (state as ListState).canScrollForward()
                    else -> (state as GridState).canScrollForward()
                }
                // When scrolling forward is possible, the result is one more than the provider's
                // b() value; otherwise it is the semantics scroll offset.
                if (canScrollForward) itemProvider.b() + 1.0f else semantics.scrollOffset()
            }
            2 -> {
                // The intervals and the nearest range are read at call time, so the provider built
                // here matches the grid state at that moment.
                val intervals = (receiver as ValueState).value as GridIntervals
                val gridState = argument as GridState
                val nearestRange = gridState.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = androidx.compose.foundation.lazy.layout.p0_2(nearestRange, intervals)
                GridItemProvider(gridState, intervals, keyIndexMap)
            }
            3 -> {
                // An explicit rect wins; otherwise the bounds come from the node's layout
                // coordinates, and the result is null if the node has no coordinates yet.
                var bounds: Any? = null
                val rect = receiver as BoundsRect?
                if (rect == null) {
                    val coordinates = (argument as BringIntoViewNode).layoutCoordinates()
                    if (coordinates != null) {
                        val size = com.bumptech.glide.f_2.B(coordinates.size())
                        // The rect starts at the zero offset and takes its size from f_2.B applied
                        // to the coordinates' size.
                        bounds = RectFactory.fromOffsetAndSize(OffsetConstants.zero, size)
                    }
                } else {
                    bounds = rect
                }
                bounds
            }
            4 -> {
                val sheetState = receiver as androidx.compose.material3.b2_2
                // d_2.K1 runs only when the check against PartiallyExpanded returns true; the case
                // returns true either way.
                if (sheetState.c.b.invoke(androidx.compose.material3.c2_2.PartiallyExpanded) as Boolean) {
                    com.bumptech.glide.d_2.K1(argument as Scope, null, 0, androidx.compose.material3.y0_2(sheetState, null), 3)
                }
                true
            }
            14 -> {
                val context = receiver as Context
                // For example, a delegate named "settings" gives the file name
                // "settings.preferences_pb".
                val name = (argument as PreferencesDelegate).name
                // The file name is the delegate name with ".preferences_pb" appended.
                com.bumptech.glide.f_2.n(context, name + ".preferences_pb")
            }
            16 -> {
                // HeaderListener receives this holder, and the finally block later reads its a
                // field as the ImageDecoder to close, if one was stored.
                val decoderRef = kotlin.jvm.internal.d0_2()
                val decoder = receiver as AnimatedImageDecoder
                var imageSource: ImageSourceBase = decoder.source
                // The source is only re-wrapped when a minimum frame delay is enforced and its
                // first bytes match one of the two GIF signatures at offset 0; any other data
                // decodes from the original source.
                if (decoder.enforceMinimumFrameDelay) {
                    val input = imageSource.bufferedSource()
                    if (input.rangeEquals(0L, GifSignatures.gifSignature) || input.rangeEquals(0L, GifSignatures.altGifSignature)) {
                        // GIF data is re-wrapped so its frame delays get rewritten while reading
                        val buffered = ByteStreams.buffer(FrameDelayRewriter(imageSource.bufferedSource()))
                        val context = decoder.options.context
                        // imageSource is reassigned to the wrapping source, so the finally block
                        // closes that wrapper rather than the original source directly.
                        imageSource = BufferedImageSource(buffered, ContextFunction(context, 0), null)
                    }
                }
                // The finally block runs whether or not decodeDrawable throws: the decoder in the
                // holder is closed first, then the source; if the holder was never filled, only
                // the source is closed.
                val drawable: Drawable = try {
                    val decoderSource = AnimatedImageDecoder.toDecoderSource(receiver as AnimatedImageDecoder, imageSource)
                    ImageDecoder.decodeDrawable(
                        decoderSource,
                        HeaderListener(decoderRef, receiver as AnimatedImageDecoder, argument as kotlin.jvm.internal.y_2)
                    )
                } finally {
                    (decoderRef.a as ImageDecoder?)?.close()
                    imageSource.close()
                }
                drawable
            }
            17 -> {
                // Finds the Java generic type for one Kotlin supertype of the owner class; the
                // supertype's classifier must be a class, otherwise the case throws.
                val classifier = (receiver as KotlinTypeBase).typeConstructor().declarationDescriptor()
                if (classifier !is ClassRef) {
                    throw ReflectionError("Supertype not a class: $classifier", 1)
                }
                val superClass = JvmClassMapping.toJavaClass(classifier)
                    ?: throw ReflectionError("Unsupported superclass of ${(argument as SupertypeEntry).owner}: $classifier", 1)
                val entry = argument as SupertypeEntry
                val sameSuperclass = entry.owner.kClass.jClass.superclass == superClass
                val owner = entry.owner
                val genericSuperclass: Type
                // If the mapped class is the owner's Java superclass, its generic superclass is
                // used; otherwise the class must appear among the owner's interfaces.
                if (sameSuperclass) {
                    genericSuperclass = owner.kClass.jClass.genericSuperclass
                } else {
                    val interfaces = owner.kClass.jClass.interfaces
                    // interfaces and genericInterfaces list the same interfaces in the same order,
                    // so the index carries over. For example, interfaces [Runnable, Comparable]
                    // with Comparable as the target gives index 1, which selects
                    // genericInterfaces[1].
                    val index = ArraySearch.indexOf(superClass, interfaces)
                    if (index < 0) {
                        throw ReflectionError("No superclass of $owner in Java reflection for $classifier", 1)
                    }
                    genericSuperclass = owner.kClass.jClass.genericInterfaces[index]
                }
                genericSuperclass
            }
            18 -> {
                val lookup = receiver as FunctionLookup
                val container = lookup.container
                val name = argument as String
                val signature = lookup.signature
                // "<init>" is the JVM name for constructors, so constructors are listed instead of
                // functions looked up by name.
                val candidates = if (name == "<init>") {
                    container.constructorDescriptors().toList()
                } else {
                    container.functionsByName(SimpleName.identifier(name))
                }
                val matching = ArrayList<Any?>()
                for (candidate in candidates) {
                    // Candidates are matched by comparing their mapped JVM signature string with
                    // the lookup's signature.
                    if (SignatureMapper.mapSignature(candidate as FunctionRef).asString() == signature) {
                        matching.add(candidate)
                    }
                }
                // Exactly one match is required. Zero or several matches throw, and the message
                // lists every candidate rendered one per line, or says "no members found" when
                // that rendering is empty.
                if (matching.size != 1) {
                    val members = candidates.joinToString("\n", transform = DescriptorLambdas.render)
                    throw ReflectionError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (members.length == 0) " no members found" else "\n" + members),
                        1
                    )
                }
                matching.single() as FunctionRef
            }
            19 -> {
                // Turns each Kotlin type argument into a KTypeProjection; a type with no arguments
                // returns an empty list without creating the lazy value.
                val arguments = (receiver as ReflectedType).type.arguments()
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // This lazy value is created once per run and shared by every argument's
                    // ArgumentJavaType. PUBLICATION mode lets concurrent callers compute it more
                    // than once, but all of them see the first published result.
                    val parameterizedType = lazy(LazyThreadSafetyMode.PUBLICATION, DeferredCall(this, 20))
                    arguments.mapIndexed { index, item ->
                        val projection = item as TypeProjectionBase
                        if (projection.isStarProjection()) {
                            KTypeProjection.STAR
                        } else {
                            val type = projection.type
                            // No Java type is attached when argument is null.
                            val javaType = if (argument == null) null else ArgumentJavaType(index, this, parameterizedType)
                            val reflected = ReflectedType(type, javaType)
                            // Ordinals 0, 1 and 2 map to INVARIANT, IN and OUT; any other ordinal
                            // throws.
                            when (projection.projectionKind().ordinal) {
                                0 -> KTypeProjection(KVariance.INVARIANT, reflected)
                                1 -> KTypeProjection(KVariance.IN, reflected)
                                2 -> KTypeProjection(KVariance.OUT, reflected)
                                else -> throw androidx.fragment.app.z_2(15)
                            }
                        }
                    }
                }
            }
            20 -> {
                // Builds "@", the canonical name, then the map entries formatted by
                // EntryFormatter, joined with ", " inside parentheses. For example, a class a.B
                // with an empty map gives "@a.B()". A class with no canonical name appends "null".
                val builder = StringBuilder()
                builder.append('@')
                builder.append((receiver as Class<*>).canonicalName)
                (argument as Map<*, *>).entries.joinTo(builder, ", ", "(", ")", transform = EntryFormatter.instance)
                builder.toString()
            }
            21 -> {
                val factory = receiver as CloneableClassFactory
                val module = factory.module
                // The containing declaration comes from the factory's provider applied to the
                // factory module.
                val containingDeclaration = factory.containingDeclarationProvider.invoke(module) as DeclarationRef
                val storage = argument as StorageHandle
                // The synthetic class is abstract, carries the Cloneable name and has a single
                // supertype, the module's Any type.
                val cloneable = SyntheticClass(
                    containingDeclaration,
                    CloneableClassFactory.cloneableName,
                    ModalityKind.ABSTRACT,
                    2,
                    SupportFunctions.listOfOne(module.builtIns().anyType()) as Collection<*>,
                    storage
                )
                // The member scope must be installed before the class is returned; the scope is
                // built over the same storage and the new class itself.
                cloneable.initializeScope(CloneableScope(storage, cloneable), emptySet(), null)
                cloneable
            }
            22 -> {
                val builtIns: BuiltInsBase = receiver as JvmBuiltInsHolder
                val module = builtIns.builtInsModule()
                // The customizer gets the built-ins module, the storage handle from argument and a
                // DeferredCall over the built-ins with index 25.
                BuiltInsCustomizer(module, argument as StorageHandle, DeferredCall(builtIns, 25))
            }
            23, 27 -> computeType()
            24 -> {
                val javaClass = receiver as LazyJavaClass
                val classDescriptor = argument as ClassRef
                val context = javaClass.context
                val components = context.components as JavaComponents
                // Copies every component field by field into a new JavaComponents, so all
                // components stay shared with the original. The arguments must stay in the
                // constructor's parameter order, since several have compatible types.
                val copied = JavaComponents(
                    components.storageManager,
                    components.finder,
                    components.kotlinClassFinder,
                    components.deserializedDescriptorResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.javaPropertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.annotationTypeQualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.kotlinTypeChecker,
                    components.javaTypeEnhancementState,
                    components.javaModuleResolver
                )
                // The child context keeps the parent's type parameter resolver and qualifier
                // defaults; only the components object is new.
                val childContext = ResolverContext(
                    copied,
                    context.typeParameterResolver as TypeParamResolver,
                    context.qualifierDefaults as Lazy<*>
                )
                // The new lazy class reuses the original's containing declaration and Java source,
                // but is tied to the class descriptor passed in as argument.
                LazyJavaClass(childContext, javaClass.containingDeclaration(), javaClass.javaSource, classDescriptor)
            }
            26 -> {
                val constructor = receiver as AliasConstructor
                val storageManager = constructor.storageManager
                val aliasDescriptor = constructor.typeAliasDescriptor
                val underlying = argument as ConstructorRef
                val annotations = (underlying as Annotated).annotations
                val underlyingFunction = underlying as FunctionBase
                val kind = underlyingFunction.kind
                val typeAlias = constructor.typeAliasDescriptor
                val source = typeAlias.source()
                val substituted: FunctionBase =
                    AliasConstructor(storageManager, aliasDescriptor, underlying, constructor, annotations, kind, source)
                // With no class descriptor behind the alias, no substitutor is made, and the case
                // returns null.
                val substitutor = if (typeAlias.classDescriptor() == null) null else Substitutor.create(typeAlias.expandedType())
                var result: Any? = null
                if (substitutor != null) {
                    var dispatchReceiver: ReceiverBase? = null
                    val receiverParameter = underlyingFunction.dispatchReceiverParameter
                    // The dispatch receiver is substituted only when the underlying constructor
                    // has one; otherwise null is passed to initialize.
                    if (receiverParameter != null) {
                        dispatchReceiver = (receiverParameter as ReceiverBase).substitute(substitutor)
                        result = dispatchReceiver
                    }
                    // initialize takes no extension receiver, the alias's declared type
                    // parameters, this constructor's value parameters, FINAL modality and the
                    // alias's visibility. returnType!! throws if the constructor has no return
                    // type yet.
                    substituted.initialize(
                        null,
                        dispatchReceiver,
                        typeAlias.declaredTypeParameters(),
                        constructor.valueParameterList(),
                        constructor.returnType!!,
                        ModalityKind.FINAL,
                        typeAlias.visibility
                    )
                    // This overwrites the receiver stored above, so the case returns either the
                    // initialized constructor or null.
                    result = substituted
                }
                result
            }
            // Case 28 takes the annotations from an annotated descriptor, while the else branch
            // expects argument to be the annotation list itself; both go to d_2.p0 with the same
            // resolver context.
            28 -> com.bumptech.glide.d_2.p0(receiver as ResolverContext, (argument as AnnotatedRef).annotations)
            else -> com.bumptech.glide.d_2.p0(receiver as ResolverContext, argument as AnnotationList)
        }
    }

    /**
     * Runs the cases that only have side effects; any index without a branch here, 15 included,
     * runs the else branch.
     */
    fun invoke2() {
        when (caseIndex) {
            // Stores into the holder the current value of LayoutLocals.current as seen from the
            // consumer node.
            0 -> {
                (receiver as kotlin.jvm.internal.d0_2).a =
                    NodeFunctions.currentValueOf(argument as LocalConsumerNode, LayoutLocals.current)
            }
            5 -> {
                s2_2.a(receiver as s2_2, argument)
            }
            // The node's callback is read at call time, so a replaced callback takes effect on the
            // next event.
            6 -> {
                (receiver as CallbackNode).callback.invoke(argument as CallbackEvent)
            }
            7 -> {
                (receiver as kotlin.jvm.internal.d0_2).a = (argument as ValueNode).readValue()
            }
            // Collects semantics into the holder's config by walking the modifier chain from head
            // through child, visiting only nodes whose kind set has bit 8.
            9 -> {
                val chain = (argument as a_2).v
                val configRef = receiver as kotlin.jvm.internal.d0_2
                // 8 marks nodes that take part in semantics
                if ((chain.tail.aggregateChildKindSet and 8) != 0) {
                    var head = chain.head
                    while (head != null) {
                        if ((head.kindSet and 8) != 0) {
                            var node: ModifierNode? = head
                            var stack: NodeVector? = null
                            while (node != null) {
                                if (node is SemanticsCapable) {
                                    // A node that merges descendants starts a fresh config in the
                                    // holder, and later nodes write into that config. If no
                                    // earlier node has done this, the holder must already hold a
                                    // SemanticsConfig, or the casts below fail.
                                    if (node.shouldMergeDescendants()) {
                                        val config = SemanticsConfig()
                                        configRef.a = config
                                        config.mergesDescendants = true
                                    }
                                    if (node.shouldClearDescendants()) {
                                        (configRef.a as SemanticsConfig).clearsSemantics = true
                                    }
                                    node.applySemantics(configRef.a as SemanticsConfig)
                                } else if ((node.kindSet and 8) != 0 && node is DelegatingNodeBase) {
                                    var delegate = node.delegate
                                    var count = 0
                                    // For example, delegates A and C with bit 8 and B without: A
                                    // becomes the node, then C pushes A and C onto the stack,
                                    // count ends at 2, and both are popped in turn.
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    // The stack is only allocated when a second
                                                    // semantics delegate appears, starting with 16
                                                    // slots.
                                                    val content = arrayOfNulls<ModifierNode>(16)
                                                    stack = NodeVector()
                                                    stack.content = content
                                                    stack.size = 0
                                                }
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.nextDelegate
                                    }
                                    // With exactly one semantics delegate, the loop goes straight
                                    // on to that delegate without touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next node comes from the stack, and the inner walk ends when
                                // this yields null.
                                node = NodeFunctions.pop(stack)
                            }
                        }
                        head = head.child
                    }
                }
            }
            // Lookahead placement. Before placing, each child saves its order as
            // lastLookaheadOrder and gets Int.MAX_VALUE as an "unplaced" value, and place state 2
            // becomes 3.
            10 -> {
                val pass = receiver as LookaheadPass
                val delegate = pass.layoutDelegate
                delegate.nextChildLookaheadPlaceOrder = 0
                val children = delegate.layoutNode.s()
                val count = children.size
                // The count check keeps the do-while from reading an empty child array; the !!
                // throws if a child has no lookahead pass.
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as a_2).w.lookaheadPass!!
                        child.lastLookaheadOrder = child.lookaheadOrder
                        child.lookaheadOrder = Int.MAX_VALUE
                        if (child.lookaheadPlaceState == 2) {
                            child.lookaheadPlaceState = 3
                        }
                    } while (++index < count)
                }
                pass.forEachLookaheadChild(PassLambdas.resetLookaheadLines)
                (argument as LookaheadLayer).measureResult().placeChildren()
                val updated = pass.layoutDelegate.layoutNode.s()
                val updatedCount = updated.size
                if (updatedCount > 0) {
                    val updatedContent = updated.content
                    var index = 0
                    do {
                        val child = (updatedContent[index] as a_2).w.lookaheadPass!!
                        val previousOrder = child.lastLookaheadOrder
                        val currentOrder = child.lookaheadOrder
                        // A child is marked unplaced only when its order changed and is now
                        // Int.MAX_VALUE. For example, 2 going to MAX_VALUE marks it, while
                        // MAX_VALUE staying MAX_VALUE does not mark it again.
                        if (previousOrder != currentOrder && currentOrder == Int.MAX_VALUE) {
                            child.markLookaheadUnplaced()
                        }
                    } while (++index < updatedCount)
                }
                // Alignment lines were reset before placement and are updated here, after it.
                pass.forEachLookaheadChild(PassLambdas.updateLookaheadLines)
            }
            // Same before-and-after scan as the lookahead case, but for the main measure pass,
            // with placement driven by the argument node's inner coordinator.
            11 -> {
                val pass = receiver as MeasurePass
                val delegate = pass.layoutDelegate
                delegate.nextChildPlaceOrder = 0
                val children = delegate.layoutNode.s()
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as a_2).w.measurePass
                        child.lastPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.placeState == 2) {
                            child.placeState = 3
                        }
                    } while (++index < count)
                }
                pass.forEachMeasureChild(PassLambdas.resetLines)
                (argument as a_2).v.innerCoordinator.measureResult().placeChildren()
                val parent = pass.layoutDelegate.layoutNode
                val updated = parent.s()
                val updatedCount = updated.size
                if (updatedCount > 0) {
                    val updatedContent = updated.content
                    var index = 0
                    do {
                        val child = updatedContent[index] as a_2
                        // Any change between the saved order and the child's q() value calls F()
                        // and v() on the parent; the child is marked unplaced only if q() is
                        // Int.MAX_VALUE.
                        if (child.w.measurePass.lastPlaceOrder != child.q()) {
                            parent.F()
                            parent.v()
                            if (child.q() == Int.MAX_VALUE) {
                                child.w.measurePass.markUnplaced()
                            }
                        }
                    } while (++index < updatedCount)
                }
                pass.forEachMeasureChild(PassLambdas.updateLines)
            }
            12 -> {
                (receiver as CoordinatorNode).drawContent(argument as DrawCanvas)
            }
            13 -> {
                val state = receiver as IntStateImpl
                // Cycles through the array's indices. For example, with size 3, value 2 becomes 3
                // % 3 = 0. An empty array makes the modulo throw ArithmeticException.
                state.setIntValue((state.intValue() + 1) % (argument as Array<*>).size)
            }
            else -> {
                // Attaches every entry in the back stack value read at this moment, in that list's
                // iteration order.
                val controller = argument as EntryController
                for (entry in controller.store.backStack.value as Iterable<Entry>) {
                    controller.attach(entry)
                }
            }
        }
    }
}
