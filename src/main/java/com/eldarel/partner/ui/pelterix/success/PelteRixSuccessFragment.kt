/*
 * Shows the result screen after an e-gift voucher is sent and lets the user copy the transaction
 * id, close the activity or print a receipt. It fills its views from the activity-scoped
 * PelteRixViewModel by observing the selected e-gift for the thumbnail and the generate response
 * for every other field. Printing goes through PrinterViewModel. For a Bluetooth printer with
 * Bluetooth off, it first asks the system to enable Bluetooth, and onActivityResult then retries
 * the print.
 */
package com.eldarel.partner.ui.pelterix.success

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.base.view.BaseDialogFragment
import app.model.UiState
import app.shared.AnalyticManager
import app.pelterix.PelteRixViewModel
import app.pelterix.adapter.EgiftVoucherAdapter
import app.ui.decoration.InsetDividerDecoration
import com.eldarel.partner.utils.copyToClipboard
import com.eldarel.partner.utils.formatCode
import com.eldarel.partner.utils.formatPhone
import com.eldarel.partner.utils.toast
import app.printer.PrinterViewModel.PrinterType
import app.printer.PrinterViewModel
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_send_voucher_success.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class PelteRixSuccessFragment : BaseDialogFragment(R.layout.fragment_send_voucher_success) {
    private var adapter: EgiftVoucherAdapter? = null
    /**
     * Scoped to the activity, so this fragment reads the same selected e-gift and generate
     * response that other screens of the activity hold.
     */
    private val viewModel by viewModels<PelteRixViewModel>({ requireActivity() })
    private val printerViewModel by viewModels<PrinterViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when asking the user to enable Bluetooth
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Printing resumes only when the user accepts the Bluetooth prompt; if they cancel,
            // nothing happens.
            printReceipt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EgiftVoucherAdapter()

        recyclerEgift.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        context?.let {
            // The divider is added only when both the context and the drawable are non-null, so
            // the list can show without separators.
            ContextCompat.getDrawable(it, R.drawable.separator)?.let { drawable ->
                recyclerEgift.addItemDecoration(InsetDividerDecoration(drawable, 0))
            }
        }

        recyclerEgift.adapter = adapter

        buttonFinish.onClick {
            activity?.finish()
        }

        buttonClose.onClick {
            activity?.finish()
        }

        buttonCopy.onClick {
            copyToClipboard(
                textViewTransactionId.text.toString(),
                getString(R.string.message_copy_transaction_id)
            )
        }

        // There is no else branch, so without a configured printer the button keeps whatever
        // visibility the layout gives it.
        if (printerViewModel.hasPrinterConfigured)
            buttonPrint.isVisible = true

        buttonPrint.onClick {
            when (printerViewModel.getPrinterType()) {
                PrinterType.PRINTER_WIFI -> printReceipt()
                PrinterType.PRINTER_BLUETOOTH -> {
                    if (printerViewModel.isBluetoothEnabled()) printReceipt()
                    else {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        // The request code here must match the one checked in onActivityResult, or
                        // the print will not resume.
                        startActivityForResult(enableBtIntent, 100)
                    }
                }
                PrinterType.DISABLED -> Toast.makeText(
                    activity,
                    getString(R.string.message_printer_disabled),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // When egiftMaster is null, no image is loaded.
        viewModel.selectedEgift.observe(viewLifecycleOwner, { product ->
            product.egiftMaster?.let {
                Glide.with(this)
                    .load(it)
                    .centerCrop()
                    .placeholder(R.drawable.ic_transaction_voucher)
                    .into(imageViewThumbnail)
            }
        })

        viewModel.egiftGenerateAsStoreResponse.observe(
            viewLifecycleOwner,
            { response ->
                AnalyticManager.getInstance().logView(
                    viewName = "Send Voucher Success", data =
                    AnalyticManager.BundleMapper.egiftBundle(response)
                )

                response.body?.egift?.let { egift ->
                    textViewProgramName.text = egift.name

                    egift.codes?.let { codes ->

                        if (codes.isNullOrEmpty()) {
                            // An empty, non-null code list shows a dash for the voucher code.
                            textViewVoucherCode.text = "-"
                            textViewEgiftQuantity.text = "-"
                        } else {

                            // Each formatted code is followed by a newline, and trim drops the
                            // last one. For example, codes A and B become "A\nB\n" and are shown
                            // as "A\nB".
                            var voucherCodes = ""

                            codes.forEach { code ->
                                voucherCodes += "${code.formatCode()}\n"
                            }

                            textViewVoucherCode.text = voucherCodes.trim()
                        }
                    }
                }

                response.body?.transaction?.let { transaction ->
                    textViewTransactionId.text = transaction.no

                    textViewDatetime.text = transaction.date?.let {
                        // Uses a 12-hour clock with an AM/PM marker, and month names follow the
                        // device locale. A null date gives null, which orEmpty turns into an empty
                        // string.
                        val destinationFormat = SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault())
                        destinationFormat.format(it)
                    }.orEmpty()
                }

                textViewPhoneNumber.text = response.body?.destinationNo.formatPhone()
                // The quantity defaults to a dash and is replaced below only when the response has
                // an egifts list.
                textViewEgiftQuantity.text = "-"

                // The total counts codes across all e-gifts, and a null code list counts as 0. For
                // example, e-gifts holding 3 codes and null codes give 3. An empty egifts list
                // sums to 0, so 0 is shown rather than a dash.
                response.body?.egifts?.map { it.codes}?.map { it?.size ?: 0}?.sum()?.let { totalVoucher ->
                    textViewEgiftQuantity.text = String.format(
                        getString(R.string.template_total_voucher),
                        totalVoucher
                    )
                }

                response.body?.egifts?.let { egifts ->
                    adapter?.items = egifts
                    // The whole list is redrawn because the item list is replaced outright.
                    adapter?.notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * Does nothing if the generate response has no value yet. Otherwise, each call observes a new
     * LiveData from printEgift and shows one toast for each loading, error or success state it
     * emits.
     */
    private fun printReceipt() {
        viewModel.egiftGenerateAsStoreResponse.value?.let { response ->
            printerViewModel.printEgift(response).observe(viewLifecycleOwner, { state ->
                if (state is UiState.LoadingState) toast(getString(R.string.message_printer_connecting))
                if (state is UiState.ErrorState) toast(getString(R.string.message_error_printer_connect_failed))
                if (state is UiState.SuccessState) toast(getString(R.string.message_print_receipt_completed))
            })
        }
    }

    companion object
}
