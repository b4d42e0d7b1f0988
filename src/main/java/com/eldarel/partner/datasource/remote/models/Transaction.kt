/*
 * A transaction record decoded from JSON with kotlinx.serialization that can also be passed
 * between Android components as a Parcelable. The raw items and metaData JSON are kept unparsed;
 * parseItems and parseMetaData decode them when asked and return null on any failure.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, or
 * every field after a mismatch is read wrongly.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import com.shared.core.text.extensions.toMaskedCardNo
import app.model.TransactionType
import app.datasource.remote.Serializers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.util.Date

/**
 * Every property defaults to null, so JSON keys that are missing decode to null; paymentDetail is
 * read from the key "PaymentDetails".
 */
@Serializable
data class Transaction(
    val cardNo: String? = null,
    val convertedTrxAmount: Double? = null,
    val convertedTrxAmountType: String? = null,
    val id: Int? = null,
    val merchant: String? = null,
    val phone: String? = null,
    val program: Program? = null,
    val trxAmount: Double? = null,
    val trxAmountType: String? = null,
    val trxDate: String? = null,
    val trxNo: String? = null,
    val trxStatus: String? = null,
    @Serializable(with = Serializers.IsoDateSerializer::class)
    val trxTime: Date? = null,
    @Serializable(with = Serializers.TypeEnumSerializer::class)
    val trxType: TransactionType? = null,
    val walletName: String? = null,

    @SerialName("PaymentDetails")
    val paymentDetail: List<PaymentDetails>? = null,
    val items: JsonElement? = null,
    val metaData: JsonElement? = null,
    val approvalCode: String? = null
): Parcelable {

    /**
     * A null cardNo returns null, and a null isMasked counts as false, so the number comes back
     * unmasked.
     */
    fun getCardNo(isMasked: Boolean?): String? {
        return cardNo?.let {
            when (it.length) {
                8, 16 -> if (isMasked == true) it.toMaskedCardNo() else it // Only 8- or 16-digit numbers are masked; others are returned as is.
                else -> it
            }
        }
    }

    fun parseMetaData(): MetaData? {
        return try {
            // A null metaData turns into the text "null" before decoding. With the default Json
            // settings, unknown keys and type mismatches throw, and the catch turns any such error
            // into null.
            Json.decodeFromString(MetaData.serializer(), metaData.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun parseItems(): List<TransactionItem>? {
        return try {
            // items must hold a JSON array of TransactionItem objects; anything else lands in the
            // catch and gives null.
            Json.decodeFromString(ListSerializer(TransactionItem.serializer()), items.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(cardNo)
        // writeValue is used for the boxed numbers so that a null survives the round trip.
        parcel?.writeValue(convertedTrxAmount)
        parcel?.writeString(convertedTrxAmountType)
        parcel?.writeValue(id)
        parcel?.writeString(merchant)
        parcel?.writeString(phone)
        parcel?.writeParcelable(program, flags)
        parcel?.writeValue(trxAmount)
        parcel?.writeString(trxAmountType)
        parcel?.writeString(trxDate)
        parcel?.writeString(trxNo)
        parcel?.writeString(trxStatus)
        parcel?.writeSerializable(trxTime)
        parcel?.writeSerializable(trxType)
        parcel?.writeString(walletName)
        // A null list is read back by createFromParcel as an empty ArrayList, not null.
        parcel?.writeTypedList(paymentDetail)
        // JsonElements are written as JSON text and parsed again on read.
        parcel?.writeString(items?.toString())
        parcel?.writeString(metaData?.toString())
        parcel?.writeString(approvalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            // The arguments are positional, so they must follow both the constructor order and the
            // order in writeToParcel.
            return Transaction(
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as? Double,
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Program>(Program::class.java.classLoader),
                parcel.readValue(Double::class.java.classLoader) as? Double,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as? Date,
                parcel.readSerializable() as? TransactionType,
                parcel.readString(),
                ArrayList<PaymentDetails>().also { parcel.readTypedList(it, PaymentDetails.CREATOR) },
                parcel.readString()?.let { Json.parseToJsonElement(it) },
                parcel.readString()?.let { Json.parseToJsonElement(it) },
                parcel.readString()
            )
        }

        /**
         * Android uses this to build typed arrays, whose slots start out null.
         */
        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
