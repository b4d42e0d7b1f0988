/*
 * Prints a wallet transaction receipt through the inherited BaseReceipt helpers, taking the card
 * name from an optional card detail or the transaction's rewards. After the header and type label
 * it lists date, card, wallet, transaction ID and status, then bold total and remaining balance
 * rows, wallet rewards and a paper cut.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.maskCardNo
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class WalletReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    private val cardDetail: CardDetailResponse?,
    partnerInfo: PartnerInfoEntity,
    usesStamps: Boolean
) : BaseReceipt(stream, response, partnerInfo, usesStamps) {

    override fun printBody() {
        printHeader()

        val type = transaction.trxType?.receiptLabel?.uppercase(Locale.getDefault()) ?: "Transaction"
        printLeft(type, bold = true)

        val dateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault())

        printColumns("Date        : ", transaction.trxTime?.let { dateFormat.format(it) }.orEmpty())
        // A null cardDetail, program or programName falls through to the rewards name, and the row
        // is blank if both are missing.
        printColumns("Card Name   : ", (cardDetail?.program?.programName ?: transaction.rewards?.name).orEmpty())
        printColumns("Card Number : ", transaction.cardNo?.let { it.maskCardNo() }.orEmpty())
        printColumns("Wallet      : ", transaction.walletName.orEmpty())

        feedLines(1)

        printColumns("Trx. ID     : ", transaction.trxNo.orEmpty())
        printColumns("Status      : ", transaction.trxStatus?.capitalize().orEmpty())

        feedLines(1)

        printColumns("Total Amount  ", formatAmount(
            transaction.trxAmountType,
            transaction.trxAmount
        ), bold = true)

        // Uses balanceType and balance, fields separate from the trxAmount pair used for the
        // total.
        printColumns("Remaining Balance ", formatAmount(
            transaction.balanceType,
            transaction.balance
        ), bold = true)

        feedLines(1)
        printWalletRewards()
        feedLines(1)
        cutPaper()
    }
}
