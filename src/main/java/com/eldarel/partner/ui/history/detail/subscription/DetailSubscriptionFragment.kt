/*
 * Shows a new or renewed subscription transaction by overriding showTransactionDetail and the on*
 * hooks of TransactionDetailFragment. The view model is the activity's, so it is shared with that
 * activity's other fragments. Voiding goes through a ReceiptBottomSheetDialog whose PIN is handled
 * by SubscriptionPinHandler. observeErrorMessage checks the terminal PIN, and observeVoidResult
 * voids the transaction. Each result is observed for the view's lifetime by its own observer
 * class.
 */
package com.eldarel.partner.ui.history.detail.subscription

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.history.detail.DetailTransactionViewModel
import app.history.detail.TransactionDetailFragment
import app.history.detail.subscription.SubscriptionPinHandler
import app.history.detail.subscription.SubscriptionStateObserver
import app.history.detail.subscription.SubscriptionVoidObserver
import app.model.TransactionType
import app.util.formatAmount
import app.utils.asPhoneNumber
import app.utils.copyToClipboard
import app.utils.obfuscatePrefix
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.ui.common.dialog.ReceiptBottomSheetDialog
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_detail_activation.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A new or renewed subscription, shown with the card detail that DetailTransactionFragment loaded
 * for it; it can be printed and, with the terminal PIN, voided.
 */
class DetailSubscriptionFragment : TransactionDetailFragment(R.layout.fragment_detail_activation) {

    /**
     * Scoped to the activity through requireActivity(), so values such as currencyLabel are the
     * same ones the activity's other fragments see.
     */
    private val viewModel: DetailTransactionViewModel by viewModels({ requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarTadaTitle.text = getString(R.string.title_activity_detail_transaction)
        buttonCopy.setOnClickListener {
            copyToClipboard(textViewTransactionId.text.toString(), getString(R.string.message_copy_transaction_id))
        }
        buttonClose.setOnClickListener { activity?.finish() }
        buttonPrint.setOnClickListener { printReceipt() }
        buttonVoidTransaction.setOnClickListener { showBottomSheet() }
    }

    override fun showTransactionDetail(detailTransaction: TransactionDetailResponse) {
        super.showTransactionDetail(detailTransaction)

        // Any type other than SUBSCRIPTION_NEW is shown as a renewal.
        textViewStatus.text = getString(
            if (detailTransaction.trxType == TransactionType.SUBSCRIPTION_NEW) R.string.transaction_type_value_subscription_new
            else R.string.transaction_type_value_subscription_renew
        )
        // The program name is taken from the loaded card detail first and falls back to the
        // transaction's reward name.
        textViewProgramName.text = cardDetail?.program?.programName ?: detailTransaction.rewards?.name
        textViewDatetime.text = detailTransaction.trxTime?.let {
            // hh together with aa gives a 12-hour clock with an AM/PM marker, in the device
            // locale.
            SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it)
        }.orEmpty()
        textViewTransactionId.text = detailTransaction.trxNo
        textViewCardNumber.text = detailTransaction.cardNo?.obfuscatePrefix()

        // Without a loaded state the label falls back to "Rp". trim drops the leading space if the
        // label is empty.
        val currency = viewModel.state.value?.currencyLabel ?: "Rp"
        textViewBalance.text = String.format("$currency %s", detailTransaction.trxAmount.formatAmount(currencySymbols)).trim()
        // The card's subscription end, as the renewal screen shows it.
        textViewLabelKodeVoucher.text = String.format(
            getString(R.string.input_next_bill),
            cardDetail?.subscription?.endDate?.let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it) } ?: ""
        )

        // The phone views are only ever made visible here, so with no phone they keep the
        // visibility set in the layout.
        detailTransaction.phone?.let { phone ->
            textViewLabelPhoneNumber.visibility = View.VISIBLE
            textViewPhoneNumber.visibility = View.VISIBLE
            textViewPhoneNumber.text = phone.asPhoneNumber()
        }
    }

    override fun onPrintAvailable() {
        buttonPrint.visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        buttonVoidTransaction.visibility = View.VISIBLE
    }

    /**
     * context is null once the fragment is detached, and then the styling is skipped.
     */
    override fun onStatusAccepted() {
        context?.let {
            rootView.background = ContextCompat.getDrawable(it, R.drawable.background_gradient_blue)
            imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_img_success))
        }
    }

    override fun onPrintUnavailable() {
        context?.let {
            rootView.background = ContextCompat.getDrawable(it, R.drawable.background_gradient_red)
            imageStatus.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_img_error))
        }
    }

    /**
     * The sheet is built only while receiptDialog is null, so later taps show the same sheet with
     * its PIN handler already attached.
     */
    private fun showBottomSheet() {
        if (receiptDialog == null) {
            receiptDialog = ReceiptBottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme).apply {
                onPinSubmitted = SubscriptionPinHandler(this@DetailSubscriptionFragment)
            }
        }
        receiptDialog?.show()
    }

    /**
     * Observed with viewLifecycleOwner, so SubscriptionStateObserver is removed when the view is
     * destroyed.
     */
    internal fun observeErrorMessage(pin: String) {
        viewModel.checkTerminalPin(pin).observe(viewLifecycleOwner, SubscriptionStateObserver(this))
    }

    /**
     * Voids the transaction identified by transactionId, and SubscriptionVoidObserver receives the
     * result.
     */
    internal fun observeVoidResult() {
        viewModel.voidTransaction(transactionId).observe(viewLifecycleOwner, SubscriptionVoidObserver(this))
    }
}
