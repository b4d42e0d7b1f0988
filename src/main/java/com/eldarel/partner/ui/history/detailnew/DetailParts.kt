package com.eldarel.partner.ui.history.detailnew

import androidx.recyclerview.widget.RecyclerView
import app.model.transaction.PartnerInfoEntity
import app.sku.ui.SkuDetailAdapter
import app.util.formatAmount
import app.utils.obfuscatePrefix
import app.utils.toCurrency
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.models.SkuItem
import com.eldarel.partner.ui.history.customviews.TransactionDetailContentBoldHorizontalView
import com.eldarel.partner.ui.history.customviews.TransactionDetailCopyableContentView
import com.eldarel.partner.ui.history.customviews.TransactionDetailHeaderGeneralView
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Locale

// The parts of a loaded transaction that the newer detail screens show (the receipt is the upload
// view's setDataFromServer), bound as the older ui/history/detail screens bind the same response.
// Amounts carry the partner's currency label, "Rp" while its info is not loaded.

/**
 * Program, time and amount in the header, then the transaction number and the card number.
 */
fun TransactionDetailResponse.showHeader(
    header: TransactionDetailHeaderGeneralView,
    transactionId: TransactionDetailCopyableContentView,
    cardNumber: TransactionDetailCopyableContentView
) {
    // Falls back to the merchant when the transaction has no rewards program name.
    header.title = rewards?.name ?: merchant
    header.subtitle = trxTime?.let {
        SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it)
    }.orEmpty()
    header.amount = trxAmount.toCurrency(isPointProgram = isPointProgram)
    transactionId.title = transactionId.context.getString(R.string.label_transaction)
    transactionId.content = trxNo
    cardNumber.title = cardNumber.context.getString(R.string.label_card_number)
    cardNumber.content = cardNo?.obfuscatePrefix()
}

/**
 * One row a bought item: name, category, price, quantity and SKU.
 */
fun TransactionDetailResponse.showItems(list: RecyclerView, partnerInfo: PartnerInfoEntity?) {
    val rows = items.orEmpty().map { SkuItem(it) }
    list.adapter = SkuDetailAdapter(
        partnerInfo?.currencyLabel ?: "Rp",
        partnerInfo?.currency?.createDecimalFormatSymbols()
    ).apply { setItems(rows) }
}

/**
 * The transaction's total.
 */
fun TransactionDetailResponse.showSummary(summary: TransactionDetailContentBoldHorizontalView, partnerInfo: PartnerInfoEntity?) {
    val currency = partnerInfo?.currencyLabel ?: "Rp"
    summary.binding.textViewTitle.text = summary.context.getString(R.string.label_transaction_total)
    summary.binding.textViewContent.text =
        String.format("$currency %s", trxAmount.formatAmount(partnerInfo?.currency?.createDecimalFormatSymbols())).trim()
}
