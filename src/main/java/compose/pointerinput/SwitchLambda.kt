/*
 * Packs many unrelated one-argument callbacks into one class. kind selects the behaviour in
 * invoke, and target holds the object that behaviour works on, cast to the expected type where it
 * is used. The completion kinds 0, 9, 13, 14 and 15 all route through onCompletion, which receives
 * the failure cause, or null on success, and tidies up the target. Kinds 23 and 26 both go through
 * matches. The remaining kinds build strings, collect items, filter reflection results or resolve
 * descriptors. A target or argument of the wrong type for a kind fails with ClassCastException at
 * the cast.
 */
package compose.pointerinput

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.platform.i0_2
import androidx.compose.ui.platform.i1_2
import annotations.AnnotationMapper
import cache.DiskCache
import callbacks.EntryCallback
import channels.EventChannel
import collection.MutableVector
import com.airbnb.epoxy.e1_2
import com.airbnb.epoxy.f1_2
import com.canhub.cropper.CropImageActivity
import com.facebook.appevents.j_2
import datastore.ErrorState
import datastore.FileDataStore
import descriptors.ClassDescriptor
import descriptors.Declaration
import descriptors.ModuleDescriptor
import dialogs.DialogNavigator
import effects.DisposeAction
import font.FontFamilyResolver
import font.TypefaceRequest
import holders.Holder
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import javamodel.JavaAnnotation
import jobs.Task
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.j0_2
import lazyjava.LazyAnnotations
import lazyjava.TypeParameterResolver
import lazytypes.LazyTypeParameter
import loading.PackageSettings
import loading.SignatureTable
import members.FunctionMember
import names.FqName
import navigation.BackStackEntry
import navigation.NavController
import node.AlignmentLines
import node.AlignmentLinesOwner
import reflect.TypeProjection
import reflect.Variance
import reflection.ReflectClass
import reflection.ReflectTypeParameter
import resolve.ClassResolver
import screens.ScreenEntry
import screens.ScreenModel
import screens.ScreenScope
import semantics.Role
import semantics.SemanticsReceiver
import semantics.setRole
import snapshot.StateObject
import util.Checks
import builtins.PrimitiveKind

class SwitchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * For kind 23, a descriptor passes only when its kind equals 1 and the resolver's checker
     * supports its containing declaration. Every other kind checks whether the key computed from
     * the function member is present in SignatureTable.entriesByName.
     */
    fun matches(descriptor: ClassDescriptor): Boolean = when (kind) {
        23 -> if (descriptor.kind == 1) {
            val checker = (target as ClassResolver).checker
            checker.isSupported(descriptor.getContainingDeclaration() as Declaration)
        } else {
            false
        }
        else -> SignatureTable.entriesByName.containsKey(j_2.G(target as FunctionMember))
    }

    fun onCompletion(cause: Throwable?) {
        when (kind) {
            // Kind 0 cancels any parked pointer wait with the same cause and clears the field, so
            // a pending timeout later finds nothing to fail.
            0 -> with(target as PointerInputScope) {
                pendingContinuation?.cancel(cause)
                pendingContinuation = null
            }
            // Kind 9 records only failures as ErrorState. It removes the file's path from the
            // shared activeFiles under its lock on success too.
            9 -> {
                if (cause != null) {
                    (target as FileDataStore).state.setValue(ErrorState(cause))
                }
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove((target as FileDataStore).getFile().absolutePath)
                }
            }
            // Kind 13 cancels the task in the holder's second slot whatever the cause.
            13 -> ((target as Holder).second as Task).cancel(null)
            // Kind 14 completes the screen scope with null regardless of cause.
            14 -> (target as ScreenScope).complete(null)
            else -> with(target as androidx.work.o_2) {
                if (cause == null) {
                    require(a.isDone)
                } else if (cause is CancellationException) {
                    a.cancel(true)
                } else {
                    a.setException(cause.cause ?: cause)
                }
            }
        }
    }

    /**
     * Side-effect kinds return Unit; the others return a Boolean, String, sequence or resolved
     * object.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            onCompletion(p1 as Throwable?)
            Unit
        }
        // Kind 1 copies a placed child's cached alignment lines into the target. It then walks
        // outward from the child's inner coordinator and adds each intermediate coordinator's
        // lines at their positions there. Unplaced children contribute nothing.
        1 -> {
            val childOwner = p1 as AlignmentLinesOwner
            if (childOwner.isPlaced) {
                // make sure our cache is up-to-date by refreshing
                // readValues for the current node if needed
                if (childOwner.alignmentLines.dirty) childOwner.layoutChildren()

                val readValues = childOwner.alignmentLines.lineValues
                val a = target as AlignmentLines

                // add all the dependencies we cached before
                for ((key, value) in readValues) {
                    a.addAlignmentLine(key, value, childOwner.innerCoordinator)
                }

                // Add all dependencies for the parent
                var parent = childOwner.innerCoordinator.wrappedBy!!
                // The walk stops at the owner's own inner coordinator, so wrappedBy!! requires the
                // child to sit inside that owner; otherwise a null parent throws.
                while (parent != a.owner.innerCoordinator) {
                    for (line in a.getAlignmentLinesMap(parent).keys) {
                        a.addAlignmentLine(line, a.getPositionFor(parent, line), parent)
                    }
                    parent = parent.wrappedBy!!
                }
            }
            Unit
        }
        // Kind 2 adds the state object to the vector and reports true.
        2 -> {
            (target as MutableVector<StateObject>).add(p1 as StateObject)
            true
        }
        // Kind 3 observes reads for the scope again only while scope.b still contains it, so
        // scopes that are no longer listed are skipped.
        3 -> {
            val scope = p1 as e2_2
            with(target as i0_2) {
                if (scope.b.contains(scope)) {
                    d.snapshotObserver.observeReads(scope, J, g0_2(this, scope))
                }
            }
            Unit
        }
        // Kind 4 ignores p1 and returns a new DisposeAction for the target.
        4 -> DisposeAction(target as i1_2, 6)
        // Kind 5 sends Unit to the channel without using the argument.
        5 -> {
            (target as EventChannel).trySend(Unit)
            Unit
        }
        // Kind 6 copies the target role's value onto the semantics receiver.
        6 -> {
            setRole(p1 as SemanticsReceiver, (target as Role).value)
            Unit
        }
        // Kind 7 resolves a copy of the request with its first argument set to null, keeping
        // weight, style, synthesis and cache key, and returns the resolved value.
        7 -> {
            val request = p1 as TypefaceRequest
            (target as FontFamilyResolver).resolve(
                TypefaceRequest(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.cacheKey)
            ).value
        }
        8 -> {
            Checks.verify(p1)
            // the setting is always missing here
            throw NullPointerException("setting")
        }
        9 -> {
            onCompletion(p1 as Throwable?)
            Unit
        }
        // Kind 10 is true only when the key appears in none of these: the keys of every group,
        // keys, or visibleKeys. For example, with visibleKeys {a}, keys {b} and one group holding
        // {c}, "d" gives true and "b" gives false.
        10 -> {
            val key = p1 as String

            with(target as NavController) {
                val list = ArrayList<Any?>()
                for (group in groupsByKey.value.values) {
                    list.addAll(group.keys)
                }
                val previous = list + keys
                key !in visibleKeys.value + previous
            }
        }
        // Kind 11 builds an EntryCallback for the dialog navigator and this back-stack entry.
        11 -> EntryCallback(2, target as DialogNavigator, p1 as BackStackEntry)
        // Kind 12 is a reference-identity test: it is true only when the entry's owner is this
        // very model instance.
        12 -> (p1 as ScreenEntry).owner === (target as ScreenModel)
        13 -> {
            onCompletion(p1 as Throwable?)
            Unit
        }
        14 -> {
            onCompletion(p1 as Throwable?)
            Unit
        }
        15 -> {
            onCompletion(p1 as Throwable?)
            Unit
        }
        // Kind 16 only flags journal errors on the cache; the IOException itself is discarded.
        16 -> {
            p1 as IOException
            (target as DiskCache).hasJournalErrors = true
            Unit
        }
        17 -> {
            val view = p1 as View
            val self = sequenceOf(view)
            // Yields the view first, then for a ViewGroup each child subtree recursively, so each
            // view appears once.
            val children = if (view is ViewGroup) {
                with(target as f1_2) {
                    if (view is ViewGroup) {
                        @Suppress("UNCHECKED_CAST")
                        val transform = SwitchLambda(this, 17) as (View) -> Sequence<View>
                        e1_2(this, view).flatMap(transform)
                    } else {
                        sequenceOf(view)
                    }
                }
            } else {
                emptySequence()
            }
            sequenceOf(self, children).flatten()
        }
        // Kind 18 sets result code 0 (RESULT_CANCELED) and closes the activity.
        18 -> with(target as CropImageActivity) {
            setResult(0)
            finish()
            Unit
        }
        // Kind 19 prints a marker in place of an element that is the collection itself, so
        // printing a self-containing collection cannot recurse forever.
        19 -> if (p1 === target) "(this Collection)" else p1.toString()
        // Kind 20 applies the same self-reference guard to key and value separately. An entry
        // mapping the map itself to 1 prints "(this Map)=1".
        20 -> {
            // p1 can't be null
            with(p1 as Map.Entry<*, *>) {
                val key = if (key === target) "(this Map)" else key.toString()
                val value = if (value === target) "(this Map)" else value.toString()

                "$key=$value"
            }
        }
        // Kind 21 appends the string to the target list.
        21 -> {
            (target as ArrayList<String>).add(p1 as String)
            Unit
        }
        // Kind 22 formats a type projection. A null variance prints "*", and otherwise the type
        // string gets an in or out prefix; for example, OUT with String gives "out String".
        22 -> {
            val projection = p1 as TypeProjection
            val variance = projection.variance
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                val typeString = (type as? j0_2)?.e(true) ?: type.toString()
                when (variance) {
                    Variance.INVARIANT -> typeString
                    Variance.IN -> "in $typeString"
                    Variance.OUT -> "out $typeString"
                }
            }
        }
        23 -> matches(p1 as ClassDescriptor)
        // Kind 24 looks up, in the module's built-ins, the class named by the primitive kind's
        // typeName.
        24 -> (p1 as ModuleDescriptor).builtIns.findClass((target as PrimitiveKind).typeName)
        // Kind 25 keeps every non-synthetic method, except that on enums it drops values() with no
        // parameters and valueOf(String). Overloads with other parameters are kept.
        25 -> {
            val method = p1 as Method
            if (method.isSynthetic) {
                false
            } else if ((target as ReflectClass).klass.isEnum) {
                when (method.name) {
                    "values" -> method.parameterTypes.isNotEmpty()
                    "valueOf" -> !method.parameterTypes.contentEquals(arrayOf(String::class.java))
                    else -> true
                }
            } else {
                true
            }
        }
        26 -> matches(p1 as ClassDescriptor)
        // Kind 27 keeps settings whose package equals fqName or is its direct parent; the root has
        // no parent. From those it returns the value whose key gives the shortest string through
        // l2, or null when nothing matches. For a.b.c, the packages a.b.c and a.b match but a does
        // not.
        27 -> {
            val fqName = p1 as FqName
            (target as PackageSettings).byPackage
                .filter { (key, _) -> fqName == key || (if (fqName.isRoot()) null else fqName.parent()) == key }
                .takeIf { it.isNotEmpty() }
                ?.minByOrNull { (key, _) -> com.bumptech.glide.d_2.l2(key as FqName, fqName).asString().length }
                ?.value
        }
        // Kind 28 maps the Java annotation with the lazy annotations' context and fromSource flag.
        28 -> with(target as LazyAnnotations) {
            AnnotationMapper.mapAnnotation(context, p1 as JavaAnnotation, fromSource)
        }
        else -> {
            val typeParameter = p1 as ReflectTypeParameter
            with(target as TypeParameterResolver) {
                indices[typeParameter]?.let { index ->
                    val resolutionContext = Holder(context.first, this, context.third)

                    LazyTypeParameter(
                        com.bumptech.glide.d_2.s0(resolutionContext, owner.annotations),
                        typeParameter,
                        indexOffset + index,
                        owner,
                    )
                }
            }
        }
    }
}
