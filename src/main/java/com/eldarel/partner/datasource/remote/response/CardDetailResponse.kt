/*
 * Holds the card detail payload decoded with kotlinx.serialization and passed between Android
 * components as a Parcelable, with nested balance, program and profile types. Its helper methods
 * turn the nullable nested fields into yes/no answers and an image URL, treating a missing link
 * anywhere in the chain as absent.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import com.eldarel.partner.datasource.remote.models.Card
import com.eldarel.partner.datasource.remote.models.CustomerDataRule
import com.eldarel.partner.datasource.remote.models.CustomerDataRules
import com.eldarel.partner.datasource.remote.models.Loyalty
import com.eldarel.partner.datasource.remote.models.Merchant
import com.eldarel.partner.datasource.remote.models.RegistrationForm
import com.eldarel.partner.datasource.remote.models.Subscription
import com.eldarel.partner.datasource.remote.models.User
import com.eldarel.partner.models.CardProgramSubscription
import java.util.Date
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the JSON decodes to null rather than
 * failing.
 */
@Parcelize
@Serializable
data class CardDetailResponse(
    val cardImage: String? = null,
    val card: Card? = null,
    val user: User? = null,
    val program: CardDetailProgram? = null,
    val merchant: Merchant? = null,
    val loyalty: Loyalty? = null,
    val status: String? = null,
    val balance: CardDetailBalance? = null,
    val subscription: Subscription? = null,
    val subscriptionPriceTag: String? = null
) : Parcelable {
    /**
     * Also false when card itself is null.
     */
    fun hasCardNumber(): Boolean {
        return card?.cardNumber != null
    }

    // False only when the profile has an image URL but no icon URL.
    fun hasProgramImage(): Boolean {
        return program?.cardProgramProfile?.iconUrl != null ||
                program?.cardProgramProfile?.imageUrl == null
    }

    /**
     * Returns true when loyalty or customer is null too, because isNullOrBlank treats a null
     * receiver as blank.
     */
    fun isCustomerNameMissing(): Boolean {
        return loyalty?.customer?.confirmedAt.isNullOrBlank()
    }

    /**
     * Icon takes priority: icon "a" with image "b" gives "a", while a null icon falls back to the
     * image URL, which may itself be null.
     */
    fun getProgramImageUrl(): String? {
        return if (program?.cardProgramProfile?.iconUrl != null) {
            program.cardProgramProfile.iconUrl
        } else {
            program?.cardProgramProfile?.imageUrl
        }
    }

    @Parcelize
    @Serializable
    data class CardDetailBalance(
        val cardNo: String? = null,
        val balance: Double? = null,
        val suspended: Boolean? = null,
        val hasExpiry: Boolean? = null
    ) : Parcelable

    /**
     * programName has no default, so with the default Json settings its key must be present; the
     * two SerialName fields read capitalised keys.
     */
    @Parcelize
    @Serializable
    data class CardDetailProgram(
        val programName: String?,
        val balanceName: String? = null,
        val active: Boolean = false,
        val enablePin: Boolean? = false,
        val isConvertReward: Boolean? = false,
        @SerialName("CardProgramSubscription")
        val cardProgramSubscription: CardProgramSubscription? = null,
        @SerialName("CardProgramProfile")
        val cardProgramProfile: CardProgramProfile? = null,
        val isRequiredCustomerData: Boolean? = null,
        val isCustomerDataTemplate: Boolean? = null,
        val customerDataRule: CustomerDataRule? = null,
        val customerDataRules: List<CustomerDataRules>? = null,
        val registrationForm: List<RegistrationForm>? = null
    ) : Parcelable {
        /**
         * A null flag counts as not required.
         */
        val isCustomerDataRequired: Boolean
            get() = isRequiredCustomerData == true
    }

    @Parcelize
    @Serializable
    data class CardProgramProfile(
        @SerialName("imageUrl")
        val imageUrl: String? = null,
        val iconUrl: String? = null
    ) : Parcelable

    /**
     * Uses a strict comparison, so an end date equal to today is not ended, and a missing
     * subscription or endDate gives false.
     */
    fun isSubscriptionEnded(today: Date): Boolean {
        return subscription?.endDate?.before(today) == true
    }
}
