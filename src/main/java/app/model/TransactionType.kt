/*
 * Maps each transaction code string to a display label and a receipt label. Several codes share
 * labels. For example, REDEMPTION and WALLET_REDEEM both show Redeem, and EGIFT_REDEMPTION and
 * EVOUCHER_REDEEM2 have the same two labels.
 */
package app.model

enum class TransactionType(val code: String, val label: String, val receiptLabel: String) {
    REDEMPTION("redemption", "Redeem", "Redeem"),
    EGIFT_REDEMPTION("egiftRedemption", "Redeem e-Voucher", "Voucher Redeem"),
    /**
     * Unlike the camel-case codes around it, this code is a phrase with spaces in it.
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
     * DEFAULT pairs the code unidentified with the plain receipt label Transaction.
     */
    DEFAULT("unidentified", "Unidentified", "Transaction")
}
