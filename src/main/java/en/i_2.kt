/*
 * Looks up a serializer for a class by its own serializer first and the built-in serializers
 * second, with instance f making whichever is found nullable. The result is null only when both
 * lookups fail.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package en

import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer as b_2
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

class i_2(
    @JvmField val d: Int
) : Lambda<b_2<*>?>(1), Function1<KClass<*>, b_2<*>?> {
    override fun invoke(classifier: KClass<*>): b_2<*>? {
        when (d) {
            // Falls back to the j1_2.a map when ba.n_2.t finds nothing
            0 -> return (classifier as KClass<Any>).serializerOrNull() ?: (classifier as KClass<Any>).builtinSerializerOrNull()

            else -> return (classifier as KClass<Any>).serializerOrNull()?.let { basicType ->
                basicType.nullable
            } ?: (classifier as KClass<Any>).builtinSerializerOrNull()?.let { basicType ->
                basicType.nullable
            }
        }
    }

    companion object {
        @JvmField
        val e = i_2(0)

        @JvmField
        val f = i_2(1)
    }
}
