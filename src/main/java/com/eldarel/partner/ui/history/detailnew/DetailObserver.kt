package com.eldarel.partner.ui.history.detailnew

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.utils.obfuscatePrefix
import app.utils.toCurrency
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.ui.history.customviews.TransactionDetailCopyableContentView
import com.eldarel.partner.ui.history.customviews.TransactionDetailHeaderGeneralView
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows a loaded transaction in the rows of a detail screen: program, time and amount in the
 * header, then the transaction number and the card number. Loading and failure leave the rows as
 * they are.
 */
class DetailObserver(
    private val header: TransactionDetailHeaderGeneralView,
    private val transactionId: TransactionDetailCopyableContentView,
    private val cardNumber: TransactionDetailCopyableContentView
) : Observer<RemoteResult<TransactionDetailResponse>> {

    override fun onChanged(result: RemoteResult<TransactionDetailResponse>?) {
        if (result !is RemoteResult.Success) return
        val transaction = result.value
        // Falls back to the merchant when the transaction has no rewards program name.
        header.title = transaction.rewards?.name ?: transaction.merchant
        header.subtitle = transaction.trxTime?.let {
            SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it)
        }.orEmpty()
        header.amount = transaction.trxAmount.toCurrency(isPointProgram = transaction.isPointProgram)
        transactionId.title = transactionId.context.getString(R.string.label_transaction)
        transactionId.content = transaction.trxNo
        cardNumber.title = cardNumber.context.getString(R.string.label_card_number)
        cardNumber.content = transaction.cardNo?.obfuscatePrefix()
    }
}
