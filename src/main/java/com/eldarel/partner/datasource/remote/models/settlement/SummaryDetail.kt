package com.eldarel.partner.datasource.remote.models.settlement

import android.os.Parcelable
import app.datasource.remote.Serializers
import app.model.DiscountType
import com.eldarel.partner.datasource.remote.models.Transaction
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * One line of a settlement summary: the transactions of one balance, wallet, reward, e-voucher or
 * order behind a summary type. Orders carry their status, amount and extras.
 */
@Parcelize
@Serializable
data class SummaryDetail(
    val balanceName: String? = null,
    val walletName: String? = null,
    val rewardType: String? = null,
    val unitType: String? = null,
    val convertedUnitType: String? = null,
    @SerialName("convertedTotal")
    val convertedTotalValue: Double? = null,
    val egiftName: String? = null,
    @Serializable(with = Serializers.FlagEnumSerializer::class)
    val egiftType: DiscountType? = null,
    val count: Int? = null,
    val quantity: Int? = null,
    val total: Double? = null,
    val transactionIds: List<Int>? = null,
    val transactions: List<Transaction>? = null,
    val status: String? = null,
    val amount: Double? = null,
    val extras: Extras? = null
) : Parcelable {

    val sum: Int?
        get() = quantity

    val itemName: String?
        get() = egiftName

    val voucher: DiscountType?
        get() = egiftType

    val countOrZero: Int
        get() = count ?: 0

    val totalOrZero: Double
        get() = total ?: 0.0

    val transactionsOrEmpty: List<Transaction>
        get() = transactions.orEmpty()

    /** Percentage-discount vouchers have no money value, so totals leave them out. */
    fun isPercentageDiscount(): Boolean = egiftType == DiscountType.PERCENTAGE_DISCOUNT

    val isExcluded: Boolean
        get() = isPercentageDiscount()

    /** The total in the converted unit, or the plain total when there is no conversion. */
    fun getConvertedTotal(): Double? = convertedTotalValue ?: total

    fun getTransactionIdCount(): Int = transactionIds?.size ?: 0

    /** The total per transaction; the whole total when there is no count. */
    fun getAverageTotal(): Double {
        val n = count ?: 0
        return if (n > 0) (total ?: 0.0) / n else total ?: 0.0
    }

    @Parcelize
    @Serializable
    data class Extras(
        val user: User? = null,
        val order: Order? = null,
        val items: List<Item>? = null,
        val fees: List<Fee>? = null
    ) : Parcelable

    /** An ordered item: its name, quantity and unit price. */
    @Parcelize
    @Serializable
    data class Item(
        val name: String? = null,
        val quantity: Int? = null,
        val price: Double? = null
    ) : Parcelable

    /** A fee of the order, by type (e.g. "delivery"). */
    @Parcelize
    @Serializable
    data class Fee(
        val type: String? = null,
        val price: Double? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class User(
        val name: String? = null
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Order(
        val orderId: Int? = null,
        val invoiceNumber: String? = null,
        val kind: String? = null,
        @Serializable(with = Serializers.IsoDateSerializer::class)
        val createdAt: Date? = null
    ) : Parcelable
}
