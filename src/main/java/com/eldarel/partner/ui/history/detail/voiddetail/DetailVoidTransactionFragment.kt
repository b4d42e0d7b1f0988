/*
 * Shows the details of a voided transaction, filling its views from a TransactionDetailResponse
 * through overrides of its parent's hooks. The currency label comes from a view model shared with
 * the host activity. showTransactionDetail stores the linked transaction id that the
 * show-transaction button later reads. onViewCreated also wires a scroll listener and a touch
 * listener so the toolbar background follows scrolling and snaps on release. The status hooks
 * restyle the screen or reveal the print and void buttons.
 */
package com.eldarel.partner.ui.history.detail.voiddetail

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import app.history.detail.DetailTransactionViewModel
import app.history.detail.TransactionDetailFragment
import app.util.formatAmount
import com.eldarel.partner.utils.copyToClipboard
import com.eldarel.partner.utils.formatPhone
import com.eldarel.partner.utils.maskCardNo as maskCardNumber
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_detail_voidtransaction.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class DetailVoidTransactionFragment :
    TransactionDetailFragment(R.layout.fragment_detail_voidtransaction) {

    /**
     * Shared with the host activity, so the currency label comes from the same state the activity
     * holds.
     */
    private val viewModel: DetailTransactionViewModel by sharedViewModel<DetailTransactionViewModel>()

    /**
     * Stays null until a detail has been shown, and the show-transaction button does nothing while
     * it is null.
     */
    private var transactionId2: Int? = null

    override fun showTransactionDetail(response: TransactionDetailResponse) {
        super.showTransactionDetail(response)
        // Falls back to "Rp" when either the state or its currency label is null.
        val labelCurrency: String = viewModel.state.value?.run { currencyLabel } ?: "Rp"

        textViewAmount.text =
            String.format(
                "$labelCurrency %s",
                response.trxAmount.formatAmount(currencySymbols)
            )

        labelBalance.text = response.walletName

        // Uses a 12-hour clock with an AM/PM marker, and shows an empty text when the response has
        // no time.
        textViewDatetime.text = response.trxTime?.let { date ->
            SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(date)
        } ?: ""

        textViewTransactionId.text = response.trxNo
        textViewPhoneNumber.text = response.phone.formatPhone()

        // Only the first bill number is shown, and "-" appears when the metadata or the list is
        // missing or empty.
        textViewBillNumber.text = response.metaData?.billNumber?.firstOrNull() ?: "-"

        // The program name comes from the inherited cardDetail, not from the response.
        textViewProgram.text = cardDetail?.program?.programName
        textViewCardNumber.text = response.cardNo?.maskCardNumber()

        // When there is no description, the text keeps whatever the view already held.
        response.paymentDetail?.firstOrNull()?.description?.let {
            textViewVoidDesc.text = String.format(getString(R.string.input_void_on_transaction), it)
        }

        // Holds the id of the first payment detail, which the show-transaction button opens.
        transactionId2 = response.paymentDetail?.firstOrNull()?.transactionId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTadaTitle.text = getString(R.string.title_activity_detail_transaction)

        buttonCopy.onClick {
            copyToClipboard(textViewTransactionId.text.toString(), getString(R.string.message_copy_transaction_id))
        }
        buttonClose.onClick {
            activity?.finish()
        }
        buttonPrint.onClick {
            printReceipt()
        }
        buttonShowTransaction.onClick {
            // Only a positive id opens another detail screen, passed under the "TRANSACTION_ID"
            // extra.
            transactionId2?.let { id ->
                if (id > 0) {
                    val intent = Intent(activity, DetailTransactionActivity::class.java)
                    intent.putExtra("TRANSACTION_ID", id)
                    startActivity(intent)
                }
            }
        }
        // While the scroll offset is less than the background's height, the background moves down
        // by that offset. Past that height it keeps its last translation.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < viewToolbarBackground.height) {
                viewToolbarBackground.translationY = scrollY.toFloat()
            }
        })
        // On release, show or hide the toolbar depending on how far its background has moved
        scrollView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                // The half height is integer division. For a height of 120, a translation of 70
                // shows the toolbar, while 60 hides it.
                if (viewToolbarBackground.translationY > viewToolbarBackground.height / 2) {
                    showToolbar()
                }
                if (viewToolbarBackground.translationY <= viewToolbarBackground.height / 2) {
                    hideToolbar()
                }
                // The release returns false as other events do, so the scroll view keeps handling
                // them all.
                false
            } else {
                false
            }
        }
    }

    /**
     * Accepted status turns the screen blue with the success icon and the void-success title.
     */
    override fun onStatusAccepted() {
        context?.let { context ->
            rootView.background = ContextCompat.getDrawable(context, R.drawable.background_gradient_blue)
            viewToolbarBackground.background =
                context.getDrawable(R.drawable.background_toolbar_default)
            imageStatus.setImageDrawable(context.getDrawable(R.drawable.ic_img_success))
        }
        textViewStatus.text = getText(R.string.title_detail_void_success)
    }

    /**
     * Uses the red error styling and the void-failed title.
     */
    override fun onPrintUnavailable() {
        context?.let { context ->
            rootView.background = ContextCompat.getDrawable(context, R.drawable.background_gradient_red)
            viewToolbarBackground.background =
                context.getDrawable(R.drawable.background_toolbar_error)
            imageStatus.setImageDrawable(context.getDrawable(R.drawable.ic_img_error))
        }
        textViewStatus.text = getText(R.string.title_detail_void_failed)
    }

    /**
     * Only makes the button visible, and nothing here hides it again.
     */
    override fun onPrintAvailable() {
        buttonPrint.visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        buttonVoidTransaction.visibility = View.VISIBLE
    }

}
