/*
 * Shows the detail of a point-redemption transaction and lets the user attach a photographed
 * receipt to it. showTransactionDetail fills the text views, the SKU list and the receipt and void
 * panels from the response. The status callbacks restyle the screen and reveal the print and void
 * buttons. The receipt path runs from the photo button through the camera permission check to
 * captureReceipt; onActivityResult then re-encodes the image in receiptFile, and uploadReceipt
 * sends it while switching among four receipt panels as the WorkInfo state changes. verifyPin and
 * observeVoidTransaction are public, and the void call depends on the transactionId stored when
 * the detail was shown.
 */
package com.eldarel.partner.ui.history.detail.redeemegift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import app.model.TransactionType
import com.eldarel.partner.models.SkuItem
import app.sku.ui.SkuDetailAdapter
import app.ui.decoration.InsetDividerDecoration
import com.eldarel.partner.ui.common.dialog.ReceiptBottomSheetDialog
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import app.history.detail.DetailTransactionViewModel
import app.history.detail.TransactionDetailFragment
import app.printer.SnapReceiptViewModel
import app.history.detail.maskingPhoneNumber
import app.history.detail.redeemegift.RedeemPointPinHandler
import app.history.detail.redeemegift.RedeemPointStateObserver
import app.history.detail.redeemegift.RedeemPointVoidObserver
import app.helper.common.view.ext.copyText as copyToClipboard
import app.shared.view.common.ext.showToast
import app.util.formatAmount as toCurrencyFormat
import com.eldarel.partner.utils.maskCardNo as maskingCardNumber
import com.eldarel.partner.utils.resize as prepareForUpload
import id.tada.partner.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class DetailRedeemPointFragment :
    TransactionDetailFragment(R.layout.fragment_detail_redeem_point), EasyPermissions.PermissionCallbacks {

    /**
     * Both view models are scoped to the hosting activity, so they are shared with any other
     * fragment of that activity that asks the same way, and they outlive this fragment's view.
     */
    val viewModel: DetailTransactionViewModel by viewModels({ requireActivity() })
    private val viewModelUploader: SnapReceiptViewModel by viewModels({ requireActivity() })

    /**
     * Acts only on a successful result for request code 300. A cancelled capture, a null
     * receiptFile or a file that BitmapFactory cannot decode does nothing at all and shows no
     * message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            receiptFile
                ?.let { BitmapFactory.decodeFile(it.absolutePath) }
                ?.let { bitmap ->
                    receiptFile?.let { file ->
                        try {
                            // Overwrite the captured photo with the processed bitmap before uploading
                            bitmap.prepareForUpload()?.let { image ->
                                FileOutputStream(file).use { out ->
                                    image.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                    out.flush()
                                }
                                // The upload starts only after the use block has closed the
                                // stream, so the file on disk already holds the whole re-encoded
                                // JPEG at quality 100.
                                uploadReceipt(file)
                            } ?: let {
                                // When prepareForUpload returns null, the generic error is shown
                                // and nothing is uploaded.
                                showToast(getString(R.string.message_something_went_wrong))
                            }
                        } catch (e: Exception) {
                            // A failed write or an exception thrown while starting the upload ends
                            // here with the same generic message as a null image.
                            showToast(getString(R.string.message_something_went_wrong))
                            e.printStackTrace()
                        }
                    }
                }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions routes the result to onPermissionsGranted or
        // onPermissionsDenied below. Without this call neither callback fires.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewById<TextView>(ViewIds.toolbarTadaTitle).text =
            getString(R.string.title_activity_detail_transaction)
        findViewById<AppCompatButton>(ViewIds.buttonCopy).onClick {
            copyToClipboard(findViewById<TextView>(ViewIds.textViewTransactionId), getString(R.string.message_copy_transaction_id))
        }

        findViewById<AppCompatImageButton>(ViewIds.buttonClose).onClick {
            activity?.finish()
        }

        // The void button does not void anything itself; it only opens the PIN dialog through
        // showReceiptDialog.
        findViewById<AppCompatButton>(ViewIds.buttonVoidTransaction).onClick {
            showReceiptDialog()
        }

        findViewById<AppCompatButton>(ViewIds.buttonPrint).onClick {
            printReceipt()
        }

        findViewById<NestedScrollView>(ViewIds.scrollView).apply {
            // The toolbar background follows the scroll until it is scrolled past its own height
            setOnScrollChangeListener { _: NestedScrollView?, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY < this@DetailRedeemPointFragment.findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).height) {
                    // The toolbar background moves down one pixel per pixel scrolled while scrollY
                    // is below its height. For example, with a 200 px toolbar, a scroll to 150
                    // sets translationY to 150.
                    this@DetailRedeemPointFragment.findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY =
                        scrollY.toFloat()
                }
            }
            // Returning false for every event leaves scrolling and flinging to the
            // NestedScrollView itself; this listener only reacts to the release.
            setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_UP) {
                    // On finger release the toolbar snaps. If it has moved past half its height
                    // (integer division, so a height of 200 gives 100) it hides, otherwise it
                    // shows. ACTION_UP still goes on to the scroll view.
                    if (this@DetailRedeemPointFragment.findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY > (this@DetailRedeemPointFragment.findViewById<ConstraintLayout>(
                            ViewIds.viewToolbarBackground
                        ).height / 2)
                    ) {
                        hideToolbar()
                    }

                    if (this@DetailRedeemPointFragment.findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY <= (this@DetailRedeemPointFragment.findViewById<ConstraintLayout>(
                            ViewIds.viewToolbarBackground
                        ).height / 2)
                    ) {
                        // A translation exactly at half, such as 100 of a 200 px toolbar, counts
                        // as showing, because this check uses <=.
                        showToolbar()
                    }
                    return@setOnTouchListener false
                }
                false
            }
        }

        // The camera permission is checked on each tap. If it is already granted, capture starts
        // at once. Otherwise the request with code 98 is answered through onPermissionsGranted or
        // onPermissionsDenied.
        findViewById<AppCompatButton>(ViewIds.buttonPhoto).setOnClickListener {
            val perms = arrayOf(android.Manifest.permission.CAMERA)
            // With no attached context the tap is ignored.
            context?.let {
                if (EasyPermissions.hasPermissions(it, *perms)) {
                    captureReceipt()
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.permission_title_camera)
                                + "\n" + getString(R.string.permission_desc_camera_snap_receipt),
                        REQUEST_PERMISSION_CAMERA,
                        *perms
                    )
                }
            }
        }

        // Retry does not resend the earlier file; it returns to the upload prompt panel so that a
        // new photo can be taken.
        findViewById<AppCompatButton>(ViewIds.buttonRetry).onClick {
            showUploadingReceipt()
        }
    }

    /**
     * Success look: a blue gradient, the default toolbar, the success icon and an orange amount,
     * with the success status text.
     */
    override fun onStatusAccepted() {
        context?.apply {
            findViewById<ConstraintLayout>(ViewIds.rootView).background =
                ContextCompat.getDrawable(this, R.drawable.background_gradient_blue)
            findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).background =
                getDrawable(R.drawable.background_toolbar_default)
            findViewById<AppCompatImageView>(ViewIds.imageStatus).setImageDrawable(
                getDrawable(
                    R.drawable.ic_img_success
                )
            )
            findViewById<TextView>(ViewIds.textViewAmount).setTextColor(
                ContextCompat.getColor(this, R.color.blaze_orange)
            )
        }
        findViewById<TextView>(ViewIds.textViewStatus).text =
            getText(R.string.title_detail_redeem_wallet_success)
    }

    /**
     * This callback paints the error look (a red gradient, the error toolbar and icon, the
     * well_read amount colour) and sets the failed status text.
     */
    override fun onPrintUnavailable() {
        context?.apply {
            findViewById<ConstraintLayout>(ViewIds.rootView).background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.background_gradient_red)
            findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).background =
                getDrawable(R.drawable.background_toolbar_error)
            findViewById<AppCompatImageView>(ViewIds.imageStatus).setImageDrawable(
                requireActivity().getDrawable(
                    R.drawable.ic_img_error
                )
            )
            findViewById<TextView>(ViewIds.textViewAmount).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.well_read
                )
            )
        }
        findViewById<TextView>(ViewIds.textViewStatus).text =
            getText(R.string.title_detail_redeem_wallet_failed)
    }

    /**
     * Nothing in this fragment hides the print button again, so once shown it stays visible for
     * this view.
     */
    override fun onPrintAvailable() {
        findViewById<AppCompatButton>(ViewIds.buttonPrint).visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        findViewById<AppCompatButton>(ViewIds.buttonVoidTransaction).visibility = View.VISIBLE
    }

    /**
     * Only a permanent denial leads anywhere, to the app settings dialog. A plain denial leaves
     * the screen unchanged, and the next tap asks again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Only the camera request code 98 starts a capture; any other code is ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            REQUEST_PERMISSION_CAMERA -> captureReceipt()
        }
    }

    override fun showTransactionDetail(transaction: TransactionDetailResponse) {
        super.showTransactionDetail(transaction)
        // transactionId is kept for uploadReceipt and observeVoidTransaction, so those rely on
        // this method having run first.
        transactionId = transaction.trxNo ?: ""
        // Falls back to "Rp" when the view model has no state yet or its state has no label.
        val currencyLabel = viewModel.state.value?.currencyLabel ?: "Rp"
        findViewById<TextView>(ViewIds.textViewAmount).apply {
            // The text is the currency label, one space, then the amount formatted with
            // currencySymbols.
            text = String.format(
                currencyLabel + " %s",
                transaction.trxAmount.toCurrencyFormat(currencySymbols)
            )
        }

        findViewById<TextView>(ViewIds.labelBalance).text = transaction.walletName
        // The pattern uses a 12-hour clock with an AM/PM marker in the device locale. A null
        // trxTime leaves the text empty.
        findViewById<TextView>(ViewIds.textViewDatetime).text = transaction.trxTime?.let {
            SimpleDateFormat(
                "dd MMM yyyy - hh:mm aa",
                Locale.getDefault()
            ).format(it)
        } ?: ""
        findViewById<TextView>(ViewIds.textViewTransactionId).text = transaction.trxNo
        findViewById<TextView>(ViewIds.textViewPhoneNumber).text =
            transaction.phone.maskingPhoneNumber()
        // Only the first bill number is shown; a null or empty list shows "-".
        findViewById<TextView>(ViewIds.textViewBillNumber).text =
            transaction.metaData?.billNumber?.firstOrNull() ?: "-"
        findViewById<TextView>(ViewIds.textViewProgram).text = cardDetail?.program?.programName
        findViewById<TextView>(ViewIds.textViewCardNumber).text =
            transaction.cardNo?.maskingCardNumber()

        val receiptUrl = transaction.metaData?.snapReceiptUrl
        // A null or empty receipt URL means no receipt is stored yet, so the upload prompt shows;
        // otherwise the success panel shows. The processing and failed panels are not touched
        // here.
        if (receiptUrl.isNullOrEmpty()) {
            findViewById<View>(ViewIds.contentUploadReceipt).visibility = View.VISIBLE
            findViewById<View>(ViewIds.contentUploadReceiptSuccess).visibility = View.GONE
        } else {
            findViewById<View>(ViewIds.contentUploadReceipt).visibility = View.GONE
            findViewById<View>(ViewIds.contentUploadReceiptSuccess).visibility = View.VISIBLE
        }

        // When another transaction voided this one, a button opens that transaction's detail in a
        // new DetailTransactionActivity, passing its id as an Int under TRANSACTION_ID.
        transaction.voidByTransactionId?.toInt()?.let { voidTransactionId ->
            findViewById<AppCompatButton>(ViewIds.buttonShowTransaction).visibility = View.VISIBLE
            findViewById<AppCompatButton>(ViewIds.buttonShowTransaction).onClick {
                startActivity(Intent(activity, DetailTransactionActivity::class.java).apply {
                    putExtra("TRANSACTION_ID", voidTransactionId)
                })
            }
        }

        // A voided transaction carries the voiding transaction number as "trx_no:<number>" in its status
        if (transaction.trxStatus?.contains(TransactionType.VOID.code, true) == true) {
            // Example: a status that contains the void code (matched ignoring case) plus the token
            // "trx_no:12345" is split on spaces; that token becomes "12345" and fills the
            // template. Without such a token nothing below runs, and the receipt panels set above
            // stay as they are.
            val split = transaction.trxStatus.split(" ")
            split.filter { it.contains("trx_no:") }.firstOrNull()?.replace("trx_no:", "")?.let {
                findViewById<TextView>(ViewIds.textViewVoidDesc).text =
                    String.format(getString(R.string.template_void_by_transaction, it))
                findViewById<View>(ViewIds.contentVoidTransaction).visibility = View.VISIBLE
                // A voided transaction hides all four receipt panels, so no receipt can be
                // attached to it.
                findViewById<View>(ViewIds.contentUploadReceipt).visibility = View.GONE
                findViewById<View>(ViewIds.contentUploadReceiptSuccess).visibility = View.GONE
                findViewById<View>(ViewIds.contentUploadReceiptProcess).visibility = View.GONE
                findViewById<View>(ViewIds.contentUploadReceiptFailed).visibility = View.GONE
            }
        }

        // Null items leave the recycler as the layout defines it; an empty list still makes it
        // visible, with no rows.
        transaction.items?.let { it ->
            val skus = it.map { item -> SkuItem(item) }
            findViewById<RecyclerView>(ViewIds.recyclerSkuItem).visibility = View.VISIBLE
            val adapter = SkuDetailAdapter(currencyLabel, currencySymbols)
            // With no context attached, the recycler is made visible but gets no layout manager or
            // adapter.
            context?.apply ctx@{
                findViewById<RecyclerView>(ViewIds.recyclerSkuItem).apply {
                    layoutManager = LinearLayoutManager(this@ctx, RecyclerView.VERTICAL, false)
                    // The separator drawable becomes a divider with an inset of 0. If the drawable
                    // cannot be loaded, the list has no dividers.
                    ContextCompat.getDrawable(this@ctx, R.drawable.separator)?.let {
                        val dividerItemDecoration = InsetDividerDecoration(it, 0)
                        findViewById<RecyclerView>(ViewIds.recyclerSkuItem).addItemDecoration(
                            dividerItemDecoration
                        )
                    }
                }
                adapter.setItems(skus)
                findViewById<RecyclerView>(ViewIds.recyclerSkuItem).adapter = adapter
            }
        }
    }

    /**
     * The view starts at alpha 0 and fades to fully opaque over 300 ms. Clearing the listener
     * stops a fadeOut still attached to this view's animator from setting the view GONE when this
     * animation ends.
     */
    private fun View.fadeIn() {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(300L).setListener(null)
    }

    /**
     * The view becomes GONE only once the 300 ms fade has ended. Its alpha stays 0, and fadeIn
     * resets it.
     */
    private fun View.fadeOut() {
        animate().alpha(0f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
    }

    /**
     * The prompt and success panels hide at once, while the processing panel fades in and the
     * failed panel fades out.
     */
    private fun uploadReceipt(file: File) {
        findViewById<View>(ViewIds.contentUploadReceiptProcess).fadeIn()
        findViewById<View>(ViewIds.contentUploadReceipt).visibility = View.GONE
        findViewById<View>(ViewIds.contentUploadReceiptSuccess).visibility = View.GONE
        findViewById<View>(ViewIds.contentUploadReceiptFailed).fadeOut()

        // The storage key is the file's own name under the bill-images/ prefix.
        val keyPath = "bill-images/" + file.name
        // The observer is bound to viewLifecycleOwner. States other than SUCCEEDED and FAILED
        // (enqueued, running, blocked, cancelled) change nothing, so the processing panel stays
        // until one of those two arrives.
        viewModelUploader.snapUpload(keyPath, file, transactionId).observe(viewLifecycleOwner, {
            when (it.state) {
                WorkInfo.State.SUCCEEDED -> {
                    showUploadSuccess()
                    Toast.makeText(
                        context,
                        getString(R.string.message_upload_receipt_success),
                        Toast.LENGTH_LONG
                    ).show()
                }
                WorkInfo.State.FAILED -> {
                    showMessage(getString(R.string.message_upload_receipt_failed))
                    findViewById<View>(ViewIds.contentUploadReceiptFailed).fadeIn()
                    findViewById<View>(ViewIds.contentUploadReceipt).visibility = View.GONE
                    findViewById<View>(ViewIds.contentUploadReceiptSuccess).visibility = View.GONE
                    findViewById<View>(ViewIds.contentUploadReceiptProcess).visibility = View.GONE
                }
                else -> Unit
            }
        })
    }

    private fun showReceiptDialog() {
        // The dialog is built once and reused on later taps. Its PIN handler is given this
        // fragment.
        if (receiptDialog == null) {
            val context = requireContext()
            receiptDialog = ReceiptBottomSheetDialog(
                context,
                R.style.CustomBottomSheetDialogTheme
            ).apply {
                onPinSubmitted = RedeemPointPinHandler(this@DetailRedeemPointFragment)
            }
        }
        receiptDialog?.show()
    }

    /**
     * Like showUploadSuccess, this fades in one receipt panel and hides the other three at once,
     * leaving a single receipt panel visible.
     */
    private fun showUploadingReceipt() {
        findViewById<View>(ViewIds.contentUploadReceipt).fadeIn()
        findViewById<View>(ViewIds.contentUploadReceiptSuccess).visibility = View.GONE
        findViewById<View>(ViewIds.contentUploadReceiptProcess).visibility = View.GONE
        findViewById<View>(ViewIds.contentUploadReceiptFailed).visibility = View.GONE
    }

    private fun showUploadSuccess() {
        findViewById<View>(ViewIds.contentUploadReceiptSuccess).fadeIn()
        findViewById<View>(ViewIds.contentUploadReceipt).visibility = View.GONE
        findViewById<View>(ViewIds.contentUploadReceiptProcess).visibility = View.GONE
        findViewById<View>(ViewIds.contentUploadReceiptFailed).visibility = View.GONE
    }

    /**
     * Each call observes a new LiveData result from the terminal PIN check, with a new
     * RedeemPointStateObserver given this fragment.
     */
    fun verifyPin(pin: String) {
        viewModel.checkTerminalPin(pin)
            .observe(viewLifecycleOwner, RedeemPointStateObserver(this))
    }

    fun observeVoidTransaction() {
        // Uses the transactionId stored by showTransactionDetail. Each call starts a new void
        // request with its own observer.
        viewModel.voidTransaction(transactionId)
            .observe(viewLifecycleOwner, RedeemPointVoidObserver(this))
    }

    companion object {
        /**
         * 300 is matched in onActivityResult for the camera capture. 98 is used both when
         * requesting the camera permission and in onPermissionsGranted, so the two codes must stay
         * distinct.
         */
        private const val REQUEST_CAPTURE_IMAGE = 300
        private const val REQUEST_PERMISSION_CAMERA = 98
    }
}
