/*
 * Shows the outcome of a finished redeem and fills its labels from the activity-shared
 * RedeemViewModel. From here the user can print, void, copy the transaction number, or photograph
 * a receipt for upload. The topUpResult observer stores the transaction number and fetches the
 * transaction detail, and printReceipt depends on that detail, so printing does nothing until the
 * fetch succeeds. The photo flow runs in this order: a camera permission check, then takePicture
 * stores a target file in viewModel.imageFile, then onActivityResult re-encodes that file, then
 * uploadReceipt switches between four receipt panels as the upload runs. Bluetooth printing may
 * first pass through the system enable dialog and then resumes in onActivityResult.
 */
package com.eldarel.partner.ui.redeem.redeemsuccess

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import app.printer.PrinterViewModel.PrinterType
import app.model.UiState
import app.datasource.remote.RemoteResult
import app.sku.ui.SkuDetailAdapter
import app.ui.decoration.InsetDividerDecoration
import com.eldarel.partner.ui.common.dialog.ReceiptBottomSheetDialog
import app.redeem.RedeemViewModel
import app.redeem.success.callbacks.RedeemSuccessObserver
import com.eldarel.partner.utils.NumericUtils
import com.eldarel.partner.utils.copyToClipboard
import com.eldarel.partner.utils.formatPhone
import com.eldarel.partner.utils.maskCard
import com.eldarel.partner.utils.resize
import com.eldarel.partner.utils.showMessage
import app.printer.PrinterViewModel
import app.printer.SnapReceiptViewModel
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_redeem_success.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class RedeemSuccessFragment(): BaseDialogFragment(R.layout.fragment_redeem_success), EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Request codes that tell apart the results routed back into onActivityResult and into the
         * EasyPermissions callbacks.
         */
        private const val BLUETOOTH_PRINT_REQUEST_CODE = 100
        private const val TAKE_PHOTO_REQUEST_CODE = 300

        private const val REQUEST_PERMISSION_CAMERA = 98
    }

    /**
     * Scoped to the activity, so this dialog reads the same partner info, top-up result, card
     * detail and imageFile as other fragments of that activity.
     */
    internal val viewModel by viewModels<RedeemViewModel>({ requireActivity() })
    /**
     * Scoped to this fragment alone, unlike the other two view models.
     */
    private val printerViewModel by viewModels<PrinterViewModel>()
    private val viewModelUploader by viewModels<SnapReceiptViewModel>({ requireActivity() })

    /**
     * Set from trxNo when topUpResult emits, and stays empty when trxNo is null; every receipt
     * upload sends it.
     */
    internal var transactionId  = ""
    /**
     * Null until the detail request answers; any non-Success result sets it back to null, and
     * printReceipt then returns silently.
     */
    internal var transactionDetail: TransactionDetailResponse? = null
    /**
     * Null when partner info or its currency is missing; it is passed as-is to the amount
     * formatter and the SKU adapter.
     */
    private var decimalFormatSymbols: DecimalFormatSymbols? = null
    /**
     * Built on the first void click and reused on later clicks, so its dismiss listener is
     * attached once.
     */
    internal var bottomSheetDialog: ReceiptBottomSheetDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled camera or a declined Bluetooth-enable request ends here, so declining
        // Bluetooth prints nothing.
        if (resultCode != Activity.RESULT_OK) return

        when(requestCode) {
            TAKE_PHOTO_REQUEST_CODE -> {
                // takePicture sets imageFile just before launching the camera; if it is missing,
                // the result is ignored.
                val imageFile = viewModel.imageFile ?: return

                // resize image
                val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return

                // Reads the same property, so the re-encoded image overwrites the photo file in
                // place.
                val destFile = viewModel.imageFile ?: return

                try {
                    // A null result from resize shows the generic error and skips the upload.
                    val result = bitmap.resize()
                    if (result != null) {
                        val outputStream = FileOutputStream(destFile)
                        result.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                        outputStream.close()

                        // The upload starts only after the stream is flushed and closed, so it
                        // sends a complete file.
                        uploadReceipt(destFile)
                    } else {
                        showMessage(getString(R.string.message_something_went_wrong))
                    }

                } catch (e: Exception) {
                    // A failed write shows the generic error and skips the upload.
                    showMessage(getString(R.string.message_something_went_wrong))
                    e.printStackTrace()
                }
            }
            BLUETOOTH_PRINT_REQUEST_CODE -> {
                // Reached only after the user agrees to turn Bluetooth on from the print button.
                printReceipt()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Partner info is read once and not observed, so the currency label (defaulting to "Rp")
        // and separators are fixed for this view.
        val partnerInfo = viewModel.partnerInfo.value
        val currency = partnerInfo?.getCurrencyLabel() ?: "Rp"
        decimalFormatSymbols = partnerInfo?.getCurrency()?.createDecimalFormatSymbols()

        // Each emission logs analytics and starts a new detail request with its own observer; the
        // latest answer wins transactionDetail.
        viewModel.topUpResult.observe(viewLifecycleOwner) {
            AnalyticManager.instance.logEvent(
                "Redeem Success",
                AnalyticManager.BundleMapper.topUpBundle(it))

            // keep the transaction detail for printing
            viewModel.getTransactionDetail(it.id).observe(viewLifecycleOwner) { detail ->
                transactionDetail = (detail as? RemoteResult.Success)?.value
            }

            // Builds the currency label, a space, then the amount formatted with the partner's
            // separators.
            textViewAmount.text = "$currency %s".format(NumericUtils.formatAmount(it.trxAmount, decimals = decimalFormatSymbols))
            textViewDatetime.text = it.trxTime?.let { date ->
                val dateFormat = SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault())
                dateFormat.format(date)
            }.orEmpty()
            textViewTransactionId.text = it.trxNo
            // Only the first bill number is shown; a null or empty list shows a dash.
            textViewBillNumber.text = it.metaData?.billNumber?.firstOrNull() ?: "-"
            textViewCardNumber.text = it.cardNo?.maskCard()
            transactionId = it.trxNo.orEmpty()

            // render sku items
            it.items?.let { items ->
                recyclerSkuItem.visibility = View.VISIBLE
                val skuDetailAdapter = SkuDetailAdapter(currency, decimalFormatSymbols)
                // Without a context the list stays empty even though it was already made visible.
                context?.let { nonNullContext ->
                    recyclerSkuItem.apply {
                        layoutManager = LinearLayoutManager(context)
                        ContextCompat.getDrawable(nonNullContext, R.drawable.separator)?.let { drawable ->
                            val divider = InsetDividerDecoration(drawable, 0)
                            addItemDecoration(divider)
                        }
                        skuDetailAdapter.items = items
                        adapter = skuDetailAdapter
                    }
                }
            }
        }
        // Balance shows its balanceName and Wallet its wallet field; any other instrument type
        // leaves the label unchanged.
        viewModel.selectedInstrument.observe(viewLifecycleOwner) {
            when(it) {
                is Balance -> labelBalance.text = it.balanceName
                is Wallet -> labelBalance.text = it.wallet
            }
        }
        viewModel.cardDetail.observe(viewLifecycleOwner) {
            textViewPhoneNumber.text = it.card?.phone.formatPhone()
            textViewProgram.text = it.program?.programName
        }

        // void trancation
        buttonVoidTransaction.visibility = View.VISIBLE
        buttonVoidTransaction.onClick {
            // The dialog hands the entered PIN to voidTransaction when it is dismissed.
            bottomSheetDialog = bottomSheetDialog ?: ReceiptBottomSheetDialog(
                requireContext(),
                R.style.CustomBottomSheetDialogTheme
            ).apply {
                onDismissListener = { pin -> voidTransaction(pin) }
            }
            bottomSheetDialog?.show()
        }

        // The print button is always shown. The click dispatches on the configured printer type.
        buttonPrint.visibility = View.VISIBLE
        buttonPrint.onClick {
            when(printerViewModel.getPrinterType()) {
                PrinterType.PRINTER_WIFI -> printReceipt()
                PrinterType.PRINTER_BLUETOOTH -> {
                    // With Bluetooth off, the system enable request is launched, and printing
                    // continues in onActivityResult under BLUETOOTH_PRINT_REQUEST_CODE.
                    if (printerViewModel.isBluetoothEnabled()) {
                        printReceipt()
                    } else {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(enableBtIntent, BLUETOOTH_PRINT_REQUEST_CODE)
                    }
                }
                PrinterType.DISABLED -> {
                    Toast.makeText(activity, getString(R.string.message_printer_disabled), Toast.LENGTH_SHORT).show()
                }
            }
        }
        buttonCopy.onClick {
            // Copies the shown text, which is trxNo or empty.
            copyToClipboard(
                textViewTransactionId.text.toString(),
                getString(R.string.message_copy_transaction_id)
            )
        }
        buttonFinish.onClick {
            // While the failed-upload panel is visible, finish is ignored until Retry hides that
            // panel.
            if (!isUploadFailedVisible()) {
                activity?.finish()
            }
        }

        buttonClose.onClick {
            if (!isUploadFailedVisible()) {
                activity?.finish()
            }
        }

        buttonPhoto.setOnClickListener {
            val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
            context?.let {
                // With permission already granted, the camera opens at once; otherwise the title
                // and description, joined by a newline, are shown as the rationale.
                if (EasyPermissions.hasPermissions(it, *cameraPermissions)) {
                    takePicture()
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        "${getString(R.string.permission_title_camera)}\n${getString(R.string.permission_desc_camera_snap_receipt)}",
                        REQUEST_PERMISSION_CAMERA,
                        *cameraPermissions
                    )
                }
            }
        }

        buttonRetry.onClick {
            // Retry only returns to the upload prompt; the user must take a new photo to upload
            // again.
            showUploadReceipt()
        }
    }

    /**
     * Nothing happens when no camera app can handle the intent. The file name has a seconds-level
     * timestamp, so two shots in the same second share one file, which createNewFile leaves in
     * place.
     */
    fun takePicture() {
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val activity = requireActivity()
        if (takePhotoIntent.resolveActivity(activity.packageManager) != null) {

            val timeStamp = SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "bill-${timeStamp}"

            val destination = File(requireActivity().filesDir, "$imageFileName.png")
            destination.createNewFile()
            viewModel.imageFile = destination

            // The authority is the package name followed by .ImageFileProvider; the camera writes
            // its output through this URI.
            val uri = FileProvider.getUriForFile(
                requireActivity(),
                "${requireActivity().packageName}.ImageFileProvider",
                destination
            )
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            startActivityForResult(takePhotoIntent, TAKE_PHOTO_REQUEST_CODE)
        }
    }

    /**
     * Each call adds another observer on a new print request; a null card detail is passed through
     * unchanged.
     */
    fun printReceipt() {
        val showDetail = viewModel.cardDetail.value
        val detail = transactionDetail ?: return

        printerViewModel.printTransactionDetail(detail, showDetail)
            .observe(viewLifecycleOwner) {
                // Only loading, error and success states produce a message; any other state is
                // ignored.
                if(it is UiState.LoadingState) {
                    showMessage(getString(R.string.message_printer_connecting))
                }
                if(it is UiState.ErrorState) {
                    showMessage(getString(R.string.message_error_printer_connect_failed))
                }
                if(it is UiState.SuccessState) {
                    showMessage(getString(R.string.message_print_receipt_completed))
                }
            }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A settings dialog appears only when a permission was permanently denied; an ordinary
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when(requestCode) {
            // Only the camera request is handled; after the grant, the photo flow continues as if
            // the button had been pressed.
            REQUEST_PERMISSION_CAMERA -> {
                takePicture()
            }
        }
    }

    /** Carries the fragment to an observer that fills in the transaction detail. */
    class TransactionDetailHolder(val fragment: RedeemSuccessFragment)

    /**
     * Receives the PIN typed into the bottom sheet.
     */
    internal fun voidTransaction(pin: String) {
        // The terminal PIN is checked first; RedeemSuccessObserver then voids the redeem.
        viewModel.checkTerminalPin(pin).observe(viewLifecycleOwner, RedeemSuccessObserver(this))
    }

    /**
     * The failed panel's visibility is the only guard that blocks the finish and close buttons.
     */
    private fun isUploadFailedVisible(): Boolean =
        contentUploadReceiptFailed.visibility == View.VISIBLE

    /**
     * Shows the upload prompt and hides the other three receipt panels, so exactly one panel is
     * visible.
     */
    private fun showUploadReceipt() {
        fadeIn(contentUploadReceipt)
        contentUploadReceiptSuccess.visibility = View.GONE
        contentUploadReceiptProcess.visibility = View.GONE
        contentUploadReceiptFailed.visibility = View.GONE
    }

    private fun showUploadSuccess() {
        fadeIn(contentUploadReceiptSuccess)
        contentUploadReceipt.visibility = View.GONE
        contentUploadReceiptProcess.visibility = View.GONE
        contentUploadReceiptFailed.visibility = View.GONE
    }

    /**
     * Starts from full transparency over 300 ms; clearing the listener keeps a running fadeOut's
     * GONE callback from being carried into this fade-in.
     */
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).setListener(null)
    }

    fun fadeOut(view: View) {
        // The view stays visible and clickable until the 300 ms fade ends; only then does it
        // become GONE.
        view.animate().alpha(0f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }

    // uploads the snapped receipt and reflects the upload state in the receipt section
    fun uploadReceipt(file: File) {
        // Switches to the progress panel. The failed panel is faded out rather than hidden at
        // once, so it still counts as visible for 300 ms.
        fadeIn(contentUploadReceiptProcess)
        contentUploadReceipt.visibility = View.GONE
        contentUploadReceiptSuccess.visibility = View.GONE
        fadeOut(contentUploadReceiptFailed)

        // The remote path is the bill-images folder plus the local file name, with the bill-
        // prefix and timestamp from takePicture.
        val path = "bill-images/${file.name}"
        viewModelUploader.snapUpload(path, file, transactionId).observe(viewLifecycleOwner) {
            // Only the final SUCCEEDED and FAILED states change the panels; during queued or
            // running states the progress panel stays.
            when (it.state) {
                WorkInfo.State.SUCCEEDED -> {
                    showUploadSuccess()
                    Toast.makeText(context, getString(R.string.message_upload_receipt_success), Toast.LENGTH_LONG).show()
                }
                // Showing the failed panel also blocks finish and close until the user retries.
                WorkInfo.State.FAILED -> {
                    showMessage(getString(R.string.message_upload_receipt_failed))
                    fadeIn(contentUploadReceiptFailed)
                    contentUploadReceipt.visibility = View.GONE
                    contentUploadReceiptSuccess.visibility = View.GONE
                    contentUploadReceiptProcess.visibility = View.GONE
                }
                else -> Unit
            }
        }
    }
}
