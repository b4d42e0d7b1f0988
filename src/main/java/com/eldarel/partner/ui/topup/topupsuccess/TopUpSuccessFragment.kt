/*
 * Shows the outcome of a finished top-up from a TopUpBalanceResponse passed in the arguments, and
 * offers void, print, copy, close and receipt-photo upload. onCreate settles whether void is
 * allowed before onViewCreated fills the views. onViewCreated also starts the transaction-detail
 * fetch, whose result is cached for printing. A photo goes through capturePhoto, the camera app,
 * then onActivityResult, which rewrites the file and uploads it. The file reaches onActivityResult
 * through the activity-scoped TopUpViewModel, and upload progress switches among four receipt
 * panels.
 */
package com.eldarel.partner.ui.topup.topupsuccess

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.common.android.util.ext.asCenteredCardNumber
import com.common.android.util.ext.asPhoneNumber
import com.common.android.util.ext.copyToClipboard
import com.common.android.util.ext.formatAmount
import com.common.android.util.ext.getRightOrientation
import com.common.android.util.ext.showToastMessage
import com.eldarel.partner.TadaPartnerApp
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import app.model.UiState
import app.sku.ui.SkuDetailAdapter
import app.ui.decoration.InsetDividerDecoration
import com.eldarel.partner.ui.common.dialog.ReceiptBottomSheetDialog
import app.topup.viewmodel.TopUpViewModel
import app.topup.success.observer.TrxVoidObserver
import app.printer.PrinterViewModel
import app.printer.SnapReceiptViewModel
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_top_up_success.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements PermissionCallbacks so that EasyPermissions can route camera permission outcomes back
 * to onPermissionsGranted and onPermissionsDenied.
 */
class TopUpSuccessFragment : BaseDialogFragment(R.layout.fragment_top_up_success),
    EasyPermissions.PermissionCallbacks {
  /**
   * Scoped to the host activity, so receiptFile survives the round trip to the camera app.
   */
  internal val viewModel: TopUpViewModel by viewModels({ requireActivity() })
  private val printerViewModel: PrinterViewModel by viewModels()
  private val viewModelUploader: SnapReceiptViewModel by viewModels({ requireActivity() })
  private val application: TadaPartnerApp by inject()

  /**
   * Built on the first void click and then reused for every later click.
   */
  internal var receiptDialog: ReceiptBottomSheetDialog? = null
  /**
   * Filled from trxNo and sent with each receipt upload, so it stays empty when the response has
   * no trxNo.
   */
  internal var transactionId: String = ""
  /**
   * Stays null until the detail fetch succeeds, and printReceipt does nothing while it is null.
   */
  private var transactionDetail: TransactionDetailResponse? = null
  private var cardDetail: CardDetailResponse? = null
  private var decimalFormatSymbols: DecimalFormatSymbols? = null

  /**
   * Set in onCreate, which runs before onViewCreated, so the visibility check below already sees
   * the final value.
   */
  private var voidDisabled: Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val currencyLabel = viewModel.state.value?.getCurrencyLabel() ?: "Rp"
    // Stays null when the state has no currency, and is then passed to the formatters as null.
    decimalFormatSymbols = viewModel.state.value?.getCurrency()?.createDecimalFormatSymbols()
    arguments?.let { bundle ->
      val data = bundle.getParcelable<TopUpBalanceResponse>("EXTRA_DETAIL_TOPUP_TRANSACTION")
      val wallet = bundle.getParcelable<Wallet>("EXTRA_DETAIL_WALLET")
      val balance = bundle.getParcelable<Balance>("EXTRA_DETAIL_BALANCE")

      // A balance name wins over a wallet name; with neither the label is empty.
      val balanceText = when {
        balance != null -> {
          balance.balanceName.orEmpty()
        }
        wallet != null -> {
          wallet.wallet.orEmpty()
        }
        else -> ""
      }
      cardDetail = bundle.getParcelable("EXTRA_CARD_DETAIL_RESPONSE")

      val currency = viewModel.state.value?.getCurrencyLabel() ?: "Rp"
      data?.also {
        AnalyticManager.instance
          .logView(null, "Top Up Success", AnalyticManager.BundleMapper.topUpBundle(data))
        // The detail fetch uses the numeric id, while transactionId holds the trxNo string.
        loadTransactionDetail(it.id)
        // Gives the currency label, a space, then the formatted amount, e.g. "Rp " followed by
        // whatever formatAmount returns.
        textViewAmount.text =
          "$currency %s".format(it.trxAmount.formatAmount(decimalFormatSymbols = decimalFormatSymbols))
        labelBalance.text = balanceText
        // Uses a 12-hour clock with an AM/PM marker in the device locale; a null trxTime leaves
        // the field empty.
        textViewDatetime.text = it.trxTime?.let { dateString ->
          SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(dateString)
        } ?: ""
        textViewTransactionId.text = it.trxNo
        // Only the first bill number is shown; "-" stands in when the list is null or empty.
        textViewBillNumber.text =
          it.metaData?.billNumber?.firstOrNull() ?: "-"
        textViewCardNumber.text =
          it.cardNo?.asCenteredCardNumber()
        transactionId = it.trxNo ?: ""

        // The item list appears only when items is non-null; an empty list still makes the
        // RecyclerView visible.
        it.items?.let {
          recyclerSkuItem.visibility = View.VISIBLE
          val adapter = SkuDetailAdapter(currencyLabel, decimalFormatSymbols)
          val ctx = context
          // Without a context, the adapter is never attached and the list stays blank.
          if (ctx != null) {
            recyclerSkuItem.apply {
              layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
              ContextCompat.getDrawable(ctx, R.drawable.separator)?.let {
                  dr ->
                val dividerItemDecoration = InsetDividerDecoration(dr, 0)
                addItemDecoration(dividerItemDecoration)
              }
            }
            adapter.setItems(it)
            recyclerSkuItem.adapter = adapter
          }
        }
      } ?: run { activity?.finish() }

      cardDetail?.card?.let { cardData ->
        textViewPhoneNumber.text = cardData.phone.asPhoneNumber()
      }

      cardDetail?.program?.let { programData ->
        textViewProgram.text = programData.programName
      }
    }

    // This only ever makes the button visible and never hides it, so for disabled brands the
    // layout's own visibility applies.
    if (!voidDisabled) {
      buttonVoidTransaction.visibility = View.VISIBLE
    }

    buttonVoidTransaction.onClick {
      if (receiptDialog == null) {
        receiptDialog =
          ReceiptBottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme).apply {
            pinSubmitAction = object : ReceiptBottomSheetDialog.PinSubmitAction {
              // The PIN typed in the bottom sheet goes straight to voidWithPin.
              override fun submit(msg: String) {
                voidWithPin(msg)
              }
            }
          }
      }
      receiptDialog?.show()
    }

    // The print button is always shown. The click dispatches on the configured printer type.
    buttonPrint.visibility = View.VISIBLE

    buttonPrint.onClick {
      // 0: needs an enabled Bluetooth adapter, 1: prints directly, 2: printing disabled
      when (printerViewModel.getPrinterType().ordinal) {
        0 -> {
          if (printerViewModel.isBluetoothEnabled()) {
            printReceipt()
          } else {
            // Printing resumes in onActivityResult, and only if the user enabled Bluetooth.
            startActivityForResult(
              Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
              REQUEST_CODE_BLUETOOTH
            )
          }
        }
        1 -> printReceipt()
        2 -> Toast.makeText(
          activity,
          getString(R.string.message_printer_disabled),
          Toast.LENGTH_SHORT
        ).show()
      }
    }

    buttonCopy.onClick {
      copyToClipboard(
        textViewTransactionId.text.toString(),
        getString(R.string.message_copy_transaction_id)
      )
    }

    buttonFinish.onClick {
      // Leaving is blocked while the upload-failed panel is showing, so the user has to retry
      // first.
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
      val cameraPermission = arrayOf(Manifest.permission.CAMERA)
      context?.let { c ->
        if (EasyPermissions.hasPermissions(c, *cameraPermission)) {
          capturePhoto()
        } else {
          EasyPermissions.requestPermissions(
            this@TopUpSuccessFragment,
            getString(R.string.permission_title_camera) +
                "\n" +
                getString(R.string.permission_desc_camera_snap_receipt),
            REQUEST_CODE_CAMERA_PERMISSION,
            *cameraPermission
          )
        }
      }
    }

    buttonRetry.onClick {
      // Retry only returns to the upload form; the user must take a new photo to upload again.
      showUploadReceiptForm()
    }
  }

  /**
   * When no app can handle the capture intent, resolveActivity returns null and nothing happens.
   */
  private fun capturePhoto() {
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
      takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
        // The name has one-second resolution, so two captures in the same second share a file;
        // createNewFile leaves an existing file in place.
        val imageFileName = "bill-${SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(Date())}"
        val billImageFile = File(requireActivity().filesDir, "$imageFileName.png").also {
          it.createNewFile()
        }
        // The file is stored before the camera starts because onActivityResult reads it back from
        // the view model.
        viewModel.receiptFile = billImageFile
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        val photoURI: Uri = FileProvider.getUriForFile(
          requireActivity(),
          "${requireActivity().packageName}.ImageFileProvider",
          billImageFile
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed results are ignored for both the Bluetooth and the camera request.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        REQUEST_CODE_BLUETOOTH -> {
          printReceipt()
        }
        REQUEST_CODE_CAMERA -> {
          val imgFile = viewModel.receiptFile
          imgFile?.let {
            // decodeFile returns null for an unreadable or empty file; in that case nothing is
            // uploaded and no message is shown.
            val bitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            bitmap?.let { btm ->
              viewModel.receiptFile?.let { uploadFile ->
                try {
                  val bitmapResult =
                    getRightOrientation(
                      btm
                    )
                  bitmapResult?.let { result ->
                    val fos = FileOutputStream(uploadFile)
                    result.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                    uploadReceipt(uploadFile)
                  } ?: kotlin.run {
                    showToastMessage(getString(R.string.message_something_went_wrong))
                  }
                } catch (e: Exception) {
                  showToastMessage(getString(R.string.message_something_went_wrong))
                  e.printStackTrace()
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * A loader shows only while the result is Loading; any other state hides it, and only Success
   * stores the detail.
   */
  private fun loadTransactionDetail(id: Int) {
    viewModel.fetchTransactionDetail(id)
      .observe(
        viewLifecycleOwner,
        {
          if (it is RemoteResult.Loading) {
            showLoader()
          } else {
            dismissLoader()
          }
          if (it is RemoteResult.Success) {
            transactionDetail = it.value
          }
        }
      )
  }

  /**
   * Internal so that the dialog callback can call it; TrxVoidObserver gets this fragment to act on
   * the result.
   */
  internal fun voidWithPin(pin: String) {
    // The PIN is checked first; TrxVoidObserver then voids the transaction.
    viewModel.checkTerminalPin(pin)
      .observe(
        viewLifecycleOwner,
        TrxVoidObserver(this)
      )
  }

  private fun isUploadFailedVisible(): Boolean {
    // Used as the gate for both finish and close.
    return contentUploadReceiptFailed.visibility == View.VISIBLE
  }

  /**
   * Shows the progress panel and hides the others; the failed panel fades out and only becomes
   * GONE once the 300 ms animation ends.
   */
  private fun uploadReceipt(fileData: File) {
    fadeIn(contentUploadReceiptProcess)
    contentUploadReceipt.visibility = View.GONE
    contentUploadReceiptSuccess.visibility = View.GONE
    fadeOut(contentUploadReceiptFailed)
    // The upload path puts the local file name under "bill-images/".
    val fileName = "bill-images/${fileData.name}"
    viewModelUploader.snapUpload(fileName, fileData, transactionId).observe(
      viewLifecycleOwner,
      {
        // Only FAILED and SUCCEEDED change the panels; ENQUEUED, RUNNING, BLOCKED and CANCELLED
        // leave the progress panel up.
        when (it.state) {
          WorkInfo.State.FAILED -> {
            val failureMessage = getString(R.string.message_upload_receipt_failed)
            showMessage(failureMessage)
            fadeIn(contentUploadReceiptFailed)
            contentUploadReceipt.visibility = View.GONE
            contentUploadReceiptSuccess.visibility = View.GONE
            contentUploadReceiptProcess.visibility = View.GONE
          }
          WorkInfo.State.SUCCEEDED -> {
            showUploadSuccessView()
          }
          else -> {
          }
        }
      }
    )
  }

  /**
   * Clearing the listener cancels the hide from an earlier fadeOut on the same view, which would
   * otherwise set it GONE after it fades in.
   */
  private fun fadeIn(view: View) {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate()
      .alpha(1f)
      .setDuration(300)
      .setListener(null)
  }

  /**
   * Alpha stays at 0 afterwards, so showing the view again needs fadeIn, which resets alpha before
   * animating.
   */
  private fun fadeOut(view: View) {
    view.animate()
      .alpha(0f)
      .setDuration(300)
      .setListener(
        object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
          }
        }
      )
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // Hands the raw result to EasyPermissions, which calls this fragment's PermissionCallbacks.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }

  /**
   * Does nothing until loadTransactionDetail has succeeded, so a tap before then, or after a
   * failed fetch, prints nothing.
   */
  private fun printReceipt() {
    transactionDetail?.let {
      printerViewModel.printTransactionDetail(it, cardDetail)
        .observe(
          viewLifecycleOwner,
          {
            when (it) {
              is UiState.LoadingState -> {
                showToastMessage(getString(R.string.message_printer_connecting))
              }
              is UiState.ErrorState -> {
                showToastMessage(getString(R.string.message_error_printer_connect_failed))
              }
              is UiState.SuccessState -> {
                showToastMessage(getString(R.string.message_print_receipt_completed))
              }
              else -> {
              }
            }
          }
        )
    }
  }

  /**
   * Resets to the initial upload form, hiding the success, progress and failed panels.
   */
  private fun showUploadReceiptForm() {
    fadeIn(contentUploadReceipt)
    contentUploadReceiptSuccess.visibility = View.GONE
    contentUploadReceiptProcess.visibility = View.GONE
    contentUploadReceiptFailed.visibility = View.GONE
  }

  /**
   * The success panel fades in, the other three panels are hidden, and a long toast confirms the
   * upload.
   */
  private fun showUploadSuccessView() {
    fadeIn(contentUploadReceiptSuccess)
    contentUploadReceipt.visibility = View.GONE
    contentUploadReceiptProcess.visibility = View.GONE
    contentUploadReceiptFailed.visibility = View.GONE
    Toast.makeText(
      context,
      getString(R.string.message_upload_receipt_success),
      Toast.LENGTH_LONG
    ).show()
  }

  override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    // Only a permanent denial opens the app settings dialog; an ordinary denial is silently
    // ignored.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      AppSettingsDialog.Builder(this).build().show()
    }
  }

  override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    when (requestCode) {
      // Capture starts again only for the camera request code; any other code is ignored.
      REQUEST_CODE_CAMERA_PERMISSION -> {
        capturePhoto()
      }
      else -> {
      }
    }
  }

  /**
   * Reads the shared state synchronously; if the state or brand is null, voidDisabled stays false.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val brandList = resources.getStringArray(R.array.brand_void_topup_disabled)

    viewModel.state.value?.merchant?.brand?.let { b ->
      /* Disable void for user brand in brand list */
      voidDisabled = brandList.filter { it.equals(b, true) }.isNotEmpty()
    }
  }

  companion object {
    /**
     * The three codes are distinct because onActivityResult and onPermissionsGranted branch on
     * them.
     */
    private const val REQUEST_CODE_CAMERA_PERMISSION: Int = 98
    private const val REQUEST_CODE_CAMERA: Int = 300
    private const val REQUEST_CODE_BLUETOOTH: Int = 101
  }
}
