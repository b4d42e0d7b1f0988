/*
 * Carries a settlement's header, per-type summaries and transactions, decoded from JSON and passed
 * between Android components as a Parcelable. All fields are nullable with defaults, and the extra
 * getters only re-read those fields under other names. writeToParcel and CREATOR.createFromParcel
 * must handle the same values in the same order with the same presence flags, so a change on one
 * side must be mirrored on the other.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers.IsoDateSerializer
import com.eldarel.partner.datasource.remote.models.Transaction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList
import java.util.Date

@Serializable
data class SettlementHistoryResponse(
    val id: Int? = null,
    val number: String? = null,
    val totalAmount: Double? = null,
    @Serializable(IsoDateSerializer::class) val createdAt: Date? = null,
    val summary: List<SettlementPreviewResponse>? = null,
    @SerialName("transactionList") val transactions: List<Transaction>? = null
) : Parcelable {

    /** The settlement's number, date and total under the names the screens and receipts use. */
    val name: String?
        get() = number

    /**
     * Another alias of number, so it always equals name.
     */
    val batchNumber: String?
        get() = number

    val date: Date?
        get() = createdAt

    val amount: Double?
        get() = totalAmount

    /** The per-type summaries of this settlement. */
    val previews: List<SettlementPreviewResponse>?
        get() = summary

    /** How many transactions this settlement holds. */
    val count: Int?
        get() = transactions?.size

    /**
     * Shows only the id, for example "[42]", or "[null]" when id is absent.
     */
    override fun toString(): String {
        return "[$id]"
    }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // number and createdAt get no presence flag, because the Parcel string and Serializable
        // calls encode null themselves.
        parcel.writeString(number)
        if (totalAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(createdAt)
        // Writes a flag, then the size, then each item through its own writeToParcel. For example,
        // two summaries give 1, 2, item, item.
        if (summary != null) {
            parcel.writeInt(1)
            parcel.writeInt(summary.size)
            for (item in summary) {
                // No class name is written here, which is why the reader calls
                // SettlementPreviewResponse.CREATOR directly.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (transactions != null) {
            parcel.writeInt(1)
            parcel.writeInt(transactions.size)
            for (item in transactions) {
                // writeParcelable records the class name, so readParcelable can rebuild each
                // Transaction.
                parcel.writeParcelable(item, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettlementHistoryResponse> =
            object : Parcelable.Creator<SettlementHistoryResponse> {
                override fun createFromParcel(parcel: Parcel): SettlementHistoryResponse {
                    // The flag is read first, and the value is read only when the flag is nonzero,
                    // matching the write order.
                    val id = if (parcel.readInt() != 0) parcel.readInt() else null
                    val number = parcel.readString()
                    val totalAmount = if (parcel.readInt() != 0) parcel.readDouble() else null
                    val createdAt = parcel.readSerializable() as Date?
                    val summary = if (parcel.readInt() != 0) {
                        var count = parcel.readInt()
                        val list = ArrayList<SettlementPreviewResponse>(count)
                        // Reads exactly the written count of items. A size of 0 yields an empty
                        // list, which is not the same as null.
                        while (count != 0) {
                            list.add(SettlementPreviewResponse.CREATOR.createFromParcel(parcel) as SettlementPreviewResponse)
                            count--
                        }
                        list
                    } else {
                        null
                    }
                    val transactions = if (parcel.readInt() != 0) {
                        var count = parcel.readInt()
                        val list = ArrayList<Transaction>(count)
                        while (count != 0) {
                            list.add(
                                parcel.readParcelable<Transaction>(
                                    SettlementHistoryResponse::class.java.classLoader
                                ) as Transaction
                            )
                            count--
                        }
                        list
                    } else {
                        null
                    }
                    // The arguments follow the constructor's declaration order, which differs from
                    // the write order only by name, not position.
                    return SettlementHistoryResponse(id, number, totalAmount, createdAt, summary, transactions)
                }

                override fun newArray(size: Int): Array<SettlementHistoryResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
