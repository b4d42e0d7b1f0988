/*
 * Holds one order as received from the remote API and moves it through three paths. The JSON
 * decoder builds it through the primary constructor, with dates going through the serializer from
 * Serializers. It is passed between Android components as a Parcelable, using writeToParcel and
 * the Parcel constructor, which must read fields in exactly the order they are written.
 * RecyclerView list adapters compare instances through diffCallback.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.models.creatorOf
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import app.datasource.remote.Serializers
import app.model.ScheduleType
import com.eldarel.partner.datasource.remote.models.OrderDelivery
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so it is the one property the JSON must contain; every other missing
 * field decodes as null.
 */
@Serializable
data class OrderList (
    val id: Int,
    val kind: String? = null,
    val userId: Int? = null,
    val outletId: Int? = null,
    val outletTableCode: String? = null,
    val invoiceNumber: String? = null,
    val currency: String? = null,
    val totalPrice: Double? = null,

    @Serializable(with = Serializers.IsoDateSerializer::class)
    val createdAt: Date? = null,
    @Serializable(with = Serializers.IsoDateSerializer::class)
    var startProcessAt: Date? = null,
    @Serializable(with = Serializers.IsoDateSerializer::class)
    var readyAt: Date? = null,
    @Serializable(with = Serializers.IsoDateSerializer::class)
    var setPickupTimeAt: Date? = null,
    @Serializable(with = Serializers.IsoDateSerializer::class)
    var modifiedAt: Date? = null,

    val status: String? = null,
    val statusHistories: List<StatusHistory>? = null,
    val orderContacts: List<OrderContact>? = null,
    val deliveries: List<OrderDelivery>? = null,
): Parcelable {

    /**
     * Only the first delivery decides this, so a null or empty deliveries list gives false.
     */
    val isDeliveryLater: Boolean
        get() = deliveries?.firstOrNull()?.sendType == ScheduleType.LATER

    // Scheduled orders use their start time; others use the first "NEW" history entry, falling back to createdAt.
    fun getStatusNewDate(): Date? {
        if (isDeliveryLater) {
            // A scheduled order returns startProcessAt even when it is null; it does not fall back
            // to createdAt.
            return startProcessAt
        }
        // The first "NEW" entry in list order is used, not the earliest by date. If
        // statusHistories is null or has no "NEW" entry, createdAt is returned.
        return statusHistories?.filter { it.status == "NEW" }?.firstOrNull()?.date ?: createdAt
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderList> {
            override fun createFromParcel(parcel: Parcel): OrderList = OrderList(parcel)
            override fun newArray(size: Int): Array<OrderList?> = arrayOfNulls(size)
        }

        @JvmField
        val diffCallback: DiffUtil.ItemCallback<OrderList> = object : DiffUtil.ItemCallback<OrderList>() {
            // Matching by id lets an order whose status changed be treated as the same row, so it
            // is redrawn rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: OrderList, newItem: OrderList): Boolean = oldItem.id == newItem.id
            // Data-class equality compares every constructor property, including the three lists,
            // so any changed field marks the row as changed.
            override fun areContentsTheSame(oldItem: OrderList, newItem: OrderList): Boolean = oldItem == newItem }
    }

    /**
     * Each read mirrors one write in writeToParcel. A nullable value is preceded by a presence
     * int. For example, a null userId writes a single 0, so its read consumes one int and the next
     * read is outletId's flag. A mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        kind = parcel.readString(),
        userId = parcel.run { if(readInt() == 0) null else readInt() },
        outletId = parcel.run { if(readInt() == 0) null else readInt() },
        outletTableCode = parcel.readString(),
        invoiceNumber = parcel.readString(),
        currency = parcel.readString(),
        totalPrice = parcel.run { if(readInt() == 0) null else readDouble() },
        createdAt = parcel.readSerializable() as Date?,
        startProcessAt = parcel.readSerializable() as Date?,
        readyAt = parcel.readSerializable() as Date?,
        setPickupTimeAt = parcel.readSerializable() as Date?,
        modifiedAt = parcel.readSerializable() as Date?,
        status = parcel.readString(),
        statusHistories = parcel.run { if(readInt() == 0) null else List(readInt()) { creatorOf<StatusHistory>().createFromParcel(this) } },
        orderContacts = parcel.run { if(readInt() == 0) null else List(readInt()) { creatorOf<OrderContact>().createFromParcel(this) } },
        deliveries = parcel.run { if(readInt() == 0) null else List(readInt()) { OrderDelivery.CREATOR.createFromParcel(this) } }
    )

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null, so it is written without a presence flag.
        parcel.writeInt(id)
        parcel.writeString(kind)
        // Writes 1 followed by the value, or a lone 0; the Parcel constructor relies on this.
        if (userId != null) {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        } else {
            parcel.writeInt(0)
        }
        if (outletId != null) {
            parcel.writeInt(1)
            parcel.writeInt(outletId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(outletTableCode)
        parcel.writeString(invoiceNumber)
        parcel.writeString(currency)
        if (totalPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalPrice)
        } else {
            parcel.writeInt(0)
        }
        // writeSerializable accepts null, so the dates need no presence flag; readSerializable
        // returns them for the cast to Date?.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(startProcessAt)
        parcel.writeSerializable(readyAt)
        parcel.writeSerializable(setPickupTimeAt)
        parcel.writeSerializable(modifiedAt)
        parcel.writeString(status)
        if (statusHistories != null) {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many to read back.
            parcel.writeInt(statusHistories.size)
            for (history in statusHistories) {
                history.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (orderContacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderContacts.size)
            for (contact in orderContacts) {
                contact.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (deliveries != null) {
            parcel.writeInt(1)
            parcel.writeInt(deliveries.size)
            for (delivery in deliveries) {
                delivery.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
