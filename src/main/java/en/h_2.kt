/*
 * Builds a serializer for a generic class from its type arguments, with instance f also making the
 * result nullable. Both kinds first resolve the argument serializers in an empty module, then ask
 * the class for a parametrized serializer; invoke forwards to a for every kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package en

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer as b_2
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.reflect.KClass

class h_2(
    @JvmField val d: Int
) : Lambda<b_2<*>?>(2), Function2<KClass<*>, List<*>, b_2<*>?> {

    fun a(clazz: KClass<*>, types: List<*>): b_2<*>? {
        when (d) {
            0 -> {
                val mappedTypes = EmptySerializersModule().serializersForParameters(types as List<KType>, true)!!
                return (clazz as KClass<Any>).parametrizedSerializerOrNull(mappedTypes) { (types[0] as KType).classifier }
            }

            // Any other kind wraps the result with r8.a_2.y
            else -> {
                val mappedTypes = EmptySerializersModule().serializersForParameters(types as List<KType>, true)!!
                val result = (clazz as KClass<Any>).parametrizedSerializerOrNull(mappedTypes) { (types[0] as KType).classifier }
                // Nullability is added only to a serializer that was found; a null result stays
                // null so the caller can fall back.
                return if (result != null) (result as b_2<Any>).nullable else null
            }
        }
    }

    override fun invoke(clazz: KClass<*>, types: List<*>): b_2<*>? {
        when (d) {
            0 -> return a(clazz, types)

            else -> return a(clazz, types)
        }
    }

    /**
     * e and f are the shared instances for kinds 0 and 1; any nonzero kind behaves like f.
     */
    companion object {
        @JvmField
        val e = h_2(0)

        @JvmField
        val f = h_2(1)
    }
}
