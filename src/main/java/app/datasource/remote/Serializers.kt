package app.datasource.remote

import app.form.mode.LayerScope
import app.form.mode.SelectionMode
import app.mobile.client.datasource.remote.transaction.AmountType
import app.model.CardStatus
import app.model.DiscountType
import app.model.OrderStatus
import app.model.ScheduleType
import app.mobile.client.model.TransactionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializer
import o.b.v.p0
import o.b.v.s0

/**
 * Custom serializers for dates and for enums matched by their string value.
 */
object Serializers {

    /**
     * Shared by both date serializers so their parsed instants use the same zone.
     */
    private val utc = TimeZone.getTimeZone("UTC")

    object UndefinedKindSerializer : KSerializer<CardStatus> {
        override fun serialize(encoder: Encoder, value: CardStatus) {
            // Writes the same property that deserialize matches on, so an encoded value decodes
            // back to the same constant.
            encoder.encodeString(value.value)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): CardStatus {
            val valueToMatch = decoder.decodeString()
            return try {
                // On duplicate values, first() returns the earliest declared constant. The match
                // is exact and case-sensitive.
                CardStatus.values().first {
                    it.value == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                CardStatus.UNDEFINED
            }
        }
    }

    object NoneLevelSerializer : KSerializer<LayerScope> {
        override fun serialize(encoder: Encoder, value: LayerScope) {
            encoder.encodeString(value.value)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): LayerScope {
            val valueToMatch = decoder.decodeString()
            return try {
                LayerScope.values().first {
                    it.value == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                // Fallback for any value not matched by a LayerScope value.
                LayerScope.NONE
            }
        }
    }

    object NoneEnumSerializer : KSerializer<SelectionMode> {
        override fun serialize(encoder: Encoder, value: SelectionMode) {
            encoder.encodeString(value.label)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): SelectionMode {
            val valueToMatch = decoder.decodeString()
            return try {
                SelectionMode.values().first {
                    it.label == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                // Fallback when no SelectionMode label equals the decoded string.
                SelectionMode.NONE
            }
        }
    }

    object TotalEnumSerializer : KSerializer<AmountType> {
        override fun serialize(encoder: Encoder, value: AmountType) {
            encoder.encodeString(value.code)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): AmountType {
            val valueToMatch = decoder.decodeString()
            return try {
                AmountType.values().first {
                    it.code == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                // Unmatched codes decode as TOTAL, so an unknown amount kind is treated as a
                // total.
                AmountType.TOTAL
            }
        }
    }

    object FlagEnumSerializer : KSerializer<DiscountType> {
        override fun serialize(encoder: Encoder, value: DiscountType) {
            encoder.encodeString(value.value)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): DiscountType {
            val valueToMatch = decoder.decodeString()
            return try {
                DiscountType.values().first {
                    it.value == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                DiscountType.UNDEFINED
            }
        }
    }

    object TypeEnumSerializer : KSerializer<TransactionType> {
        override fun serialize(encoder: Encoder, value: TransactionType) {
            encoder.encodeString(value.code)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): TransactionType {
            val valueToMatch = decoder.decodeString()
            return try {
                TransactionType.values().first {
                    it.code == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                // Unmatched codes decode as DEFAULT.
                TransactionType.DEFAULT
            }
        }
    }

    object OrderReadySerializer : KSerializer<OrderStatus> {
        override fun serialize(encoder: Encoder, value: OrderStatus) {
            encoder.encodeString(value.label)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): OrderStatus {
            val valueToMatch = decoder.decodeString()
            return try {
                OrderStatus.values().first {
                    it.label == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                // Unmatched labels decode as ORDER_READY, so an unknown status reads as ready.
                OrderStatus.ORDER_READY
            }
        }
    }

    object NowEnumSerializer : KSerializer<ScheduleType> {
        override fun serialize(encoder: Encoder, value: ScheduleType) {
            encoder.encodeString(value.value)
        }

        override val descriptor = s0.c
        override fun deserialize(decoder: Decoder): ScheduleType {
            val valueToMatch = decoder.decodeString()
            return try {
                ScheduleType.values().first {
                    it.value == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                // Unmatched values decode as NOW.
                ScheduleType.NOW
            }
        }
    }

    @Serializer(forClass = Date::class)
    object IsoDateSerializer : KSerializer<Date> {
        override val descriptor: SerialDescriptor
            get() = s0.c

        // Writes only an empty structure; the date value itself is not encoded.
        override fun serialize(encoder: Encoder, value: Date) {
            encoder.beginStructure(dateDescriptor).endStructure(dateDescriptor)
        }

        override fun deserialize(decoder: Decoder): Date {
            // A new formatter is built on each call rather than shared, because SimpleDateFormat
            // keeps mutable parse state and is not thread-safe.
            return SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            ).apply {
                // The pattern quotes 'Z' as a literal, so the text carries no zone and the
                // formatter's own zone decides. Without this line the device's default zone would
                // shift every parsed instant.
                timeZone = utc
            }.parse(decoder.decodeString())
        }

        private val dateDescriptor = p0("java.util.Date", null)
    }

    @Serializer(forClass = Date::class)
    object SlashDateSerializer : KSerializer<Date> {
        override val descriptor: SerialDescriptor
            get() = s0.c

        // Writes only an empty structure; the date value itself is not encoded.
        override fun serialize(encoder: Encoder, value: Date) {
            encoder.beginStructure(dateDescriptor).endStructure(dateDescriptor)
        }

        override fun deserialize(decoder: Decoder): Date {
            return SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss",
                Locale.getDefault()
            ).apply {
                // This format has no zone marker at all, so the time is always read as UTC, never
                // as local time.
                timeZone = utc
            }.parse(decoder.decodeString())
        }

        private val dateDescriptor = p0("java.util.Date", null)
    }
}
