/*
 * Wallet balance model that is deserialized with kotlinx.serialization and passed between Android
 * components as a Parcelable. Its computed properties turn raw amounts into points by dividing by
 * pointProgramRate and flooring whenever isPointProgram is true. earliestExpiryBatch is built from
 * detailBalancesWithPoints. Every getter recomputes its result on each access from the constructor
 * fields.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

import android.os.Parcelable
import app.datasource.remote.Serializers
import app.form.mode.SelectionMode
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.floor

@Serializable
@Parcelize
data class Balance(
    val cardNo: String? = null,
    val balanceName: String? = null,
    val balance: Double? = null,

    @Serializable(with = Serializers.NoneEnumSerializer::class)
    val balanceExpiryType: SelectionMode? = null,

    @Serializable(with = Serializers.IsoDateSerializer::class)
    val expiredAt: Date? = null,

    val hasExpiry: Boolean? = true,
    val isPointProgram: Boolean? = true,
    val pointProgramRate: Double? = null,
    val pointTopupRate: Double? = null,
    val pointTopupRateType: String? = null,
    val maxTopupValue: Double? = null,

    @SerialName("balance_list")
    val balanceList: List<DetailBalance>? = null

) : Parcelable {

    val isPointEnabled: Boolean
        get() {
            // A null isPointProgram counts as disabled here, even though the constructor default
            // is true.
            return this.isPointProgram == true
        }

    val pointUnit: String
        get() {
            return if (this.isPointEnabled) {
                this.balanceName?.let {
                    // The match ignores case, so "My STAMPS card" yields "Stamps". A null
                    // balanceName falls back to "Pts".
                    if (it.contains("stamps", true)) {
                        "Stamps"
                    } else {
                        "Pts"
                    }
                } ?: "Pts"
            } else {
                ""
            }
        }

    val pointBalance: Double?
        get() {
            // A null balance gives null, and a null rate returns the raw balance. Otherwise 250 at
            // rate 10 gives 25.0.
            return this.balance?.let { b ->
                this.pointProgramRate?.let { r ->
                    if (this.isPointProgram == true) {
                        floor(b / r)
                    } else {
                        b
                    }
                } ?: b
            }
        }

    // Detail balances converted to points when the balance is a point program, newest expiry first
    val detailBalancesWithPoints: List<DetailBalance>
        get() {
            val balances = mutableListOf<DetailBalance>()

            this.balanceList?.let { detailBalances ->
                detailBalances.forEach { db ->
                    balances.add(
                        DetailBalance(
                            collectedAt = db.collectedAt,
                            expiredAt = db.expiredAt,
                            balance = db.balance?.let { v ->
                                this.pointProgramRate?.let { r ->
                                    if (this.isPointProgram == true) {
                                        // Divided by the rate and floored like pointBalance, so
                                        // 200 at rate 4 gives 50 and 199 gives 49.
                                        floor(v / r)
                                    } else {
                                        v
                                    }
                                } ?: v
                            }
                        ).apply {
                            // unitType is assigned after construction, so each copied entry
                            // carries "Stamps", "Pts" or an empty string.
                            unitType = if (isPointEnabled) pointUnit else ""
                        }
                    )

                    if (balances.size > 1) {
                        // The list is re-sorted after every add, so it ends up in descending
                        // expiry order. Entries with a null expiredAt sort last.
                        balances.sortByDescending { it.expiredAt }
                    }
                }
            }

            // A new list is built on every access, so changes to its entries do not carry over to
            // later reads.
            return balances
        }

    // Unexpired detail balances that expire on the same day as the earliest one
    val earliestExpiryBatch: List<DetailBalance>
        get() {
            // Only expiries strictly after the current moment remain, and null expiries are
            // dropped.
            val futureBalances = this.detailBalancesWithPoints
                .filter { it.expiredAt?.after(Date()) ?: false }
                .sortedBy { it.expiredAt }

            val earliestExpiryDate = futureBalances.firstOrNull()?.expiredAt
            // The date format uses the default time zone, so "same day" means the device's local
            // calendar day.
            val dateFormat = SimpleDateFormat("yyyyMMdd")

            // Expiries at 09:00 and 23:00 on one local day are both kept. With no future balances
            // the lambda never runs, so the null earliest date is never formatted.
            return futureBalances.filter { balance ->
                dateFormat.format(earliestExpiryDate) == dateFormat.format(balance.expiredAt)
            }
        }
}
