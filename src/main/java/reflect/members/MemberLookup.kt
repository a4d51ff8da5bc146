/*
 * Resolves class members by name for a LookupContext, with the kind chosen at construction
 * deciding the path. Kind 0 builds a field descriptor, kinds 1 and 2 return collections through
 * resolveCollection, and any other kind gathers properties. Each path uses the context's cached
 * resolver or caches where they apply and otherwise asks the finder, and most paths end in the
 * resolver held by sharedState's owner. The casts to FinderHolder, JavaComponents, SourceFactory,
 * TypeResolver and LockBasedStorage throw ClassCastException if the context holds other types.
 */
package reflect.members

import app.remove.dispatch.Candidate
import attributes.TypeAttributes
import builtins.BuiltinNames
import builtins.ExtraTypes
import builtins.TypeChecks
import com.facebook.appevents.j_2
import descriptorchecks.DescriptorChecks
import descriptors.FieldDescriptor
import descriptors.MemberDescriptor
import descriptorutil.DescriptorHelpers
import initializers.InitializerLambda
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javatypes.JavaTypeConverter
import kotlin.jvm.internal.Lambda
import kotlintypes.Nullability
import lazyjava.JavaComponents
import lazylist.ListUtils
import memberflags.MemberFlags
import names.Name
import resolution.Resolution
import sources.SourceFactory
import storage.LockBasedStorage
import storage.NullableLazy
import text.format.Formatter
import typechecking.TypeCheckers
import typeresolve.TypeResolver

class MemberLookup(@JvmField val ctx: LookupContext, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(name: Any?): Any? {
        when (kind) {
            0 -> {
                val ident = name as Name
                // Use the cached resolver when one is set
                val batchResolver = ctx.cachedResolver
                // A non-null cachedResolver skips the whole descriptor build and answers from its
                // own lookup.
                if (batchResolver != null) {
                    return batchResolver.fromCacheLookup.invoke(ident)
                }

                val finder = ctx.finder.invoke() as FinderHolder
                val member = finder.find(ident)
                // No member with this name gives null, and enum constants below give null too.
                if (member == null) return null

                val field = member.field
                if (field.isEnumConstant) return null

                // This value is passed as the fourth flag to FieldDescriptor.create, and it is
                // true for any member that is not final.
                val isGetter = !MemberFlags.isMemberFinal(member)
                val state = ctx.sharedState
                val annotations = Resolution.resolveAnnotations(state, member)
                val descriptor = FieldDescriptor.create(
                    ctx.container(),
                    annotations,
                    Formatter.visibilityOf(MemberFlags.declaringClass(member)),
                    isGetter,
                    member.signature(),
                    ((state.owner as JavaComponents).sources as SourceFactory).sourceOf(member),
                    MemberFlags.isMemberFinal(member) && MemberFlags.hasConstant(member),
                )
                // initializeType runs with all four arguments null before setReturnType supplies
                // the type.
                descriptor.initializeType(null, null, null, null)

                val typeProvider = state.typeProvider as TypeResolver
                // Resolves the field's generic Java type rather than its raw class.
                val returnType = typeProvider.resolve(
                    JavaTypeConverter.convert(field.genericType),
                    TypeAttributes.create(2, false, null, 3),
                )

                if ((TypeChecks.isPrimitive(returnType) || TypeChecks.isBoxed(returnType, BuiltinNames.OBJECT)) &&
                    MemberFlags.isMemberFinal(member)
                ) {
                    MemberFlags.hasConstant(member)
                }

                descriptor.setReturnType(returnType, emptyList(), ctx.companionType(), null)
                val type = descriptor.getType()
                // A missing type is reported with code 64 and then thrown as NullPointerException.
                if (type == null) {
                    DescriptorChecks.reportNull(64)
                    throw NullPointerException()
                }
                // Only non-mutable descriptors with a non-error type can get an initializer. A
                // non-null, non-primitive type that matches none of the basic, Number or root
                // built-ins and is absent from ExtraTypes returns without one. For example, a
                // non-null class type stops at the early return, while an int or a nullable type
                // falls through to the initializer.
                if (!descriptor.mutable && !Resolution.isErrorType(type)) {
                    if (!Nullability.isNullable(type)) {
                        val builtIns = DescriptorHelpers.builtInsOf(descriptor)
                        if (!TypeChecks.isPrimitive(type)) {
                            val checker = TypeCheckers.standard
                            if (!checker.equalTypes(builtIns.basicType(), type) &&
                                !checker.equalTypes(builtIns.builtInClass("Number").defaultType(), type) &&
                                !checker.equalTypes(builtIns.rootType(), type) &&
                                !ExtraTypes.contains(type)
                            ) {
                                return descriptor
                            }
                        }
                    }
                    // The initializer is computed lazily through the storage
                    val storage = state.storage() as LockBasedStorage
                    descriptor.constantInitializer = NullableLazy(storage, InitializerLambda(ctx, member, descriptor, 6))
                }
                return descriptor
            }
            1, 2 -> return resolveCollection(name as Name)
            else -> {
                val identArg = name as Name
                val candidates = ArrayList<Any?>()
                // At most one member comes from the cache because addIfNotNull skips null, and
                // recordProperties then adds to the same list.
                ListUtils.addIfNotNull(ctx.fromCacheLookup.invoke(identArg), candidates)
                ctx.recordProperties(candidates, identArg)
                // For a container of kind 5, the candidates are returned as gathered; otherwise
                // they go through the shared resolver first.
                return if (DescriptorChecks.isOfKind(ctx.container(), 5)) {
                    candidates.toList()
                } else {
                    val state = ctx.sharedState
                    (state.owner as JavaComponents).resolver
                        .resolve(state, candidates).toList()
                }
            }
        }
    }

    /**
     * Handles kinds 1 and 2. Invoke routes only those kinds here, and any kind other than 1 takes
     * the second branch.
     */
    fun resolveCollection(name: Name): Collection<*> {
        when (kind) {
            1 -> {
                val batchResolver2 = ctx.cachedResolver
                return if (batchResolver2 != null) {
                    // The cached result is cast to Collection, so the cache must return one for
                    // this name.
                    batchResolver2.fromCache.invoke(name) as Collection<*>
                } else {
                    val finder2 = ctx.finder.invoke() as FinderHolder
                    val matches = finder2.findAll(name)
                    val results = ArrayList<MemberDescriptor>()
                    for (member in matches) {
                        // Each found member is converted and kept only if the context accepts it,
                        // and the kept list is recorded under the name before it is returned.
                        val descriptor = ctx.toDescriptor(member)
                        if (ctx.isApplicable(descriptor)) {
                            results.add(descriptor)
                        }
                    }
                    ctx.record(
                        results,
                        name
                    )
                    results
                }
            }
            else -> {
                // The LinkedHashSet drops duplicates from the cache while keeping their order,
                // which the grouping and the final list follow.
                val set = LinkedHashSet<Any?>(ctx.fromCache.invoke(name) as Collection<*>)
                // Group the members by their signature
                val groups = LinkedHashMap<String, MutableList<Any?>>()
                for (item in set) {
                    // Candidates that share this key form one group; for example, keys A, A and B
                    // give one group of two and one single.
                    val key = j_2.F(item as Candidate, 2)
                    groups.getOrPut(key) { ArrayList() }.add(item)
                }
                for (group in groups.values) {
                    // Groups of one need no choice. In the example, the two A candidates are
                    // removed and whatever selectMostSpecific returns is re-added at the end of
                    // the set's order, while B stays where it was.
                    if (group.size == 1) continue
                    val selected = Resolution.selectMostSpecific(group, MostSpecificSelector.INSTANCE)
                    set.removeAll(group)
                    set.addAll(selected)
                }
                // Overrides are added after the merge, so they are not grouped.
                ctx.addOverrides(set, name)
                val state = ctx.sharedState
                return (state.owner as JavaComponents).resolver.resolve(state, set).toList()
            }
        }
    }
}
