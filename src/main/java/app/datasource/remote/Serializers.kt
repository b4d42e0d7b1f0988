/*
 * Converts enums and dates to and from plain strings for kotlinx.serialization. Each enum
 * serializer writes one string property of a constant and, on reading, scans the constants in
 * declaration order for one whose property equals the decoded text. The hand-written serializers
 * print an unmatched string and return a fixed constant instead. The KeyEnumSerializer subclasses
 * return their fallback, or throw when they have none. The two date serializers format and parse
 * fixed patterns in UTC, and the only state they share is the `utc` zone, since each call builds
 * its own formatter.
 */
package app.datasource.remote

import app.form.mode.LayerScope
import app.form.mode.SelectionMode
import app.transaction.TransactionType as AmountType
import app.model.CardStatus
import app.model.DiscountType
import app.model.OrderStatus
import app.model.ScheduleType
import app.model.TransactionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import com.eldarel.partner.datasource.remote.models.walletbalance.BalanceExpiryType
import com.eldarel.partner.datasource.remote.models.walletbalance.ConversionType
import com.eldarel.partner.datasource.remote.models.walletbalance.WalletType
import com.eldarel.partner.datasource.remote.response.SettlementSummaryType
import com.eldarel.partner.models.AwbStatus
import com.eldarel.partner.models.DeliveryType
import com.eldarel.partner.models.EgiftExpType
import com.eldarel.partner.models.EgiftType
import com.eldarel.partner.models.TransactionType as ModelTransactionType
import com.eldarel.partner.models.VoucherStatus
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

/**
 * Custom serializers for dates and for enums matched by their string value.
 */
object Serializers {

    /**
     * Applied to every formatter below, so text is written and read as UTC whatever the device's
     * default zone is.
     */
    private val utc = TimeZone.getTimeZone("UTC")

    /**
     * Matches CardStatus on `value`. Because serialize writes that same property, a known constant
     * round-trips unchanged, while an unknown string decodes as UNDEFINED.
     */
    object UndefinedKindSerializer : KSerializer<CardStatus> {
        override fun serialize(encoder: Encoder, value: CardStatus) {
            encoder.encodeString(value.value)
        }

        override val descriptor = PrimitiveSerialDescriptor("CardStatus", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): CardStatus {
            val valueToMatch = decoder.decodeString()
            return try {
                // `first` throws NoSuchElementException when no constant matches, and the catch
                // turns that into the fallback. If two constants shared a value, the one declared
                // earlier would always win.
                CardStatus.values().first {
                    it.value == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                // The miss is only printed with its stack trace, never rethrown, so decoding of
                // the enclosing object goes on. Afterwards a caller cannot tell the fallback from
                // a genuine UNDEFINED match.
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                CardStatus.UNDEFINED
            }
        }
    }

    /**
     * Same scheme for LayerScope, keyed on `value`; an unmatched string becomes NONE.
     */
    object NoneLevelSerializer : KSerializer<LayerScope> {
        override fun serialize(encoder: Encoder, value: LayerScope) {
            encoder.encodeString(value.value)
        }

        override val descriptor = PrimitiveSerialDescriptor("LayerScope", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): LayerScope {
            val valueToMatch = decoder.decodeString()
            return try {
                LayerScope.values().first {
                    it.value == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                LayerScope.NONE
            }
        }
    }

    /**
     * Keyed on `label` rather than `value`, both when writing and when matching; an unmatched
     * string becomes SelectionMode.NONE.
     */
    object NoneEnumSerializer : KSerializer<SelectionMode> {
        override fun serialize(encoder: Encoder, value: SelectionMode) {
            encoder.encodeString(value.label)
        }

        override val descriptor = PrimitiveSerialDescriptor("SelectionMode", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): SelectionMode {
            val valueToMatch = decoder.decodeString()
            return try {
                SelectionMode.values().first {
                    it.label == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                SelectionMode.NONE
            }
        }
    }

    /**
     * AmountType is the import alias for app.transaction.TransactionType, matched on `code`.
     * Unknown codes fall back to TOTAL.
     */
    object TotalEnumSerializer : KSerializer<AmountType> {
        override fun serialize(encoder: Encoder, value: AmountType) {
            encoder.encodeString(value.code)
        }

        override val descriptor = PrimitiveSerialDescriptor("AmountType", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): AmountType {
            val valueToMatch = decoder.decodeString()
            return try {
                AmountType.values().first {
                    it.code == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                AmountType.TOTAL
            }
        }
    }

    /**
     * DiscountType keyed on `value`; unknown strings become UNDEFINED.
     */
    object FlagEnumSerializer : KSerializer<DiscountType> {
        override fun serialize(encoder: Encoder, value: DiscountType) {
            encoder.encodeString(value.value)
        }

        override val descriptor = PrimitiveSerialDescriptor("DiscountType", PrimitiveKind.STRING)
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

    /**
     * This is app.model.TransactionType, distinct from the aliased AmountType and from
     * ModelTransactionType further down. It is matched on `code`, and unknown codes become
     * DEFAULT.
     */
    object TypeEnumSerializer : KSerializer<TransactionType> {
        override fun serialize(encoder: Encoder, value: TransactionType) {
            encoder.encodeString(value.code)
        }

        override val descriptor = PrimitiveSerialDescriptor("TransactionType", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): TransactionType {
            val valueToMatch = decoder.decodeString()
            return try {
                TransactionType.values().first {
                    it.code == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                TransactionType.DEFAULT
            }
        }
    }

    /**
     * OrderStatus keyed on `label`. An unmatched label decodes as ORDER_READY, an ordinary status,
     * so bad input looks the same as a real ready order.
     */
    object OrderReadySerializer : KSerializer<OrderStatus> {
        override fun serialize(encoder: Encoder, value: OrderStatus) {
            encoder.encodeString(value.label)
        }

        override val descriptor = PrimitiveSerialDescriptor("OrderStatus", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): OrderStatus {
            val valueToMatch = decoder.decodeString()
            return try {
                OrderStatus.values().first {
                    it.label == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                OrderStatus.ORDER_READY
            }
        }
    }

    /**
     * ScheduleType keyed on `value`; unknown strings become NOW.
     */
    object NowEnumSerializer : KSerializer<ScheduleType> {
        override fun serialize(encoder: Encoder, value: ScheduleType) {
            encoder.encodeString(value.value)
        }

        override val descriptor = PrimitiveSerialDescriptor("ScheduleType", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): ScheduleType {
            val valueToMatch = decoder.decodeString()
            return try {
                ScheduleType.values().first {
                    it.value == valueToMatch
                }
            } catch (e: NoSuchElementException) {
                println("value to match = \"$valueToMatch\"")
                e.printStackTrace()
                ScheduleType.NOW
            }
        }
    }

    /**
     * The pattern quotes Z, so Z is a literal letter that must appear in the text, not a zone
     * field. The zone comes only from `utc`, and a string ending in a numeric offset such as
     * "+02:00" does not match.
     */
    @Serializer(forClass = Date::class)
    object IsoDateSerializer : KSerializer<Date> {
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.STRING)

        // Writes the date as a string in the same pattern and zone that deserialize reads.
        override fun serialize(encoder: Encoder, value: Date) {
            // A new SimpleDateFormat is made on every call, so no formatter instance is shared
            // between concurrent serializations.
            encoder.encodeString(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    .apply { timeZone = utc }
                    .format(value)
            )
        }

        override fun deserialize(decoder: Decoder): Date {
            // DateFormat.parse throws ParseException when the start of the string does not fit the
            // pattern. That exception is not caught here and ends the decode, unlike the enum
            // fallbacks. Characters left over after a successful match are ignored.
            return SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            ).apply {
                timeZone = utc
            }.parse(decoder.decodeString())
        }
    }

    /**
     * Day, month and four-digit year, then 24-hour time with seconds. There are no milliseconds or
     * zone in the text, so the instant depends entirely on `utc`. Any milliseconds are dropped
     * when writing.
     */
    @Serializer(forClass = Date::class)
    object SlashDateSerializer : KSerializer<Date> {
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.STRING)

        // Writes the date as a string in the same pattern and zone that deserialize reads.
        override fun serialize(encoder: Encoder, value: Date) {
            encoder.encodeString(
                SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
                    .apply { timeZone = utc }
                    .format(value)
            )
        }

        /**
         * Parsing follows the same rules as in IsoDateSerializer: a mismatch at the start throws
         * ParseException, and trailing text is ignored.
         */
        override fun deserialize(decoder: Decoder): Date {
            return SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss",
                Locale.getDefault()
            ).apply {
                timeZone = utc
            }.parse(decoder.decodeString())
        }
    }

    /**
     * Enums written as their key string; an unknown key decodes as [fallback], or fails when
     * there is none.
     */
    open class KeyEnumSerializer<E : Enum<E>>(
        name: String,
        private val values: Array<E>,
        private val fallback: E?,
        private val key: (E) -> String
    ) : KSerializer<E> {
        /**
         * The serial name comes from the constructor. Each subclass below passes its own name, for
         * example "ModelTransactionType" instead of the "TransactionType" already used above.
         */
        override val descriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

        /**
         * Writes whatever `key` picks for the constant, the same property that deserialize
         * compares against.
         */
        override fun serialize(encoder: Encoder, value: E) {
            encoder.encodeString(key(value))
        }

        /**
         * Resolves in three steps: first matching constant in array order, then `fallback`, then
         * an exception. For example, an unknown wallet key yields WalletType.NONE, while an
         * unknown conversion key throws SerializationException naming "ConversionType" and the
         * key.
         */
        override fun deserialize(decoder: Decoder): E {
            val valueToMatch = decoder.decodeString()
            return values.firstOrNull { key(it) == valueToMatch }
                ?: fallback
                ?: throw SerializationException("${descriptor.serialName} has no key \"$valueToMatch\"")
        }
    }

    /**
     * Unknown expiry keys become NONE instead of failing.
     */
    object BalanceExpiryTypeSerializer : KeyEnumSerializer<BalanceExpiryType>(
        "BalanceExpiryType", BalanceExpiryType.values(), BalanceExpiryType.NONE, { it.key })

    /**
     * With no fallback, an unrecognised conversion key makes the whole decode fail.
     */
    object ConversionTypeSerializer : KeyEnumSerializer<ConversionType>(
        "ConversionType", ConversionType.values(), null, { it.key })

    object WalletTypeSerializer : KeyEnumSerializer<WalletType>(
        "WalletType", WalletType.values(), WalletType.NONE, { it.key })

    /**
     * No fallback here either, so an unknown AWB status key throws.
     */
    object AwbStatusSerializer : KeyEnumSerializer<AwbStatus>(
        "AwbStatus", AwbStatus.values(), null, { it.key })

    /**
     * An unknown delivery key throws, because the fallback is null.
     */
    object DeliveryTypeSerializer : KeyEnumSerializer<DeliveryType>(
        "DeliveryType", DeliveryType.values(), null, { it.key })

    /**
     * Unknown keys become EgiftExpType.NONE.
     */
    object EgiftExpTypeSerializer : KeyEnumSerializer<EgiftExpType>(
        "EgiftExpType", EgiftExpType.values(), EgiftExpType.NONE, { it.key })

    /**
     * Unknown keys become EgiftType.UNDEFINED.
     */
    object EgiftTypeSerializer : KeyEnumSerializer<EgiftType>(
        "EgiftType", EgiftType.values(), EgiftType.UNDEFINED, { it.key })

    /**
     * Covers the partner models' TransactionType, imported as ModelTransactionType. Unknown keys
     * become its DEFAULT.
     */
    object TransactionTypeSerializer : KeyEnumSerializer<ModelTransactionType>(
        "ModelTransactionType", ModelTransactionType.values(), ModelTransactionType.DEFAULT, { it.key })

    /**
     * Unknown keys become VoucherStatus.UNDEFINED.
     */
    object VoucherStatusSerializer : KeyEnumSerializer<VoucherStatus>(
        "VoucherStatus", VoucherStatus.values(), VoucherStatus.UNDEFINED, { it.key })

    /**
     * The only subclass keyed on `value` instead of `key`, and it has no fallback, so an unmatched
     * value throws.
     */
    object SettlementSummaryTypeSerializer : KeyEnumSerializer<SettlementSummaryType>(
        "SettlementSummaryType", SettlementSummaryType.values(), null, { it.value })

    /** Dates of the model classes come in the same ISO form. */
    object DateSerializer : KSerializer<Date> by IsoDateSerializer
}
