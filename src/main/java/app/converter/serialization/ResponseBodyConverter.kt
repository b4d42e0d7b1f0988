/*
 * Reads a response body fully as a string and decodes it into the target type with the shared
 * format.
 */
package app.converter.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T: Any>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: FormatSerializer
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        // string() reads the whole body into memory and closes it.
        val bytes = value.string()
        return (serializer as FormatSerializer.Format).format.decodeFromString(loader, bytes)
    }
}
