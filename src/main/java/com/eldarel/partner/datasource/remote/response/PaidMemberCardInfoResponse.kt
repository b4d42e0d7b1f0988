/*
 * Models a paid member card reply and decides whether its paid membership has lapsed by comparing
 * its expiry date with the current time.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class PaidMemberCardInfoResponse(
    val cardNumber: String? = null,
    val isPaidMembership: Boolean? = null,
    val paidMembership: PaidMembership? = null,
    val transactionId: Int? = null,
) {

    fun isExpired() : Boolean {
        // A missing membership or expiry date gives false, so absent data counts as not expired;
        // `before` is strict, so an expiry equal to now is also not expired.
        return paidMembership?.expiredAt?.let { expiredDate ->
            val currentDate = Date()
            expiredDate.before(currentDate)
        } ?: false
    }
}
