/*
 * Membership-check result that kotlinx.serialization can decode and that is also Parcelable, so
 * one instance can be passed between Android components.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import com.eldarel.partner.datasource.remote.models.Program
import com.eldarel.partner.models.MembershipCard
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default; every other field defaults to null, so a payload carrying just id still
 * decodes.
 */
@Parcelize
@Serializable
data class CheckMembershipResponse(
    @SerialName("id")
    val id: Int,
    val name: String? = null,
    val type: String? = null,
    @SerialName("isRequireTransactionAmount")
    val isRequireTransactionAmount: Boolean? = null,
    val program: Program? = null,
    val card: MembershipCard? = null
) : Parcelable
