/*
 * Holds one order's delivery details, decoded by kotlinx.serialization and passed between Android
 * components as a Parcelable. The nested Location holds a type string and an optional list of
 * coordinates. writeToParcel and createFromParcel must stay in lockstep: strings are written
 * directly, while each nullable object, number and enum is preceded by an int presence flag (1 or
 * 0), and the reader consumes the same fields in the same order. Equality, hashing and text form
 * are hand-written over all ten fields.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import app.model.ScheduleType
import com.eldarel.partner.models.InstantDriver
import kotlinx.serialization.Serializable

@Serializable
class OrderDelivery(
    val fullAddress: String? = null,
    val notesFromUser: String? = null,
    val status: String? = null,
    val toLocation: Location? = null,
    val method: String? = null,
    val driver: InstantDriver? = null,
    val trackUrl: String? = null,
    val totalPrice: Double? = null,
    val externalPrice: Double? = null,
    val sendType: ScheduleType? = null
) : Parcelable {
    @Serializable
    class Location(
        val type: String? = null,
        val coordinates: List<Float>? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            // Presence flag, then the element count followed by each value
            coordinates?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (value in it) {
                    parcel.writeFloat(value)
                }
            } ?: kotlin.run {
                parcel.writeInt(0)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location) return false
            return type == other.type && coordinates == other.coordinates
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value gives 0 for null, so a Location with both
            // fields null hashes to 0 instead of throwing.
            return type.hashCode() * 31 + coordinates.hashCode()
        }

        override fun toString(): String {
            return "Location(type=$type, coordinates=$coordinates)"
        }

        /**
         * The companion is named CREATOR so Android's Parcelable machinery can find it; it also
         * lets OrderDelivery call Location.createFromParcel directly.
         */
        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                val type = parcel.readString()
                var coordinates: ArrayList<Float>? = null
                // A list of 1.5 and 2.0 arrives as the ints 1 and 2, then the two floats, so the
                // loop runs twice. A flag of 0 leaves coordinates null, while an empty list
                // arrives as 1 then 0, so null and empty survive the round trip as different
                // values.
                if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    coordinates = ArrayList(count)
                    while (count != 0) {
                        coordinates.add(parcel.readFloat())
                        count--
                    }
                }
                return Location(
                    type = type,
                    coordinates = coordinates
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The match is exact and case-sensitive against these five strings, and a null method is never
     * in the list, so it yields false.
     */
    fun isInstantDelivery(): Boolean {
        return method in listOf(
            "GOSEND_INSTANT",
            "GOSEND_SAME_DAY",
            "GRAB_INSTANT",
            "GRAB_SAME_DAY",
            "LALAMOVE"
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDelivery) return false
        return fullAddress == other.fullAddress &&
                notesFromUser == other.notesFromUser &&
                status == other.status &&
                toLocation == other.toLocation &&
                method == other.method &&
                driver == other.driver &&
                trackUrl == other.trackUrl &&
                totalPrice == other.totalPrice &&
                externalPrice == other.externalPrice &&
                sendType == other.sendType
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 here. Hashing uses the same fields as equals, so equal
        // deliveries get equal hashes.
        var result = fullAddress.hashCode()
        result = 31 * result + notesFromUser.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + toLocation.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + driver.hashCode()
        result = 31 * result + trackUrl.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + externalPrice.hashCode()
        result = 31 * result + sendType.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderDelivery(address=$fullAddress, notes=$notesFromUser, status=$status, toLocation=$toLocation, method=$method, driver=$driver, trackUrl=$trackUrl, totalPrice=$totalPrice, externalPrice=$externalPrice, sendType=$sendType)"
    }

    companion object CREATOR : Parcelable.Creator<OrderDelivery> {
        override fun createFromParcel(parcel: Parcel): OrderDelivery {
            // Each argument reads the parcel in turn, so this order must mirror writeToParcel
            // exactly; swapping two lines would shift every following read onto the wrong bytes.
            return OrderDelivery(
                fullAddress = parcel.readString(),
                notesFromUser = parcel.readString(),
                status = parcel.readString(),
                toLocation = if (parcel.readInt() != 0) Location.createFromParcel(parcel) else null,
                method = parcel.readString(),
                driver = if (parcel.readInt() != 0) InstantDriver.CREATOR.createFromParcel(parcel) else null,
                trackUrl = parcel.readString(),
                totalPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                externalPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                sendType = if (parcel.readInt() != 0) {
                    // valueOf throws IllegalArgumentException if no constant has the stored name.
                    // The !! relies on the writer sending a name whenever the flag is 1.
                    ScheduleType.valueOf(parcel.readString()!!)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<OrderDelivery?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullAddress)
        parcel.writeString(notesFromUser)
        parcel.writeString(status)
        // Nested objects get the same flag-then-payload scheme, and their own writeToParcel is
        // called with flags 0.
        toLocation?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(method)
        driver?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(trackUrl)
        // The flag keeps a missing price apart from 0.0, since writeDouble alone cannot encode
        // null.
        totalPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        externalPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        sendType?.let {
            parcel.writeInt(1)
            // The enum is stored by name, so the reader can rebuild it only while a constant with
            // that name exists.
            parcel.writeString(it.name)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }
}
