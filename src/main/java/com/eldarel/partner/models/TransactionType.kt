/*
 * Maps transaction kinds to a key, a display label in value and a printed label in printedValue,
 * serialized through the custom serializer named in the annotation. Several kinds share labels, so
 * the label alone does not identify a kind.
 */
package com.eldarel.partner.models

import app.datasource.remote.Serializers as ModelSerializers
import kotlinx.serialization.Serializable

@Serializable(with = ModelSerializers.TransactionTypeSerializer::class)
enum class TransactionType(val key: String, val value: String, val printedValue: String) {

    REDEMPTION("redemption", "Redeem", "Redeem"),

    EGIFT_REDEMPTION("egiftRedemption", "Redeem e-Voucher", "Voucher Redeem"),

    /**
     * Its key differs from EGIFT_REDEMPTION's, but both labels match, so the two kinds display and
     * print the same.
     */
    EVOUCHER_REDEEM2("e-Voucher Redeem", "Redeem e-Voucher", "Voucher Redeem"),

    WALLET_REDEEM("walletRedemption", "Redeem", "Redeem"),

    TOPUP("topup", "Top up", "Top up"),

    WALLET_TOPUP("walletTopup", "Top up", "Top up"),

    EGIFT_SUBSCRIPTION("egiftSubscription", "Voucher", "Voucher"),

    EGIFT_GENERATION("egiftGeneration", "Send e-Voucher", "Voucher Sent"),

    EGIFT_PACKAGE_GENERATION("egiftPackageGeneration", "Send e-Voucher", "Voucher"),

    SUBSCRIPTION_NEW("subscriptionNew", "New Subscription", "New Subscription"),

    SUBSCRIPTION_RENEWAL("subscriptionRenewal", "Renewal", "Renewal Subscription"),

    ACTIVATION("activation", "Activation", "Activation"),

    SUSPEND("suspend", "Suspend", "Suspend"),

    UNSUSPEND("unsuspend", "Unsuspend", "Unsuspend"),

    VOID("void", "Void", "Void"),

    /**
     * Its key "unidentified" differs from its labels, and printedValue falls back to the generic
     * "Transaction".
     */
    DEFAULT("unidentified", "Unidentified", "Transaction"),
}
