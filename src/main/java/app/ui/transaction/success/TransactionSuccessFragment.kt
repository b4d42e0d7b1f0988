package app.ui.transaction.success

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.base.view.BaseDialogFragment
import app.model.UiState
import app.printer.PrinterViewModel
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import id.tada.partner.R

/**
 * Base of the screens shown after a transaction went through. It loads the transaction named by
 * the EXTRA_TRANSACTION_ID argument and prints its receipt; the subclass binds the views.
 */
abstract class TransactionSuccessFragment(@LayoutRes layout: Int) : BaseDialogFragment(layout) {

    val viewModel: TransactionSuccessViewModel by viewModels()
    val printerViewModel: PrinterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.takeIf { it.containsKey("EXTRA_TRANSACTION_ID") }?.let {
            viewModel.transactionId.value = it.getInt("EXTRA_TRANSACTION_ID")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 asks for Bluetooth before printing; the receipt prints once the user has turned it on.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.transactionDetail.value?.let { printReceipt(it) }
        }
    }

    fun printReceipt(transaction: TransactionDetailResponse) {
        printerViewModel.printTransactionDetail(transaction).observe(viewLifecycleOwner) {
            if (it is UiState.LoadingState) showMessage(getString(R.string.message_printer_connecting))
            if (it is UiState.ErrorState) showMessage(getString(R.string.message_error_printer_connect_failed))
            if (it is UiState.SuccessState) showMessage(getString(R.string.message_print_receipt_completed))
        }
    }
}
