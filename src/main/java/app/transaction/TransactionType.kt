/*
 * Transaction kinds, each paired with a code string that differs from the constant's name. For
 * example, TOPUP has the code topup, and EVOUCHER_REDEEM contains spaces. Text must therefore be
 * matched against code, since valueOf would not find it.
 */
package app.transaction

enum class TransactionType(val code: String) {
    ACTIVATION("activation"),
    REDEMPTION("redemption"),
    TOPUP("topup"),
    VOID("void"),
    WALLET_REDEMPTION("walletRedemption"),
    WALLET_TOPUP("walletTopup"),
    EGIFT_GENERATION("egiftGeneration"),
    EGIFT_PACKAGE_GENERATION("egiftPackageGeneration"),
    EGIFT_REDEMPTION("egiftRedemption"),
    EVOUCHER_REDEEM("e-Voucher Redeem"),
    SUBSCRIPTION_NEW("subscriptionNew"),
    SUBSCRIPTION_RENEWAL("subscriptionRenewal"),
    DELIVERY_ORDER("deliveryOrder"),
    TOTAL("total")
}
