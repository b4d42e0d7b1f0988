/*
 * Shows the detail screen of a point top-up transaction and lets the user attach a photo of a
 * receipt to it. Loaded data arrives through showTransactionDetail, which fills the text views and
 * picks what to show: one of four receipt panels (form, in progress, failed, success) or the void
 * notice. The receipt path starts at the camera permission check and goes through captureReceipt
 * to onActivityResult, which shrinks the photo in place. From there it goes to uploadReceipt,
 * which watches the background upload's state and switches panels. Voiding goes through a cached
 * bottom sheet whose dismiss text is checked by the shared view model, and transactionId, set from
 * the loaded detail, is the key both the upload and the void call send.
 */
package com.eldarel.partner.ui.history.detail.topup

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.models.SkuItem
import app.sku.ui.SkuDetailAdapter
import app.ui.decoration.InsetDividerDecoration
import com.eldarel.partner.ui.common.dialog.ReceiptBottomSheetDialog
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import app.history.detail.DetailTransactionViewModel
import app.history.detail.TransactionDetailFragment
import app.printer.SnapReceiptViewModel
import app.history.detail.topup.TopUpStateObserver
import app.history.detail.topup.TopUpVoidObserver
import app.util.formatAmount
import com.eldarel.partner.utils.copyToClipboard
import com.eldarel.partner.utils.formatCardNumber as formatCard
import com.eldarel.partner.utils.formatPhone
import com.eldarel.partner.utils.resize
import id.tada.partner.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_detail_top_up_point.*
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class DetailTopUpPointFragment :
    TransactionDetailFragment(R.layout.fragment_detail_top_up_point), EasyPermissions.PermissionCallbacks {

    /**
     * Scoped to the host activity, so this fragment shares the instance and its state with the
     * activity, including the currency label read in showTransactionDetail.
     */
    val viewModel: DetailTransactionViewModel by viewModels({ requireActivity() })
    /**
     * Also activity-scoped; snapUpload returns an observable whose values carry the upload's
     * WorkInfo state.
     */
    private val viewModelUploader: SnapReceiptViewModel by viewModels({ requireActivity() })

    /**
     * The photo written to receiptFile is decoded, passed through resize, written back over the
     * same file as JPEG at quality 100, and only then uploaded. A missing or undecodable file does
     * nothing and shows no message; a null resize result or any exception while writing shows the
     * generic error message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 300 is the camera capture request
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            val file = receiptFile
            if (file != null) {
                val sourceBitmap = BitmapFactory.decodeFile(file.absolutePath)
                if (sourceBitmap != null) {
                    try {
                        val resized = sourceBitmap.resize()

                        if (resized != null) {
                            // use closes the stream even when compress throws, so the catch below
                            // never leaves the file handle open.
                            FileOutputStream(file).use { os ->
                                resized.compress(Bitmap.CompressFormat.JPEG, 100, os)
                                os.flush()
                            }
                            uploadReceipt(file)
                        } else {
                            showMessage(getString(R.string.message_something_went_wrong))
                        }
                    } catch (e: Exception) {
                        showMessage(getString(R.string.message_something_went_wrong))
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied here; without this the camera would not open after the user grants
        // access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarTadaTitle.text = getString(R.string.title_activity_detail_transaction)
        buttonCopy.setOnClickListener {
            // Copies the text the view currently shows, which showTransactionDetail sets from
            // trxNo.
            val transactionNumber = textViewTransactionId.text.toString()
            copyToClipboard(transactionNumber, getString(R.string.message_copy_transaction_id))
        }
        buttonClose.setOnClickListener {
            // Closes the whole host activity, not only this fragment.
            activity?.finish()
        }
        buttonVoidTransaction.setOnClickListener {
            showBottomSheet()
        }
        buttonPrint.setOnClickListener {
            printReceipt()
        }
        // The toolbar background moves with the content only while the offset is below its height.
        // With a 120 px background, scrollY 80 sets translationY to 80, while scrollY 200 leaves
        // the last value in place.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < viewToolbarBackground.height) {
                viewToolbarBackground.translationY = scrollY.toFloat()
            }
        })
        // On finger lift, the translation is compared with half the height using integer division.
        // With height 120, translationY 61 calls showToolbar and 60 calls hideToolbar, so exactly
        // one runs. Returning false leaves the touch unconsumed so the view still scrolls.
        scrollView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                if (viewToolbarBackground.translationY > viewToolbarBackground.height / 2) {
                    showToolbar()
                }
                if (viewToolbarBackground.translationY <= viewToolbarBackground.height / 2) {
                    hideToolbar()
                }
                return@setOnTouchListener false
            }
            false
        }

        buttonPhoto.setOnClickListener {
            // With the camera already allowed, capture starts at once. Otherwise the request uses
            // code 98, which onPermissionsGranted checks before starting the capture.
            val perms = arrayOf(Manifest.permission.CAMERA)
            context?.let {
                when {
                    EasyPermissions.hasPermissions(it, *perms) -> captureReceipt()
                    else ->
                        EasyPermissions.requestPermissions(
                            this,
                            getString(R.string.permission_title_camera)
                                .plus("\n")
                                .plus(getString(R.string.permission_desc_camera_snap_receipt)),
                            98,
                            *perms
                        )
                }
            }
        }

        buttonRetry.setOnClickListener {
            // Retry does not re-upload the old file; it brings back the upload form so a new photo
            // is taken.
            showUploadReceiptForm()
        }
    }

    override fun onPrintAvailable() {
        buttonPrint.visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        buttonVoidTransaction.visibility = View.VISIBLE
    }

    /**
     * Accepted style: blue gradient, success icon and limeade amount color. Without a context only
     * the status text changes.
     */
    override fun onStatusAccepted() {
        context?.let {
            rootView.background = ContextCompat.getDrawable(it, R.drawable.background_gradient_blue)
            viewToolbarBackground.background =
                it.getDrawable(R.drawable.background_gradient_blue)
            imageStatus.setImageDrawable(it.getDrawable(R.drawable.ic_img_success))
            textViewAmount.setTextColor(ContextCompat.getColor(it, R.color.limeade))
        }
        textViewStatus.text = getText(R.string.title_detail_top_up_success)
    }

    /**
     * Applies the failed-top-up style: red backgrounds, error icon, well_read amount color and the
     * failed status text.
     */
    override fun onPrintUnavailable() {
        context?.let {
            rootView.background = ContextCompat.getDrawable(it, R.drawable.background_gradient_red)
            viewToolbarBackground.background = it.getDrawable(R.drawable.background_toolbar_error)
            imageStatus.setImageDrawable(it.getDrawable(R.drawable.ic_img_error))
            textViewAmount.setTextColor(ContextCompat.getColor(it, R.color.well_read))
        }
        textViewStatus.text = getText(R.string.title_detail_top_up_failed)
    }

    /**
     * Only a permanent denial opens the app settings dialog; an ordinary denial does nothing, and
     * the photo button can ask again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // 98 is the camera permission request
        if (requestCode == 98) captureReceipt()
    }

    override fun showTransactionDetail(data: TransactionDetailResponse) {
        super.showTransactionDetail(data)
        // Kept for the upload and void calls; a missing number becomes an empty string.
        transactionId = data.trxNo ?: ""

        // Falls back to Rp when the shared state or its label is null.
        val currency = viewModel.state.value?.currencyLabel ?: "Rp"

        // For example, currency Rp and a formatted amount of 10.000 give Rp 10.000; trim drops the
        // space left at either end when one side is blank.
        textViewAmount.text = String.format(
            "$currency %s",
            data.trxAmount.formatAmount(currencySymbols)
        ).trim()
        labelBalance.text = data.walletName
        // 12-hour clock with AM/PM marker in the device locale; a null time shows an empty string.
        textViewDatetime.text = data.trxTime?.run {
            SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(this)
        } ?: ""
        textViewTransactionId.text = data.trxNo
        textViewPhoneNumber.text = data.phone.formatPhone()
        // Only the first bill number is shown; a missing or empty list shows a dash.
        textViewBillNumber.text = data.metaData?.billNumber?.firstOrNull() ?: "-"
        textViewProgram.text = data.rewards?.name
        textViewCardNumber.text = data.cardNo?.formatCard()

        // A non-empty receipt URL is treated as an upload already done, so the success panel
        // replaces the upload form.
        if (data.metaData?.snapReceiptUrl.isNullOrEmpty()) {
            contentUploadReceipt.visibility = View.VISIBLE
            contentUploadReceiptSuccess.visibility = View.GONE
        } else {
            contentUploadReceipt.visibility = View.GONE
            contentUploadReceiptSuccess.visibility = View.VISIBLE
        }

        // Only when another transaction voided this one does the link appear. It opens a new
        // detail screen with that id under the TRANSACTION_ID extra.
        data.voidByTransactionId?.let { voidTransactionId ->
            buttonShowTransaction.visibility = View.VISIBLE
            buttonShowTransaction.setOnClickListener {
                val toTransaction = Intent(activity, DetailTransactionActivity::class.java).apply {
                    this.putExtra("TRANSACTION_ID", voidTransactionId)
                }
                startActivity(toTransaction)
            }
        }

        // For a status containing void in any case, the reference is the first space-separated
        // token holding trx_no:, with that prefix removed; VOID trx_no:ABC123 gives ABC123. Only
        // when such a token exists is the void notice shown and every receipt panel hidden.
        data.trxStatus?.let { trxStatus ->
            if (trxStatus.contains("void", ignoreCase = true)) {
                val splitStatus = trxStatus.split(" ")
                val referenceTransaction = splitStatus
                    .filter { it.contains("trx_no:") }
                    .firstOrNull()
                    ?.replace("trx_no:", "")

                if (referenceTransaction != null) {
                    textViewVoidDesc.text =
                        String.format(getString(R.string.template_void_by_transaction, referenceTransaction))
                    contentVoidTransaction.visibility = View.VISIBLE
                    contentUploadReceipt.visibility = View.GONE
                    contentUploadReceiptSuccess.visibility = View.GONE
                    contentUploadReceiptProcess.visibility = View.GONE
                    contentUploadReceiptFailed.visibility = View.GONE
                }
            }
        }

        // A null item list returns here, leaving the SKU list's visibility unchanged.
        val itemsSku = data.items?.map { SkuItem(it) } ?: return
        val adapter = SkuDetailAdapter(currency, currencySymbols)

        recyclerSkuItem.visibility = View.VISIBLE
        // Without a context nothing is attached, although the list has already been made visible.
        context?.let {
            recyclerSkuItem.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val drawable = ContextCompat.getDrawable(it, R.drawable.separator)
            if (drawable != null) {
                val decorator = InsetDividerDecoration(drawable, 0)
                recyclerSkuItem.addItemDecoration(decorator)
            }
            adapter.setItems(itemsSku)
            recyclerSkuItem.adapter = adapter
        }
    }

    /**
     * Starting from zero alpha makes the fade show even if the view was already visible. Clearing
     * the listener matters because a view reuses one property animator, so a pending fade-out
     * listener would otherwise set the view GONE when this fade-in ends.
     */
    fun fadeInView(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE

        view.animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(null)
    }

    /**
     * The view keeps its space during the 300 ms fade and is set GONE only when the animation
     * ends.
     */
    fun fadeOutView(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
    }

    /**
     * Shows the in-progress panel, then uploads the file under bill-images/ with its own name,
     * tied to transactionId. The observer lives as long as the view, so each call adds another
     * one. SUCCEEDED shows the success panel, FAILED shows a message and the failed panel, and any
     * other state leaves the panels as they are.
     */
    fun uploadReceipt(file: File) {
        val viewProcess = contentUploadReceiptProcess
        fadeInView(viewProcess)
        contentUploadReceipt.visibility = View.GONE
        contentUploadReceiptSuccess.visibility = View.GONE

        val viewFailed = contentUploadReceiptFailed
        fadeOutView(viewFailed)

        val path = "bill-images/${file.name}"
        viewModelUploader.snapUpload(path, file, transactionId)
            .observe(viewLifecycleOwner, Observer { result ->
                when (result.state) {
                    WorkInfo.State.SUCCEEDED -> showReceiptSuccess()
                    WorkInfo.State.FAILED -> {
                        showMessage(getString(R.string.message_upload_receipt_failed))

                        val viewFailed = contentUploadReceiptFailed
                        fadeInView(viewFailed)
                        contentUploadReceipt.visibility = View.GONE
                        contentUploadReceiptSuccess.visibility = View.GONE
                        contentUploadReceiptProcess.visibility = View.GONE
                    }
                    else -> {}
                }
            })
    }

    /**
     * Each dismiss of the bottom sheet passes its text here. The check result goes to a new
     * TopUpStateObserver bound to this fragment and the view lifecycle.
     */
    internal fun observeErrorMessage(message: String) {
        viewModel.checkTerminalPin(message).observe(viewLifecycleOwner, TopUpStateObserver(this))
    }

    /**
     * Switches to the success panel before showing the long toast.
     */
    private fun showReceiptSuccess() {
        showReceiptUpload()
        Toast.makeText(context, getString(R.string.message_upload_receipt_success), Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Fades in the success panel and hides the other three at once, so only one receipt panel is
     * visible.
     */
    private fun showReceiptUpload() {
        val viewSuccess = contentUploadReceiptSuccess
        fadeInView(viewSuccess)

        contentUploadReceipt.visibility = View.GONE
        contentUploadReceiptProcess.visibility = View.GONE
        contentUploadReceiptFailed.visibility = View.GONE
    }

    /**
     * Same switch as showReceiptUpload, but bringing back the upload form.
     */
    private fun showUploadReceiptForm() {
        val viewUpload = contentUploadReceipt
        fadeInView(viewUpload)

        contentUploadReceiptSuccess.visibility = View.GONE
        contentUploadReceiptProcess.visibility = View.GONE
        contentUploadReceiptFailed.visibility = View.GONE
    }

    /**
     * The dialog is built once and cached in receiptDialog, so its dismiss listener is set a
     * single time and later taps reopen the same dialog.
     */
    private fun showBottomSheet() {
        if (receiptDialog == null) {
            val dialog = ReceiptBottomSheetDialog(
                requireContext(), R.style.CustomBottomSheetDialogTheme
            )
            receiptDialog = dialog
            dialog.onDismissListener = { observeErrorMessage(it) }
        }
        receiptDialog?.show()
    }

    /**
     * Sends transactionId as last set by showTransactionDetail; the result goes to a
     * TopUpVoidObserver bound to this fragment and the view lifecycle.
     */
    internal fun observeVoidResult() {
        viewModel.voidTransaction(transactionId).observe(viewLifecycleOwner, TopUpVoidObserver(this))
    }

    companion object
}
