/*
 * Lists the kinds of settlement summary entries, each paired with a string value.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable
import app.datasource.remote.Serializers

/**
 * Conversion goes through the named custom serializer instead of the default enum serializer.
 */
@Serializable(with = Serializers.SettlementSummaryTypeSerializer::class)
enum class SettlementSummaryType(val value: String) {
    ACTIVATION("activation"),
    REDEMPTION("redemption"),
    TOPUP("topup"),
    VOID("void"),
    WALLET_REDEMPTION("walletRedemption"),
    WALLET_TOPUP("walletTopup"),
    EGIFT_GENERATION("egiftGeneration"),
    EGIFT_PACKAGE_GENERATION("egiftPackageGeneration"),
    EGIFT_REDEMPTION("egiftRedemption"),
    /**
     * Unlike the camelCase values, this one contains spaces and a hyphen.
     */
    EVOUCHER_REDEEM("e-Voucher Redeem"),
    SUBSCRIPTION_NEW("subscriptionNew"),
    SUBSCRIPTION_RENEWAL("subscriptionRenewal"),
    DELIVERY_ORDER("deliveryOrder"),
    TOTAL("total"),
}
