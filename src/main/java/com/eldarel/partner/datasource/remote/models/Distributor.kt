/*
 * Holds a distributor record that kotlinx.serialization decodes from JSON and that Android
 * components pass to each other as a Parcelable. Every property is nullable and defaults to null,
 * so a JSON key that is missing leaves its field null. Five keys use capitalised names through
 * SerialName, and the rest match the property name. writeToParcel and the companion CREATOR must
 * handle the fields in exactly the same sequence, because a Parcel is read by position and any
 * mismatch shifts every later value. Nested DistributorConfig and Currency values are written and
 * read by their own parcel code.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Distributor(
    val id: Int? = null,
    val dId: String? = null,
    val distributorType: String? = null,
    val company: String? = null,
    val brand: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val active: Boolean? = null,
    val enablePaymentReward: Boolean? = null,
    @SerialName("MerchantId")
    val merchantId: Int? = null,
    @SerialName("CountryCode")
    val countryCode: String? = null,
    @SerialName("Timezone")
    val timezone: String? = null,
    val config: DistributorConfig? = null,
    @SerialName("Currency")
    val currency: Currency? = null
) : Parcelable {

    /**
     * Strings go through writeString with no flag, because a Parcel stores a null string itself.
     * Int, Boolean and nested objects need the explicit flag. For example, id = 7 writes 1 then 7,
     * while a null id writes a single 0, and createFromParcel then skips the value read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else parcel.writeInt(0)
        parcel.writeString(dId)
        parcel.writeString(distributorType)
        parcel.writeString(company)
        parcel.writeString(brand)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(address)
        if (active != null) {
            parcel.writeInt(1)
            // Booleans are stored as ints, so active = false writes 1 then 0. The reader turns the
            // second int back into a Boolean by comparing it with 0.
            parcel.writeInt(if (active) 1 else 0)
        } else parcel.writeInt(0)
        if (enablePaymentReward != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (enablePaymentReward) 1 else 0)
        } else parcel.writeInt(0)
        if (merchantId != null) {
            parcel.writeInt(1)
            parcel.writeInt(merchantId)
        } else parcel.writeInt(0)
        parcel.writeString(countryCode)
        parcel.writeString(timezone)

        if (config != null) {
            parcel.writeInt(1)
            // The nested config is written inline into the same Parcel after its flag, so its own
            // field order becomes part of this layout.
            config.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        if (currency != null) {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are compared with ==, which handles nulls. Two instances are equal only when all
     * fifteen properties match, with config and currency compared by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Distributor) return false

        if (id != other.id) return false
        if (dId != other.dId) return false
        if (distributorType != other.distributorType) return false
        if (company != other.company) return false
        if (brand != other.brand) return false
        if (email != other.email) return false
        if (phone != other.phone) return false
        if (address != other.address) return false
        if (active != other.active) return false
        if (enablePaymentReward != other.enablePaymentReward) return false
        if (merchantId != other.merchantId) return false
        if (countryCode != other.countryCode) return false
        if (timezone != other.timezone) return false
        if (config != other.config) return false
        if (currency != other.currency) return false

        return true
    }

    /**
     * Folds the same fields that equals compares using the multiplier 31, which keeps hashCode
     * consistent with equals. A null field adds 0 and an Int adds its own value, so an instance
     * with every field null hashes to 0. Overflow wraps silently in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (dId?.hashCode() ?: 0)
        result = 31 * result + (distributorType?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (enablePaymentReward?.hashCode() ?: 0)
        result = 31 * result + (merchantId ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Distributor(id=$id, dId=$dId, distributorType=$distributorType, company=$company, brand=$brand, email=$email, phone=$phone, address=$address, active=$active, enablePaymentReward=$enablePaymentReward, merchantId=$merchantId, countryCode=$countryCode, timezone=$timezone, config=$config, currency=$currency)"
    }

    companion object CREATOR : Parcelable.Creator<Distributor> {
        /**
         * Reads values in the order writeToParcel wrote them. Each presence flag is checked
         * against 0 before its value is read, so an absent value consumes only one int.
         */
        override fun createFromParcel(parcel: Parcel): Distributor {
            val id = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val dId = parcel.readString()
            val distributorType = parcel.readString()
            val company = parcel.readString()
            val brand = parcel.readString()
            val email = parcel.readString()
            val phone = parcel.readString()
            val address = parcel.readString()
            val active = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val enablePaymentReward = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val merchantId = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val countryCode = parcel.readString()
            val timezone = parcel.readString()
            val config = if (parcel.readInt() != 0) {
                DistributorConfig.CREATOR.createFromParcel(parcel)
            } else null
            val currency = if (parcel.readInt() != 0) {
                // The Currency reader must consume exactly what Currency.writeToParcel wrote, or
                // the stream goes out of step.
                creatorOf<Currency>().createFromParcel(parcel)
            } else null

            return Distributor(
                id, dId, distributorType, company, brand, email, phone, address,
                active, enablePaymentReward, merchantId, countryCode, timezone, config, currency
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Distributor?> {
            return arrayOfNulls(size)
        }
    }
}
