package com.eldarel.partner.model

import androidx.annotation.StringRes

/**
 * One step of an online order: the action button label, the message shown after it succeeds, the
 * status sent to the API (e.g. "ON_PROCESS") and the confirmation dialog's title and message.
 */
data class OrderStatusTransition(
    @StringRes val actionName: Int,
    @StringRes val successMessageId: Int,
    val apiFormat: String,
    @StringRes val confirmTitle: Int,
    @StringRes val confirmMessage: Int
)
