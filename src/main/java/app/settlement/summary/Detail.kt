package app.settlement.summary

import app.model.DiscountType

data class Detail(
    val type: String,
    val count: Int,
    val total: Double,
    val convertedUnitType: String,
    val egiftType: DiscountType? = null
) {
    /**
     * True only for PERCENTAGE_DISCOUNT; a null egiftType gives false.
     */
    val isPercentageDiscount: Boolean
        get() = egiftType == DiscountType.PERCENTAGE_DISCOUNT

    /**
     * Percentage-discount rows carry no money value, so the section totals leave them out.
     */
    val isExcluded: Boolean
        get() = isPercentageDiscount
}
