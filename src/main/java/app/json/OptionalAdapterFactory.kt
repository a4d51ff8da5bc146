/*
 * Lets Retrofit endpoints declare Optional<T> bodies. Types whose raw class is not Optional get
 * null, so other factories handle them. Optional types reuse the converter registered for T and
 * wrap its result, so a null converted value becomes Optional.empty().
 */
package app.json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

object OptionalAdapterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, registry: Retrofit): Converter<ResponseBody, *>? {
        if (getRawType(type) != Optional::class.java) return null
        val delegate = registry.responseBodyConverter<Any?>(getParameterUpperBound(0, type as ParameterizedType), annotations)
        return Converter<ResponseBody, Optional<Any>> { body -> Optional.ofNullable(delegate.convert(body)) }
    }
}
