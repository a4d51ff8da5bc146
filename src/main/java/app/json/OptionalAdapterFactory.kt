package app.json

import app.json.c1_2
import app.json.n_2
import app.json.o_2
import app.json.w0_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional
import kotlin.jvm.internal.g0_2

/**
 * Supplies an adapter only for Optional types, delegating the wrapped type to the registry.
 */
object OptionalAdapterFactory : n_2() {
    override fun b(type: Type, annotations: Array<Annotation>, registry: w0_2): o_2? {
        if (c1_2.e(type) != Optional::class.java) return null
        // The cast assumes Optional arrives parameterized; a raw Optional would throw
        // ClassCastException here.
        val delegate = registry.e(c1_2.d(0, type as ParameterizedType), annotations)
        return g0_2(delegate)
    }
}
