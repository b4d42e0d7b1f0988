/*
 * Holds one transaction's detail, decoded from JSON by kotlinx.serialization and passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order. Nullable numbers, enums, booleans, nested objects and lists
 * carry a leading 1/0 presence flag, while strings and the date are written directly. CREATOR
 * rebuilds instances through the Parcel constructor, and hasDeliveryOrder derives a flag from
 * metaData.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.models.creatorOf
import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers
import app.model.TransactionType
import com.eldarel.partner.datasource.remote.models.LoyaltyTransactionDetail
import com.eldarel.partner.datasource.remote.models.MetaData
import com.eldarel.partner.datasource.remote.models.PaymentDetails
import com.eldarel.partner.datasource.remote.models.Reward
import com.eldarel.partner.datasource.remote.models.Store
import com.eldarel.partner.datasource.remote.models.Terminal
import com.eldarel.partner.datasource.remote.models.TransactionItem
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * trxType and trxTime use custom serializers from Serializers. voidByTransactionId is the only
 * property with no default value, so direct construction must always pass it, even as null.
 */
@Serializable
data class TransactionDetailResponse(
    val cardNo: String? = "",
    val cardType: String? = null,
    val balance: Double? = null,
    val balanceType: String? = null,
    val merchant: String? = "",
    val trxNo: String? = "",
    val voidByTransactionId: Int?,
    @Serializable(with = Serializers.TypeEnumSerializer::class)
    val trxType: TransactionType? = null,
    val trxAmount: Double? = 0.0,
    val trxAmountType: String? = "",
    val walletName: String? = "",
    val trxStatus: String? = "",
    @Serializable(with = Serializers.IsoDateSerializer::class)
    val trxTime: Date? = null,
    val trxDate: String? = "",
    val phone: String? = null,
    val expired: String? = "",
    val approvalCode: String? = null,
    val rewards: Reward?= null,
    val store: Store? = null,
    val terminal: Terminal? = null,
    val paymentDetail: List<PaymentDetails>? = arrayListOf(),
    val isPointProgram: Boolean? = null,
    val items: List<TransactionItem>? = null,
    val loyalty: LoyaltyTransactionDetail? = null,
    val distributor: DistributorTransaction? = null,
    val metaData: MetaData? = null,
) : Parcelable {
    // Nullable values are preceded by a presence flag: 1 followed by the value, or just 0 for null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) TransactionType.valueOf(parcel.readString()!!) else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Reward.CREATOR.createFromParcel(parcel) as Reward else null,
        if (parcel.readInt() != 0) creatorOf<Store>().createFromParcel(parcel) as Store else null,
        if (parcel.readInt() != 0) Terminal.CREATOR.createFromParcel(parcel) as Terminal else null,
        if (parcel.readInt() != 0) {
            // The element count is read only after the presence flag is 1. Each element is read
            // with readParcelable and this class's loader, matching writeParcelable in
            // writeToParcel, which stores the element's class name ahead of its data.
            val size = parcel.readInt()
            ArrayList<PaymentDetails>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable<PaymentDetails>(TransactionDetailResponse::class.java.classLoader) as PaymentDetails)
                }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) {
            // Unlike paymentDetail, items are rebuilt straight from the TransactionItem creator
            // with no class name in the stream. For two items the stream holds 1, 2, then the two
            // item bodies.
            val size = parcel.readInt()
            ArrayList<TransactionItem>(size).apply {
                repeat(size) {
                    add(creatorOf<TransactionItem>().createFromParcel(parcel) as TransactionItem)
                }
            }
        } else null,
        if (parcel.readInt() != 0) LoyaltyTransactionDetail.CREATOR.createFromParcel(parcel) as LoyaltyTransactionDetail else null,
        if (parcel.readInt() != 0) creatorOf<DistributorTransaction>().createFromParcel(parcel) as DistributorTransaction else null,
        if (parcel.readInt() != 0) creatorOf<MetaData>().createFromParcel(parcel) as MetaData else null
    )

    /**
     * Any field added here must be inserted at the same position in the Parcel constructor, or
     * every later read is shifted and misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNo)
        parcel.writeString(cardType)
        // writeDouble returns Unit, so the let block yields a non-null value and the elvis branch
        // runs only when the field is null. For example, 12.5 writes 1 then 12.5, while null
        // writes just 0.
        balance?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(balanceType)
        parcel.writeString(merchant)
        parcel.writeString(trxNo)
        voidByTransactionId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // The enum travels by name and is read back with valueOf, which throws if the reading side
        // has no constant of that name.
        trxType?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
        trxAmount?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(trxAmountType)
        parcel.writeString(walletName)
        parcel.writeString(trxStatus)
        // Java serialization writes its own null marker, so trxTime needs no presence flag.
        parcel.writeSerializable(trxTime)
        parcel.writeString(trxDate)
        parcel.writeString(phone)
        parcel.writeString(expired)
        parcel.writeString(approvalCode)
        // Nested objects are written with flags 0 and no class name, so the reader must call the
        // matching concrete creator, as the constructor does.
        rewards?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        store?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        terminal?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        paymentDetail?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // These entries go through writeParcelable, which prefixes each entry's class name,
            // pairing with readParcelable in the constructor.
            for (detail in it) parcel.writeParcelable(detail, flags)
        } ?: parcel.writeInt(0)
        // true writes 1,1; false writes 1,0; null writes only 0.
        isPointProgram?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) item.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        loyalty?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        distributor?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        metaData?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
    }

    /**
     * A return of 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionDetailResponse> = object : Parcelable.Creator<TransactionDetailResponse> {
            override fun createFromParcel(parcel: Parcel): TransactionDetailResponse {
                return TransactionDetailResponse(parcel)
            }

            // The array is only sized here, and every slot starts as null.
            override fun newArray(size: Int): Array<TransactionDetailResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True only when metaData, deliveryOrder and invoiceNumber are all present and the invoice
     * number has a non-blank character. A blank invoice number such as "  " gives false, as does a
     * missing metaData.
     */
    val hasDeliveryOrder: Boolean get() = metaData?.deliveryOrder?.invoiceNumber.isNullOrBlank().not()
}
