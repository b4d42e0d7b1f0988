/*
 * Sealed holder for the string format that the body converters encode and decode with.
 */
package app.converter.serialization

import kotlinx.serialization.StringFormat

sealed class FormatSerializer {

    class Format(val format: StringFormat) : FormatSerializer()

}
