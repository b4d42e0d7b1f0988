/*
 * Checks the latest transaction before a redeem to guard against duplicates. On success it takes
 * the first transaction in the list, and if the fragment says it matches the pending redemption,
 * it shows a warning whose positive button continues the redeem and whose negative button only
 * closes the dialog. Otherwise it proceeds to redeem straight away. An API failure shows a message
 * and does not redeem.
 */
package app.redeem.amount.callbacks

import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils.toRealRupiah
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.ui.redeem.redeemamount.RedeemAmountFragment
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class RedeemAmountTransactionObserver<T>(private val fragment: RedeemAmountFragment) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is RemoteResult.Loading -> fragment.showLoader()
            else -> fragment.dismissLoader()
        }
        when (it) {
            is RemoteResult.Success<*> -> {
                // An empty list yields null, which skips the warning and redeems directly.
                val transaction = (it.value as List<Transaction>).firstOrNull()
                if (transaction != null && fragment.isMatchingRedemption(transaction)) {
                    val alertBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                    val transactionTime = transaction.trxTime
                    // Minutes elapsed since the latest transaction
                    val lastTransactionTime = transactionTime?.let { time ->
                        Date().time.minus(time.time).toFloat()
                            .div(1000 * 60)
                    } ?: 0F
                    // The template gets the amount in rupiah, the transaction time and the elapsed
                    // minutes rounded up; for example, 90 seconds ago gives 1.5 minutes, shown as
                    // 2. A null trxTime leaves the time blank and the elapsed minutes at 0.
                    val alertMessage = fragment.getString(R.string.template_warning_duplicate_redeem_transaction)
                        .format(
                            transaction.trxAmount.toRealRupiah(symbols = fragment.decimalFormatSymbols),
                            transactionTime?.let { time ->
                                SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault()).format(time)
                            } ?: "",
                            ceil(lastTransactionTime).toInt().toString()
                        )
                    with(alertBuilder) {
                        setTitle(R.string.warning)
                        setMessage(alertMessage)
                        setPositiveButton(R.string.continue_transaction, RedeemAmountDialogClickListener(fragment))
                        setNegativeButton(R.string.button_cancel, DismissClickListener)
                        // Back press or an outside tap cannot close the warning, so the user must
                        // choose a button.
                        setCancelable(false)
                        show()
                    }
                } else {
                    fragment.proceedToRedeem()
                }
            }
        }

        // A failed lookup does not fall back to redeeming; the user only sees the check-failed
        // message.
        when (it) {
            is RemoteResult.Failure.ApiFailure -> {
                val errorMessage = fragment.getString(R.string.alert_check_latest_transaction_failed)
                fragment.showMessage(errorMessage)
            }
        }
    }
}
