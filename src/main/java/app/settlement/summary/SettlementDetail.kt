package app.settlement.summary

import app.model.DiscountType

/**
 * One row of a settlement summary section. The builders name its fields name, count, total,
 * unitType and voucher (the e-voucher discount type); the row itself is a Detail.
 */
fun SettlementDetail(name: String, count: Int, total: Double, unitType: String, voucher: DiscountType? = null) =
    Detail(name, count, total, unitType, voucher)
