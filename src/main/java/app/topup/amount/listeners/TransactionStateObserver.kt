/*
 * Checks the latest transaction before a top-up is submitted. The loader is shown only for
 * Loading. On success, the first returned transaction is tested with the fragment's
 * isDuplicateTransaction. A duplicate opens a warning dialog showing its amount, time and elapsed
 * minutes, where RetryDialogClickListener continues the top-up and DismissClickListener cancels
 * it. Any other success goes straight to onTopUpClicked. An API failure shows a message saying the
 * latest-transaction check failed.
 */
package app.topup.amount.listeners

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.ui.topup.topupamount.TopUpAmountFragment
import app.util.formatCurrency
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class TransactionStateObserver<T>(val amountFragment: TopUpAmountFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val state = t as RemoteResult<*>

        when (state) {
            is RemoteResult.Loading -> amountFragment.showLoader()
            else -> amountFragment.dismissLoader()
        }

        if (state is RemoteResult.Success) {
            // An empty list gives null, which falls through to the plain top-up path.
            val transaction = (state.value as List<Transaction>).firstOrNull()
            when {
                transaction != null && amountFragment.isDuplicateTransaction(transaction) -> transaction.run {
                    // Elapsed milliseconds since the transaction. A missing trxTime gives 0, so
                    // the warning then reports 0 minutes.
                    val diff = trxTime?.let { Date().time - it.time } ?: 0L
                    // Rounds up to whole minutes, e.g. 90000 ms / 60000f = 1.5, which becomes 2,
                    // and 1 ms already becomes 1.
                    val minutes = ceil(diff / (1000f * 60)).toInt()

                    MaterialAlertDialogBuilder(amountFragment.requireContext()).apply {
                        setTitle(R.string.warning)
                        setMessage(String.format(amountFragment.getString(R.string.template_warning_duplicate_topup_transaction),
                            trxAmount.formatCurrency(null, null,
                                amountFragment.formatSymbols),
                            trxTime?.let {
                                // Formats the time with the device's default locale, e.g. "05 Mar
                                // 2021 - 14:07:09". An absent time leaves that placeholder empty.
                                SimpleDateFormat("dd MMM yyyy - HH:mm:ss",
                                    Locale.getDefault()).format(it)
                            } ?: "",
                            "$minutes"))
                        setPositiveButton(R.string.continue_transaction,
                            RetryDialogClickListener(amountFragment))
                        setNegativeButton(R.string.button_cancel, DismissClickListener)
                        // Not cancelable, so the user must pick continue or cancel.
                        setCancelable(false)
                    }.show()
                }
                else -> amountFragment.onTopUpClicked()
            }
        }

        if (state is RemoteResult.Failure.ApiFailure) {
            val failureMessage =
                amountFragment.getString(R.string.alert_check_latest_transaction_failed)
            amountFragment.showMessage(failureMessage)
        }
    }

}
