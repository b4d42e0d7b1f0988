/*
 * Holds a partner terminal's profile: its ids, contact fields and nested store, merchant,
 * distributor and visual-profile records, nearly all nullable. Its accessors walk the nullable
 * chain through the distributor or the visual profile and fall back to an empty string, null or
 * false when any link is missing. The distributor's Currency drives money display, giving both the
 * label and a DecimalFormat built from the currency's digits and separators. Derived values are
 * recomputed on each call; nothing is cached.
 */
package app.model.transaction

import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.models.DistributorConfig
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Data-class equality and copy cover only the twelve constructor fields; of these, only username
 * is non-null.
 */
data class PartnerInfoEntity(
    val id: Int?,
    val username: String,
    val terminalType: String?,
    val terminalPhone: String?,
    val terminalEmail: String?,
    val storeId: Int?,
    val store: Store?,
    val merchant: Merchant?,
    val distributor: Distributor?,
    val visualProfile: VisualProfile?,
    val qrString: String?,
    val eGiftGeneration: Boolean?
)  {

    fun getCurrencyLabel(): String {
        // A null code makes equals return false, so it falls through to the else branch: "IDR"
        // gives "Rp", "USD" gives "USD", and a missing distributor, currency or code gives "".
        return if (distributor?.currency?.code.equals("IDR")) {
            "Rp"
        } else {
            distributor?.currency?.code ?: ""
        }
    }

    /**
     * Only the distributor's currency is read; Merchant.currency is never consulted here.
     */
    fun getCurrency(): Currency? {
        return distributor?.currency
    }

    // The same two values as properties; their JVM getters are renamed so that they do not clash
    // with the functions above.
    @get:JvmName("currencyLabelValue")
    val currencyLabel: String get() = getCurrencyLabel()

    @get:JvmName("currencyValue")
    val currency: Currency? get() = getCurrency()

    /**
     * Returns false when the visual profile, its attributes or the flag itself is null.
     */
    fun isShowAdd() = visualProfile?.visualAttributes?.showAdd ?: false

    /**
     * Both flags read DistributorConfig fields (requireBillNumber and useCashierPin), and each is
     * false when the distributor, config or field is null; the functions below return the same
     * values as these properties.
     */
    val hasDistributorConfigFlag: Boolean get() = distributor?.config?.requireBillNumber ?: false
    val hasDistributorConfigEnabled: Boolean get() = distributor?.config?.useCashierPin ?: false
    fun hasDistributorConfigFlag() = hasDistributorConfigFlag
    fun hasDistributorConfigEnabled() = hasDistributorConfigEnabled

    /**
     * Every nested record defaults all fields to null, so it can be built from any subset of
     * fields.
     */
    data class Store(
        val id: Int? = null,
        val sId: String? = null,
        val location: String? = null,
        val phone: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val coordinate: String? = null,
        val address: String? = null,
        val active: Boolean? = null,
        val storeType: String? = null,
        val distributorId: Int? = null
    )

    data class Merchant(
        val id: Int? = null,
        val mId: String? = null,
        val brand: String? = null,
        val company: String? = null,
        val countryCode: String? = null,
        val active: Boolean? = null,
        val countryName: String? = null,
        val currency: Currency? = null
    )

    data class VisualProfile(
        val id: Int? = null,
        val visualAttributes: VisualAttribute? = null
    ) {
        data class VisualAttribute(
            val showAdd: Boolean? = null,
            val showRedeem: Boolean? = null,
            val showCardActivation: Boolean? = null,
            val showAddMember: Boolean? = null,
            val showRenewal: Boolean? = null,
            val showVirtualFranchise: Boolean? = null,
            val showDeliveryOrder: Boolean? = null
        ) {
            // The menu entries the flags enable, by the names the main menu reads them.
            val add: Boolean? get() = showAdd
            val redeem: Boolean? get() = showRedeem
            val activation: Boolean? get() = showCardActivation
            val topUp: Boolean? get() = showAddMember
            val renewal: Boolean? get() = showRenewal
            val franchise: Boolean? get() = showVirtualFranchise
            val order: Boolean? get() = showDeliveryOrder
        }

        /**
         * Alias for visualAttributes.
         */
        val values: VisualAttribute?
            get() = visualAttributes
    }

    data class Distributor(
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
        val merchantId: Int? = null,
        val countryCode: String? = null,
        val timezone: String? = null,
        val config: DistributorConfig? = null,
        val currency: Currency? = null
    ) {

    }

    data class Currency(
        val symbol: String? = null,
        val name: String? = null,
        val symbolNative: String? = null,
        val decimalDigits: Int? = null,
        val rounding: Int? = null,
        val code: String? = null,
        val namePlural: String? = null,
        val thousandSeparator: String? = null,
        val decimalSeparator: String? = null
    ) {

        /**
         * Uses the same null-to-0 fallback as createDecimalFormat.
         */
        fun getDecimalDigitsValue():Int {
            return decimalDigits ?: 0
        }

        /**
         * Setting equal minimum and maximum fraction digits pads and rounds to exactly
         * decimalDigits places. With 2, 1.5 prints as "1,50" under the default separators; with
         * null (0 places), 1.5 rounds half-even to "2".
         */
        fun createDecimalFormat(): DecimalFormat {
            val decimalFormat = DecimalFormat()
            decimalFormat.maximumFractionDigits = decimalDigits ?: 0
            decimalFormat.minimumFractionDigits = decimalDigits ?: 0
            decimalFormat.decimalFormatSymbols = createDecimalFormatSymbols()

            return decimalFormat
        }

        fun toDecimalFormatSymbols(): DecimalFormatSymbols = createDecimalFormatSymbols()

        // Separators fall back to ',' (decimal) and '.' (grouping) when unset
        fun createDecimalFormatSymbols(): DecimalFormatSymbols {
            // The symbols start from the default locale, and only the two separators are
            // overridden.
            val symbols = DecimalFormatSymbols()
            // A separator must be a single char, so only the result of
            // CoroutineUtils.firstCharOrNull is used; a null field or a null result falls back to
            // the default.
            symbols.decimalSeparator = decimalSeparator?.let { CoroutineUtils.firstCharOrNull(it) } ?: ','
            symbols.groupingSeparator = thousandSeparator?.let { CoroutineUtils.firstCharOrNull(it) } ?: '.'
            return symbols
        }
    }
}
