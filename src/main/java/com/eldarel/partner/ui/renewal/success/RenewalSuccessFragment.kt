/*
 * Shows the outcome of a card renewal: it loads the transaction whose id comes in the arguments,
 * then the card named in that transaction, and fills text views from both. Transaction detail
 * arrives through viewModel.detailTransaction, and its cardNo is written to cardQuery, which
 * drives the cardDetail observer, so card data exists only after both loads. From the screen the
 * user can copy the transaction number, print a receipt, open a PIN sheet, or photograph a receipt
 * that is rotated, rewritten and uploaded as background work. Four receipt panels (prompt, in
 * progress, success, failed) are switched by fades and hides, and a visible failed panel blocks
 * the finish and close buttons.
 */
package com.eldarel.partner.ui.renewal.success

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
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.work.WorkInfo
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.printer.PrinterViewModel
import app.printer.SnapReceiptViewModel
import app.renewal.success.PinSubmitCallback
import app.renewal.success.RenewalStateObserver
import app.renewal.success.RenewalSuccessViewModel
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import app.model.UiState
import com.eldarel.partner.ui.common.dialog.ReceiptBottomSheetDialog
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.TadaPartnerApp
import id.tada.partner.R
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks so that the camera permission result, forwarded from
 * onRequestPermissionsResult, comes back to onPermissionsGranted or onPermissionsDenied.
 */
class RenewalSuccessFragment : BaseDialogFragment(R.layout.fragment_renewal_card_success),
    EasyPermissions.PermissionCallbacks {

    /**
     * Scoped to the host activity, so the photo file stored here by takePhoto is still readable
     * when onActivityResult runs.
     */
    val viewModel: RenewalSuccessViewModel by sharedViewModel()
    private val viewModelUploader: SnapReceiptViewModel by sharedViewModel()
    /**
     * Scoped to this fragment; its hasPrinterConfigured flag decides whether the print button is
     * shown at all.
     */
    private val printerViewModel: PrinterViewModel by viewModels()
    /**
     * Built on the first void-button click and reused afterwards, so onPinSubmitted is assigned
     * only once.
     */
    var receiptDialog: ReceiptBottomSheetDialog? = null

    private val application by inject<TadaPartnerApp>()

    /**
     * Stays empty until transaction detail loads, then holds trxNo; uploadReceipt sends whatever
     * value it holds at that moment.
     */
    var transactionId: String = ""
    private var transactionDetail: TransactionDetailResponse? = null
    private var cardDetail: CardDetailResponse? = null
    /**
     * Read once from the view model state's currency; null when that state or currency is absent,
     * and formatCurrency then receives null.
     */
    private var decimalSymbols: DecimalFormatSymbols? = null

    /**
     * Handles two unrelated request codes. For the camera, the photo file named in viewModel.file
     * is decoded, rotated and written back before upload; if decoding yields null, nothing is
     * shown and nothing is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val bitmap = viewModel.file?.let { BitmapFactory.decodeFile(it.absolutePath) }
            if (bitmap != null) {
                viewModel.file?.let { selectedFile ->
                    try {
                        val bitmapRotated = CoroutineUtils.rotateBitmap(bitmap)
                        if (bitmapRotated != null) {
                            // Overwrites the captured file in place, so the file handed to
                            // uploadReceipt holds the rotated JPEG data at quality 100.
                            val fileOut = FileOutputStream(selectedFile)
                            bitmapRotated.compress(Bitmap.CompressFormat.JPEG, 100, fileOut)
                            fileOut.flush()
                            fileOut.close()

                            uploadReceipt(selectedFile)
                        } else {
                            CoroutineUtils.displayMessage(this, getString(R.string.message_something_went_wrong))
                        }
                    } catch (e: Exception) {
                        CoroutineUtils.displayMessage(this, getString(R.string.message_something_went_wrong))
                        e.printStackTrace()
                    }
                }
            }
        }

        // Resumes the print started by the print button once the user has agreed to turn Bluetooth
        // on; a refusal does nothing.
        if (requestCode == REQUEST_BLUETOOTH_CODE && resultCode == Activity.RESULT_OK) {
            printReceipt()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions reads the results and calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken before the observers are attached so the total-payment formatting below can use
        // these symbols.
        decimalSymbols = viewModel.state.value?.currency?.createDecimalFormatSymbols()
        // Writing detailTrigger starts the transaction load; Bundle.getInt yields 0 when the key
        // is missing.
        arguments?.also { bundle ->
            viewModel.detailTrigger.value = bundle.getInt(ARG_TRANSACTION_ID)
        }

        // Loading shows the shared loader and every other result hides it; error results change
        // nothing else on screen.
        viewModel.detailTransaction.observe(viewLifecycleOwner, { result ->
            when (result) {
                is RemoteResult.Loading -> showLoading(this)
                else -> hideLoading(this)
            }

            when (result) {
                is RemoteResult.Success<*> -> {
                    transactionDetail = result.value as TransactionDetailResponse
                    AnalyticManager.getAnalytics2()
                        .logView(
                            viewName = "Renewal Success", data =
                            AnalyticManager.BundleMapper.transactionDetailBundle(transactionDetail)
                        )

                    transactionId = transactionDetail?.trxNo ?: ""
                    transactionDetail?.also { data ->
                        val datetime = data.trxTime?.let {
                            SimpleDateFormat(
                                "dd MMM yyyy - hh:mm aa",
                                Locale.getDefault()
                            ).format(it)
                        } ?: ""
                        requireView().findViewById<TextView>(ViewIds.textViewDatetime).text =
                            datetime
                        requireView().findViewById<TextView>(ViewIds.textViewTransactionId).text =
                            data.trxNo
                        requireView().findViewById<TextView>(ViewIds.textViewPhoneNumber).text =
                            CoroutineUtils.formatPhoneNumber(data.phone)
                        requireView().findViewById<TextView>(ViewIds.textViewTotalPayment).text =
                            CoroutineUtils.formatCurrency(
                                number = data.trxAmount,
                                decimalSeparator = decimalSymbols
                            )

                        // Setting cardQuery starts the card load observed below; with a null
                        // cardNo the card fields stay unfilled and printing passes a null
                        // cardDetail.
                        data.cardNo?.also {
                            viewModel.cardQuery.value = it
                        }
                    }
                }
                else -> {}
            }
        })

        // Both observers drive one loader, so a non-loading result here hides it even while the
        // transaction request is still loading.
        viewModel.cardDetail.observe(viewLifecycleOwner, { result ->
            when (result) {
                is RemoteResult.Loading -> showLoading(this)
                else -> hideLoading(this)
            }

            when (result) {
                is RemoteResult.Success<*> -> {
                    cardDetail = result.value as CardDetailResponse
                    cardDetail?.also { card ->
                        requireView().findViewById<TextView>(ViewIds.textViewProgram).text =
                            card.program?.programName
                        requireView().findViewById<TextView>(ViewIds.textViewProgrameName).text =
                            card.program?.programName
                        // Fills the input_next_bill pattern with the subscription end date using
                        // the full month name, or with an empty string when no end date exists.
                        requireView().findViewById<TextView>(ViewIds.textViewExpired).text =
                            String.format(
                                getString(R.string.input_next_bill),
                                card.subscription?.endDate?.let {
                                    SimpleDateFormat(
                                        "dd MMMM yyyy",
                                        Locale.getDefault()
                                    ).format(it)
                                } ?: ""
                            )
                        // Shows the masked number; if card or cardNumber is null the view text
                        // becomes null.
                        requireView().findViewById<TextView>(ViewIds.textViewCardNumber).text =
                            card.card?.cardNumber?.let { CoroutineUtils.maskCardNumber(it) }
                    }
                }
                else -> {}
            }
        })

        // Copies whatever the transaction-id view currently shows, so before detail loads it
        // copies the layout's initial text.
        requireView().findViewById<AppCompatButton>(ViewIds.buttonCopy).setOnClickListener {
            CoroutineUtils.copyText(
                this,
                requireView().findViewById<TextView>(ViewIds.textViewTransactionId).text.toString(),
                getString(R.string.message_copy_transaction_id)
            )
        }

        // The void button is shown on every visit, while the print button below appears only when
        // a printer is configured.
        requireView().findViewById<AppCompatButton>(ViewIds.buttonVoidTransaction).visibility =
            View.VISIBLE

        if (printerViewModel.hasPrinterConfigured) {
            requireView().findViewById<AppCompatButton>(ViewIds.buttonPrint).visibility =
                View.VISIBLE
        }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonPrint).setOnClickListener {
            // The printer type is read at click time, so a change in printer settings applies on
            // the next click.
            when (getPrinterViewModelOf(this).getPrinterType()) {
                PrinterViewModel.PrinterType.PRINTER_BLUETOOTH -> {
                    if (printerViewModel.isBluetoothEnabled()) {
                        printReceipt()
                    } else {
                        // With Bluetooth off, the system is asked to enable it and printing
                        // continues in onActivityResult under REQUEST_BLUETOOTH_CODE.
                        val enableBtIntent =
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(
                            enableBtIntent,
                            REQUEST_BLUETOOTH_CODE
                        )
                    }
                }
                PrinterViewModel.PrinterType.PRINTER_WIFI -> {
                    printReceipt()
                }
                PrinterViewModel.PrinterType.DISABLED -> {
                    Toast.makeText(
                        activity,
                        getString(R.string.message_printer_disabled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


        }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonVoidTransaction)
            .setOnClickListener {
                if (receiptDialog == null) {
                    receiptDialog = ReceiptBottomSheetDialog(
                        requireContext(),
                        R.style.CustomBottomSheetDialogTheme
                    ).apply {
                        // The callback receives this fragment; the companion's submitPin checks a
                        // PIN and observes the result with RenewalStateObserver on this view's
                        // lifecycle.
                        onPinSubmitted = PinSubmitCallback(this@RenewalSuccessFragment)
                    }
                }
                receiptDialog?.show()
            }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonFinish).setOnClickListener {
            // While the upload-failed panel is visible this button does nothing, so the user has
            // to retry or upload again before leaving.
            if (!isReceiptFailedVisible(this)) {
                activity?.finish()
            }
        }

        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose)
            .setOnClickListener {
                if (!isReceiptFailedVisible(this)) {
                    activity?.finish()
                }
            }

        // With camera permission, the photo flow starts at once; otherwise the rationale is shown
        // and a grant arrives later through onPermissionsGranted.
        requireView().findViewById<AppCompatButton>(ViewIds.buttonPhoto).setOnClickListener {
            val rationale =
                "${getString(R.string.permission_title_camera)}\n${getString(R.string.permission_desc_camera_snap_receipt)}"
            val perms = arrayOf(Manifest.permission.CAMERA)
            context?.also { context ->
                if (EasyPermissions.hasPermissions(context, *perms)) {
                    takePhotoOf(this@RenewalSuccessFragment)
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        rationale,
                        CAMERA_PERMISSION_REQUEST_CODE,
                        *perms
                    )
                }
            }
        }

        // Retry only brings back the prompt panel; a new photo is needed to upload again.
        requireView().findViewById<AppCompatButton>(ViewIds.buttonRetry).setOnClickListener {
            showReceiptPrompt(this@RenewalSuccessFragment)
        }
    }

    /**
     * Creates an empty file in the app's internal files directory and stores it in viewModel.file
     * before launching the camera, so onActivityResult knows where the camera wrote. The URI
     * authority is the package name plus ".ImageFileProvider", which FileProvider requires to
     * match a declared provider.
     */
    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val ctx = requireActivity()
        // When no camera app can handle the intent, the method returns without any message.
        if (takePictureIntent.resolveActivity(ctx.packageManager) != null) {
            // Timestamps have one-second resolution, so two photos taken in the same second share
            // a name; createNewFile then returns false and the existing file is reused.
            val timeStamp = SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "bill-$timeStamp"
            val storageDir = ctx.filesDir
            val imageFilePath = File(storageDir, "$imageFileName.png")
            imageFilePath.createNewFile()

            viewModel.file = imageFilePath

            val imageUri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".ImageFileProvider",
                imageFilePath
            )

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
        }
    }

    /**
     * Does nothing until transaction detail has loaded; cardDetail may still be null and is passed
     * as is. Each call observes the LiveData returned for this print job for the view's lifecycle
     * and reports connecting, failure or completion.
     */
    private fun printReceipt() {
        transactionDetail?.also { data ->
            getPrinterViewModelOf(this).printTransactionDetail(data, cardDetail)
                .observe(viewLifecycleOwner, { result ->
                    if (result is UiState.LoadingState) {
                        CoroutineUtils.displayMessage(this, getString(R.string.message_printer_connecting))
                    }

                    if (result is UiState.ErrorState) {
                        CoroutineUtils.displayMessage(this, getString(R.string.message_error_printer_connect_failed))
                    }

                    if (result is UiState.SuccessState) {
                        CoroutineUtils.displayMessage(this, getString(R.string.message_print_receipt_completed))
                    }
                })
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial leads to the app settings dialog; an ordinary denial leaves the
        // screen unchanged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only the camera request code is handled, so a later grant for any other code is ignored.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            takePhoto()
        }
    }

    private fun fadeIn(view: View) {
        // Setting alpha to 0 before making the view visible keeps it from flashing at full opacity
        // before the animation starts.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).duration = 300
        // A view has one shared property animator, so clearing the listener stops an earlier
        // fadeOut listener from setting this view GONE when the fade-in ends.
        view.animate().setListener(null)
    }

    private fun fadeOut(view: View) {
        view.animate().alpha(0f).duration = 300
        // The view remains VISIBLE during the 300 ms fade and becomes GONE only when the animation
        // ends.
        view.animate().setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }

    private fun hide(viewId: Int) {
        // Hides at once, with no animation, unlike fadeIn and fadeOut.
        requireView().findViewById<View>(viewId).visibility = View.GONE
    }

    /**
     * Shows the in-progress panel and fades out the failed one, then starts the upload under the
     * key "bill-images/" plus the file name, tagged with transactionId. Only SUCCEEDED and FAILED
     * change the screen; any other work state, including CANCELLED, leaves the in-progress panel
     * showing.
     */
    private fun uploadReceipt(file: File) {
        fadeIn(requireView().findViewById<View>(ViewIds.contentUploadReceiptProcess))
        hide(ViewIds.contentUploadReceipt)
        hide(ViewIds.contentUploadReceiptSuccess)
        fadeOut(requireView().findViewById<View>(ViewIds.contentUploadReceiptFailed))

        viewModelUploader.snapUpload("bill-images/${file.name}", file, transactionId)
            .observe(viewLifecycleOwner, { result ->
                when (result.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        showReceiptSuccess(this)
                        Toast.makeText(
                            context,
                            getString(R.string.message_upload_receipt_success),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    WorkInfo.State.FAILED -> {
                        showErrorMessage(
                            this,
                            getString(R.string.message_upload_receipt_failed)
                        )
                        // Showing the failed panel also blocks the finish and close buttons
                        // through isReceiptFailedVisible.
                        fadeIn(requireView().findViewById<View>(ViewIds.contentUploadReceiptFailed))
                        hide(ViewIds.contentUploadReceipt)
                        hide(ViewIds.contentUploadReceiptSuccess)
                        hide(ViewIds.contentUploadReceiptProcess)
                    }
                    else -> {
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Request codes differ from each other so the activity-result and permission callbacks can
     * tell camera, Bluetooth and permission results apart.
     */
    companion object {
        private const val ARG_TRANSACTION_ID = "EXTRA_TRANSACTION_ID"
        private const val REQUEST_BLUETOOTH_CODE = 100
        private const val CAMERA_REQUEST_CODE = 300
        private const val CAMERA_PERMISSION_REQUEST_CODE = 98

        /**
         * The companion functions take the fragment explicitly and reach members that are private
         * to the instance, such as printerViewModel, takePhoto, fadeIn and hide.
         */
        fun getViewModelOf(fragment: RenewalSuccessFragment): RenewalSuccessViewModel {
            return fragment.viewModel
        }

        fun getPrinterViewModelOf(fragment: RenewalSuccessFragment): PrinterViewModel {
            return fragment.printerViewModel
        }


        fun showLoading(fragment: RenewalSuccessFragment) {
            fragment.showLoader()
        }

        fun hideLoading(fragment: RenewalSuccessFragment) {
            fragment.dismissLoader()
        }

        fun isReceiptFailedVisible(fragment: RenewalSuccessFragment): Boolean {
            // Checks only VISIBLE; during a fadeOut the failed panel is still VISIBLE for its 300
            // ms, so finish and close stay blocked until the fade ends.
            return fragment.requireView().findViewById<View>(ViewIds.contentUploadReceiptFailed).visibility == View.VISIBLE
        }

        fun takePhotoOf(fragment: RenewalSuccessFragment) {
            fragment.takePhoto()
        }

        fun showReceiptPrompt(fragment: RenewalSuccessFragment) {
            // Fades in the prompt and hides the other three panels immediately, leaving one
            // receipt panel on screen.
            fragment.fadeIn(fragment.requireView().findViewById<View>(ViewIds.contentUploadReceipt))
            fragment.hide(ViewIds.contentUploadReceiptSuccess)
            fragment.hide(ViewIds.contentUploadReceiptProcess)
            fragment.hide(ViewIds.contentUploadReceiptFailed)
        }

        fun showReceiptSuccess(fragment: RenewalSuccessFragment) {
            fragment.fadeIn(fragment.requireView().findViewById<View>(ViewIds.contentUploadReceiptSuccess))
            fragment.hide(ViewIds.contentUploadReceipt)
            fragment.hide(ViewIds.contentUploadReceiptProcess)
            fragment.hide(ViewIds.contentUploadReceiptFailed)
        }

        fun showErrorMessage(fragment: RenewalSuccessFragment, message: String) {
            fragment.showMessage(message)
        }

        /**
         * Observes on the fragment's view lifecycle, so the observer is removed when the view is
         * destroyed.
         */
        fun submitPin(fragment: RenewalSuccessFragment, pin: String) {
            getViewModelOf(fragment).checkTerminalPin(pin)
                .observe(fragment.viewLifecycleOwner, RenewalStateObserver(fragment))
        }
    }

}
