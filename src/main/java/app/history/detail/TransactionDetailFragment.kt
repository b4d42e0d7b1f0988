/*
 * Shows one transaction or e-gift detail taken from the fragment arguments, and drives receipt
 * printing and receipt photo capture. onCreate computes the brand flag from the view model state.
 * onViewCreated then reads the parcels and calls the display hook. For accepted transactions it
 * also calls the availability hooks that subclasses override. printReceipt picks a path by printer
 * type; the Bluetooth path may go through the system enable request first, and onActivityResult
 * then resumes the print through observePrinterState.
 */
package app.history.detail

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.base.view.BaseDialogFragment
import app.model.UiState
import app.printer.PrinterViewModel
import app.res.ids.ViewIds
import com.eldarel.partner.ui.common.dialog.ReceiptBottomSheetDialog
import app.utils.showMessage
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import id.tada.partner.R
import org.koin.android.ext.android.inject
import java.io.File
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class TransactionDetailFragment(layoutId: Int) : BaseDialogFragment(layoutId) {

    companion object {

        const val EXTRA_TRANSACTION_DETAIL = "DETAIL_TRANSACTION"

        const val EXTRA_EGIFT_DETAIL = "DETAIL_EGIFT"

        const val EXTRA_CARD_DETAIL = "DETAIL_CARD"

        /**
         * Request code of the Bluetooth enable request; onActivityResult in this class acts only
         * on this code.
         */
        private const val REQUEST_CODE_ENABLE_BT = 100

        /**
         * Request code of the camera launch in captureReceipt; onActivityResult in this class does
         * not handle its result.
         */
        private const val REQUEST_IMAGE_CAPTURE = 300
    }

    private val application: TadaPartnerApp by inject()

    protected val detailTransactionViewModel: DetailTransactionViewModel by viewModels()

    protected val printerViewModel: PrinterViewModel by viewModels()

    protected var transactionDetail: TransactionDetailResponse? = null

    protected var cardDetail: CardDetailResponse? = null

    protected var egiftDetail: DetailEgiftResponse? = null

    //cache the file of the bill picture
    protected var receiptFile: File? = null

    protected var currencySymbols: DecimalFormatSymbols? = null

    /**
     * Stays empty until onViewCreated finds a transaction parcel, and also stays empty when that
     * transaction has no trxNo.
     */
    protected var transactionId: String = ""

    /**
     * True when the merchant brand matches an entry of brand_void_topup_disabled, ignoring case;
     * it then suppresses onVoidAvailable for transaction types 4 and 5.
     */
    private var hasBrandVoidTopup = false

    internal var receiptDialog: ReceiptBottomSheetDialog? = null

    /**
     * Each call starts a new print and adds a new observer. The observer is tied to
     * viewLifecycleOwner, so messages stop once the view is destroyed.
     */
    private fun observePrinterState(detailTransaction: TransactionDetailResponse) {
        printerViewModel.printTransactionDetail(
            transaction = detailTransaction,
            cardDetail = cardDetail,
            detailEgift = egiftDetail
        ).observe(viewLifecycleOwner, Observer {
            // Each of these three state types shows one message; any other state shows nothing.
            if (it is UiState.LoadingState) showMessage(getString(R.string.message_printer_connecting))
            if (it is UiState.ErrorState) showMessage(getString(R.string.message_error_printer_connect_failed))
            if (it is UiState.SuccessState) showMessage(getString(R.string.message_print_receipt_completed))
        })
    }

    open fun showTransactionDetail(detailTransaction: TransactionDetailResponse) {
    }

    open fun showEgiftDetail(detailEgift: DetailEgiftResponse) {
    }

    /**
     * Finds a view of this screen's layout; the view must exist.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /**
     * Animates the toolbar background back to translation 0 over 300 ms. setListener(null) clears
     * any listener a previous animation on the same view may have left.
     */
    fun hideToolbar() {
        requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground)
            .animate()
            .translationY(0F)
            .setDuration(300L)
            .setListener(null)
    }

    /**
     * Moves the toolbar background down by its own current height. Before layout that height is 0,
     * so the view does not move.
     */
    fun showToolbar() {
        requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground)
            .animate()
            .translationY(requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).height.toFloat())
            .setDuration(300L)
            .setListener(null)
    }

    open fun onPrintUnavailable() {
    }

    open fun onVoidAvailable() {
    }

    open fun onPrintAvailable() {
    }

    open fun onStatusAccepted() {
    }

    //region override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Retries the print for any result of the enable request, whatever resultCode is. Does
            // nothing if no transaction was loaded.
            REQUEST_CODE_ENABLE_BT -> transactionDetail?.let { observePrinterState(it) }

        }
    }
    //endregion

    //region override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the flag is set when the type branches there read it. If
        // there is no state, merchant or brand yet, the flag stays false.
        val disabledBrand = resources.getStringArray(R.array.brand_void_topup_disabled)
        hasBrandVoidTopup =
            detailTransactionViewModel.state.value?.merchant?.brand?.let { brand -> disabledBrand.filter { brand.equals(it, true) }.isNotEmpty() }
                ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the view model has no state or no currency yet.
        currencySymbols = detailTransactionViewModel.state.value?.currency?.createDecimalFormatSymbols()
        arguments?.let { bundle ->
            transactionDetail = bundle.getParcelable(EXTRA_TRANSACTION_DETAIL)
            egiftDetail = bundle.getParcelable(EXTRA_EGIFT_DETAIL)
            cardDetail = bundle.getParcelable(EXTRA_CARD_DETAIL)
            // The hooks run only when a transaction parcel is present; without one, none of them
            // is called.
            transactionDetail?.let { detailTransaction ->
                transactionId = detailTransaction.trxNo.orEmpty()
                showTransactionDetail(detailTransaction)
                // Only accepted transactions, in any case, get the status, print and type hooks. All
                // others get onPrintUnavailable.
                if ("accepted".equals(detailTransaction.trxStatus, true)) {
                    onStatusAccepted()
                    // Together with the calls in the branches below, every accepted type except 12
                    // and 13 gets onPrintAvailable twice, so overrides see a repeated call.
                    onPrintAvailable()
                    // branches follow the declaration position of the transaction type
                    when (detailTransaction.trxType?.ordinal) {
                        0, 3 -> {
                            onPrintAvailable()
                            onVoidAvailable()
                        }
                        4, 5 -> {
                            onPrintAvailable()
                            // Whether types 4 and 5 can be voided depends on the brand flag
                            // computed in onCreate.
                            if (!hasBrandVoidTopup) onVoidAvailable()
                        }
                        9, 10 -> {
                            onPrintAvailable()
                            onVoidAvailable()
                        }
                        12, 13 -> {
                        }
                        else -> {
                            onPrintAvailable()
                        }
                    }
                } else {
                    onPrintUnavailable()
                }
            }
            // The e-gift parcel is shown whether or not a transaction parcel was present.
            egiftDetail?.let { detailEgift -> showEgiftDetail(detailEgift) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    protected open fun captureReceipt() {
        // Does nothing when no installed app can handle the capture intent.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.resolveActivity(requireActivity().packageManager)?.let {
            // The name is bill- plus day, month, two-digit year, hour, minute and second. Two
            // captures in the same second therefore reuse one file, and createNewFile then just
            // returns false.
            val filename = "bill-" + SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(
                Date()
            )
            val billFile = File(requireActivity().filesDir, "$filename.png")
            billFile.createNewFile()
            // Stored before the camera starts so that later result handling can find the photo.
            this.receiptFile = billFile
            // Throws IllegalArgumentException unless a FileProvider with this authority is
            // configured to cover the app files directory.
            val photoUri = FileProvider.getUriForFile(
                requireActivity(),
                "${requireActivity().packageName}.ImageFileProvider",
                billFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
        }
    }

    protected open fun printReceipt() {
        // Without a loaded transaction, nothing is printed.
        transactionDetail?.let {
            // branches follow the declaration position of the printer type
            when (printerViewModel.getPrinterType().ordinal) {
                0 -> {
                    if (printerViewModel.isBluetoothEnabled()) {
                        observePrinterState(it)
                    } else {
                        // The print resumes in onActivityResult once the enable request returns.
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            REQUEST_CODE_ENABLE_BT
                        )
                    }
                }
                1 -> {
                    // This printer type prints without any Bluetooth check.
                    observePrinterState(it)
                }
                2 -> {
                    // Shows a toast instead of printing; ordinals outside 0 to 2 do nothing at
                    // all.
                    Toast.makeText(activity, getString(R.string.message_printer_disabled), Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
