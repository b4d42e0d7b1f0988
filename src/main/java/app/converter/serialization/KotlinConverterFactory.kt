/*
 * Retrofit converter factory that builds kotlinx.serialization converters for request and response
 * bodies. For each type Retrofit asks about, it looks up that type's serializer and pairs it with
 * the shared format. Request converters also carry the content type.
 */
package app.converter.serialization

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class KotlinConverterFactory(
    private val contentType: MediaType,
    private val serializer: FormatSerializer
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // serializer(type) throws when the type has no serializer, so every body type must be
        // serializable.
        val loader = kotlinx.serialization.serializer(type)
        return ResponseBodyConverter(loader, serializer)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val saver = kotlinx.serialization.serializer(type)
        return RequestBodyConverter(contentType, saver, serializer)
    }
}
