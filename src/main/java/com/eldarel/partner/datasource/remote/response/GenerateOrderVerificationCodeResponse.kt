/*
 * Holds the decoded reply to a request for an order verification code: a success flag and the
 * code, both nullable.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.models.OrderVerificationCode
import kotlinx.serialization.Serializable

@Serializable
data class GenerateOrderVerificationCodeResponse(
    val success: Boolean?,
    val data: OrderVerificationCode?,
)
