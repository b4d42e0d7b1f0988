/*
 * Shows one franchise order loaded by id and prints its receipt. onCreate reads the id from the
 * launch intent and observes the view model's request. On success it stores the order in
 * orderData, shows the print button and sets the navigation graph that hosts the detail fragments.
 * The print button and the Bluetooth prompt result both read the order back from orderData, so
 * printing works only after a successful load. Printing goes through the printer view model, whose
 * state stream is turned into toasts.
 */
package com.eldarel.partner.ui.franchise.detail

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base.BaseActivity
import app.datasource.remote.RemoteResult
import e.a.a.a.c.franchisedetail.FranchiseOrderDetailViewModel
import app.printer.PrinterViewModel.PrinterType
import app.printer.PrinterViewModel
import app.util.showToast
import app.model.UiState
import com.eldarel.partner.models.FranchiseOrder
import id.tada.partner.R
import kotlinx.android.synthetic.main.activity_new_detail_franchise_order.*
import org.koin.core.KoinComponent

class NewDetailFranchiseOrderActivity : BaseActivity(), KoinComponent {

    /**
     * Scoped to this activity; it holds the loaded order in orderData.
     */
    private val viewModel by viewModels<FranchiseOrderDetailViewModel>()
    val printerViewModel by viewModels<PrinterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_detail_franchise_order)
        bBack.setOnClickListener {
            closeScreen()
        }
        bPrint.setOnClickListener {
            // orderData stays empty until the load succeeds, so a tap before then shows the
            // generic error toast.
            viewModel.orderData.value?.let { order ->
                when(printerViewModel.getPrinterType()) {
                    PrinterType.PRINTER_BLUETOOTH -> {
                         if (printerViewModel.isBluetoothEnabled()) {
                             printReceipt(order)
                         } else {
                             // For a Bluetooth printer with the adapter off, the user is asked to
                             // turn it on. Request code 100 is handled in onActivityResult, which
                             // retries the print.
                             val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                             this.startActivityForResult(intent, 100)
                         }
                    }
                    PrinterType.PRINTER_WIFI -> printReceipt(order)
                    PrinterType.DISABLED -> Toast.makeText(
                        this,
                        getString(R.string.message_printer_disabled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } ?: run {
                showToast(getString(R.string.message_something_went_wrong))
            }
        }

        val bundle = intent.extras
        bundle?.let {
            // A missing id becomes an empty string, which is still sent to the request; with no
            // extras at all nothing is loaded.
            val orderId = it.getString(EXTRA_ORDER_ID, "")
            tvTitle.text = orderId

            viewModel.franchiseOrderDetailRequest(orderId).observe(this) { result ->
                progressBar.visibility = if (result is RemoteResult.Loading) View.VISIBLE
                else View.GONE

                if (result is RemoteResult.Success) {
                    bPrint.visibility = View.VISIBLE
                    (viewModel.orderData as MutableLiveData<FranchiseOrder>).value = result.value
                    val navController: NavController = Navigation.findNavController(
                        this,
                        R.id.container_fragment_detail_detail_franchise_order
                    )
                    // The graph is set only after the order arrives, and the launch extras,
                    // including EXTRA_ORDER_ID, become its start destination's arguments.
                    navController.setGraph(R.navigation.nav_new_franchise_order, intent.extras)
                }

                // Only API failures close the screen; other failure types just hide the progress
                // bar.
                if (result is RemoteResult.Failure.ApiFailure) {
                    val message = result.response.message ?: getString(R.string.message_something_went_wrong)
                    showMessage(message)
                    finish()
                }
            }
        }
    }

    private fun closeScreen() {
        onBackPressed()
    }

    /**
     * Each print state shows its own toast; SuccessState is a finished print, ErrorState no printer or a failure.
     */
    fun printReceipt(order: FranchiseOrder) {
        printerViewModel.printCompactFranchiseOrderTicket(order).observe(this) {
            if (it is UiState.LoadingState) {
                showToast(getString(R.string.message_printer_connecting))
            }

            if (it is UiState.SuccessState) {
                showToast(getString(R.string.message_print_receipt_completed))
            }

            if (it is UiState.ErrorState) {
                showToast(getString(R.string.message_error_printer_connect_failed))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used for the Bluetooth enable prompt; the order comes again
        // from orderData.
        if (requestCode == 100) {
            viewModel.orderData.value?.let {
                printReceipt(it)
            }
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

        fun createIntent(context: Context, orderId: String): Intent {
            val intent = Intent(context, NewDetailFranchiseOrderActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            return intent
        }

        /**
         * Gives the same intent as createIntent, under another name.
         */
        fun newInstance(context: Context, orderId: String): Intent = createIntent(context, orderId)
    }
}
