/*
 * Shows the success screen for a card activation (the analytics name used here), built on a shared
 * transaction success fragment. onViewCreated wires the copy, close, finish and print buttons and
 * observes the view model's remote result. A successful result is stored in
 * viewModel.transactionDetail and then written into the views by bindTransactionDetail. The print
 * handler reads that stored value, so a print click does nothing while it is null.
 */
package com.eldarel.partner.ui.topup.addmembersuccess

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import app.helper.common.view.ext.copyText
import app.helper.common.view.ext.formatAmount
import app.helper.common.view.ext.formatCardNumber
import app.helper.common.view.ext.formatPhoneNumber
import app.res.ids.ViewIds
import app.datasource.remote.RemoteResult
import app.shared.AnalyticManager
import app.ui.transaction.success.TransactionSuccessFragment
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class AddMemberSuccessFragment :
    TransactionSuccessFragment(R.layout.fragment_activation_success) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transaction id is read from the text view when the button is clicked, so it copies
        // whatever bindTransactionDetail last wrote there.
        view.findViewById<AppCompatButton>(ViewIds.buttonCopy).onClick {
            val textViewTransactionId = requireView().findViewById<TextView>(ViewIds.textViewTransactionId)
            copyText(textViewTransactionId, getString(R.string.message_copy_transaction_id))
        }

        // Close and finish both end the host activity, and neither does anything if the fragment
        // has no activity.
        view.findViewById<AppCompatImageButton>(ViewIds.buttonClose).onClick {
            activity?.finish()
        }

        view.findViewById<AppCompatButton>(ViewIds.buttonFinish).onClick {
            activity?.finish()
        }

        view.findViewById<AppCompatButton>(ViewIds.buttonPrint).onClick {
            viewModel.transactionDetail.value?.let { trxDetail ->
                // 0 needs Bluetooth turned on, 1 prints directly, 2 means printing is disabled
                when (printerViewModel.getPrinterType().ordinal) {
                    0 -> {
                        if (printerViewModel.isBluetoothEnabled()) {
                            printReceipt(trxDetail)
                        } else {
                            // This branch only asks the system to turn Bluetooth on, with request
                            // code 100, and prints no receipt.
                            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 100)
                        }
                    }
                    1 -> {
                        printReceipt(trxDetail)
                    }
                    2 -> {
                        Toast.makeText(
                            activity,
                            getString(R.string.message_printer_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // The first when toggles the loader for every result. The second handles only the outcomes
        // that carry data or a message.
        viewModel.remoteResult.observe(viewLifecycleOwner, { result ->
            when (result) {
                is RemoteResult.Loading -> showLoader()
                else -> dismissLoader()
            }
            when (result) {
                is RemoteResult.Success -> {
                    // The detail is stored before binding because the print button reads it from
                    // the view model, not from the views.
                    viewModel.transactionDetail.value = result.value
                    bindTransactionDetail(result.value)
                }
                is RemoteResult.Failure.ApiFailure -> {
                    // An API failure with a null message shows nothing.
                    result.response.message?.let { showMessage(it) }
                }
                else -> {}
            }
        })
    }

    /**
     * Logs an analytics view and then fills the screen. Optional rows are made visible only when
     * their field is non-null, and nothing here hides them again.
     */
    private fun bindTransactionDetail(trx: TransactionDetailResponse) {
        AnalyticManager.instance.logView(
            null, "Activation Card Success",
            AnalyticManager.BundleMapper.transactionDetailBundle(trx)
        )

        // Falls back to the merchant when either rewards or its programName is null.
        requireView().findViewById<TextView>(ViewIds.textViewProgramName).text =
            trx.rewards?.programName ?: trx.merchant

        requireView().findViewById<TextView>(ViewIds.textViewDatetime).text =
            trx.trxTime?.let {
                // The hh and aa fields give a 12-hour clock with a marker, so 14:05 shows as 02:05
                // PM in an English locale. A null trxTime leaves the text empty.
                SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(
                    it
                )
            } ?: ""

        requireView().findViewById<TextView>(ViewIds.textViewTransactionId).text =
            trx.trxNo

        trx.walletName?.let {
            requireView().findViewById<TextView>(ViewIds.textViewBalance).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewLabelKodeVoucher).visibility = View.VISIBLE
            // The wallet name is shown in the voucher-code label, and the balance is formatted
            // with the point-program flag.
            requireView().findViewById<TextView>(ViewIds.textViewLabelKodeVoucher).text = it
            requireView().findViewById<TextView>(ViewIds.textViewBalance).text =
                formatAmount(trx.balance, null, trx.isPointProgram)
        }

        // A null cardNo sets the text to null, which clears any earlier number.
        requireView().findViewById<TextView>(ViewIds.textViewCardNumber).text =
            trx.cardNo?.let { formatCardNumber(it) }

        trx.phone?.let {
            requireView().findViewById<TextView>(ViewIds.textViewLabelPhoneNumber).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewPhoneNumber).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.textViewPhoneNumber).text =
                formatPhoneNumber(it)
        }

        // The print button is made visible only after a successful bind.
        requireView().findViewById<Button>(ViewIds.buttonPrint).visibility = View.VISIBLE
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
