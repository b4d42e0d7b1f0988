/*
 * Encodes an outgoing value to a string with the shared format and wraps it as a request body of
 * the given content type.
 */
package app.converter.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class RequestBodyConverter<T: Any>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: FormatSerializer
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody? {
        // The cast holds because Format is FormatSerializer's only subtype.
        val bytes = (serializer as FormatSerializer.Format).format.encodeToString(saver, value)
        return RequestBody.create(contentType, bytes)
    }
}
