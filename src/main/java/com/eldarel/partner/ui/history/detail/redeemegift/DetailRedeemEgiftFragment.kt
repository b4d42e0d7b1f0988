/*
 * Shows the detail screen of a redeemed e-gift transaction by filling views from the
 * TransactionDetailResponse and DetailEgiftResponse that the base TransactionDetailFragment passes
 * to the overridden show methods. showTransactionDetail lets the superclass run first, then sets
 * the date, ids, voucher code and phone, and then fills either a delivery-order layout or an
 * in-store layout depending on hasDeliveryOrder. onViewCreated wires the copy, print, close and
 * finish buttons. It also adds a scroll listener that slides the toolbar background and a touch
 * listener that calls showToolbar or hideToolbar when the finger lifts. The status callbacks swap
 * backgrounds, icons, text and button visibility, and the currency label comes from the shared
 * view model state.
 */
package com.eldarel.partner.ui.history.detail.redeemegift

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.copyToClipboard
import com.eldarel.partner.utils.formatCardNumber
import app.util.formatAmount as toCurrencyFormat
import app.history.detail.DetailTransactionViewModel
import app.history.detail.TransactionDetailFragment
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailRedeemEgiftFragment : TransactionDetailFragment(R.layout.fragment_detail_redeem_egift) {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so state and hasLoaded come from
     * the activity's instance rather than one owned by this fragment.
     */
    private val viewModel: DetailTransactionViewModel by sharedViewModel()

    override fun showTransactionDetail(detailTransaction: TransactionDetailResponse) {
        super.showTransactionDetail(detailTransaction)
        // A null trxTime leaves the text empty. The pattern uses a 12-hour clock with an AM/PM
        // marker, so a time of 14:05 reads as 02:05 PM.
        requireView().findViewById<TextView>(R.id.textViewDatetime).text = detailTransaction.trxTime?.let {
            SimpleDateFormat(
                "dd MMM yyyy - hh:mm aa", Locale.getDefault()
            ).format(it)
        } ?: ""
        val textViewTransactionId = requireView().findViewById<TextView>(R.id.textViewTransactionId)
        textViewTransactionId.text = detailTransaction.trxNo
        val textViewVoucherCode = requireView().findViewById<TextView>(R.id.textViewVoucherCode)
        textViewVoucherCode.text = detailTransaction.cardNo?.let {
            // An 8-character code is split into two groups of four, so ABCD1234 becomes "ABCD
            // 1234". A 16-character code goes through formatCardNumber, any other length is shown
            // unchanged, and a null cardNo shows an empty string.
            when (it.length) {
                8 -> "${it.substring(0, 4)} ${it.substring(4, 8)}"
                16 -> it.formatCardNumber()
                else -> it
            }
        } ?: ""

        // The approval group is only made visible here, never hidden, so when approvalCode is null
        // the group keeps whatever visibility it already had. An empty code or "0" displays as
        // "-".
        detailTransaction.approvalCode?.let {
            requireView().findViewById<Group>(R.id.groupingApprovalCode).visibility = View.VISIBLE
            val tvApprovalCode = requireView().findViewById<TextView>(R.id.tvApprovalCode)
            tvApprovalCode.text = if (it.isNullOrEmpty() || it == "0") "-" else it
        }

        // The destination number of the meta data is only used when no phone is set
        val phone = detailTransaction.phone ?: detailTransaction.metaData?.destinationNo
        // The elvis operator falls back only on null, so a phone that is an empty string does not
        // use destinationNo and instead hides the row.
        if (phone.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.containerPhoneNumber).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.containerPhoneNumber).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewPhoneNumber).text = phone
        }

        requireView().findViewById<LinearLayout>(R.id.containerDeliveryOrder).visibility =
            if (detailTransaction.hasDeliveryOrder) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Extra sales starts hidden, so the delivery-order branch leaves it hidden and only the
        // in-store branch can reveal it.
        requireView().findViewById<LinearLayout>(R.id.containerExtraSales).visibility = View.GONE

        val currencyLabel = viewModel.state.value?.currencyLabel ?: "Rp"

        if (detailTransaction.hasDeliveryOrder) {
            requireView().findViewById<TextView>(R.id.textViewEgiftFlag).apply {
                text = getString(R.string.label_egift_delivery_order)
                textColorResource = R.color.limeade
            }
            requireView().findViewById<TextView>(R.id.textViewInvoice).text =
                detailTransaction.metaData?.deliveryOrder?.invoiceNumber
            // The label and the formatted amount are joined with a space and trimmed. With "Rp"
            // and a formatted amount of 10.000 this gives "Rp 10.000", and an empty label would
            // leave no leading space.
            requireView().findViewById<TextView>(R.id.textViewAmount).text = String.format(
                "$currencyLabel %s",
                detailTransaction.trxAmount.toCurrencyFormat()
            ).trim()
        } else {
            requireView().findViewById<TextView>(R.id.textViewEgiftFlag).apply {
                text = getString(R.string.label_egift_in_store)
                textColorResource = R.color.mariner
            }
            // Only the first entry of billNumber is shown. A null or empty list gives null, which
            // hides both the bill row and the extra sales row.
            val billNumber = detailTransaction.metaData?.billNumber?.firstOrNull()

            // The extra sales row needs both a bill number and a non-null metaData amount.
            requireView().findViewById<LinearLayout>(R.id.containerExtraSales).visibility =
                if (billNumber.isNullOrEmpty() || detailTransaction.metaData?.amount == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            if (billNumber.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.containerBillNumber).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.containerBillNumber).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewBillNumber).text = billNumber
            }
            requireView().findViewById<TextView>(R.id.textViewTransactionAmount).text = String.format(
                "$currencyLabel %s",
                detailTransaction.metaData?.amount.toCurrencyFormat()
            ).trim()
        }
    }

    override fun showEgiftDetail(detailEgift: DetailEgiftResponse) {
        // A null program or name sets null text, which a TextView shows as empty.
        requireView().findViewById<TextView>(R.id.textViewProgramName).text = detailEgift.program?.name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.toolbarTadaTitle).text =
            getString(R.string.title_activity_detail_transaction)
        // The footer's visibility is decided once, from hasLoaded at view creation, and nothing in
        // this fragment changes it afterwards.
        requireView().findViewById<ConstraintLayout>(R.id.footerArea).visibility =
            if (viewModel.hasLoaded) View.VISIBLE else View.GONE

        // This copies the transaction id as it is currently displayed, so it is empty until
        // showTransactionDetail has run.
        requireView().findViewById<AppCompatButton>(R.id.buttoCopyClipboard).onClick {
            copyToClipboard(
                requireView().findViewById<TextView>(R.id.textViewTransactionId).text.toString(),
                getString(R.string.message_copy_transaction_id)
            )
        }

        // This copies the invoice number shown in the delivery-order branch, together with the
        // same message string that the transaction-id button uses.
        requireView().findViewById<AppCompatButton>(R.id.buttonCopyClipboardInvoice).onClick {
            copyToClipboard(
                requireView().findViewById<TextView>(R.id.textViewInvoice).text.toString(),
                getString(R.string.message_copy_transaction_id)
            )
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonPrint).onClick { printReceipt() }
        requireView().findViewById<AppCompatImageButton>(R.id.buttonClose)
            .onClick { activity?.onBackPressed() }
        requireView().findViewById<AppCompatButton>(R.id.buttonFinish)
            .onClick { activity?.finish() }

        // The toolbar background is offset by exactly scrollY only while scrollY is below its
        // height, after which it stays at the last value set. With a height of 200, a scroll of
        // 150 gives a translation of 150, and a later scroll of 250 leaves it at 150.
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY < requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).height) {
                    requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).let { value ->
                        value.translationY = scrollY.toFloat()
                    }
                }
            }

        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnTouchListener { _: View?, motionEvent: MotionEvent? ->

                if (motionEvent?.action == MotionEvent.ACTION_UP) {
                    // height / 2 is integer division, so a height of 201 compares against 100. A
                    // translation of 120 calls showToolbar, while 100 or less calls hideToolbar,
                    // so exactly one of the two runs on each lift.
                    if (requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).translationY >
                        requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).height / 2
                    ) {
                        showToolbar()
                    }

                    if (requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).translationY <=
                        requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).height / 2
                    ) {
                        hideToolbar()
                    }
                    // Returning false leaves ACTION_UP to the scroll view's own handling of the
                    // lift. All other events pass through as well.
                    false
                } else {
                    // Every non-lift event is left unconsumed as well, so scrolling itself is
                    // handled by the scroll view.
                    false
                }
            }
    }

    /**
     * The error visuals are applied only while the fragment has a context, but the failed status
     * text is set regardless.
     */
    override fun onPrintUnavailable() {
        context?.let { ctx ->
            requireView().findViewById<ConstraintLayout>(R.id.rootView).background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.background_gradient_red
            )
            requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).let { value ->
                value.background = ctx.getDrawable(R.drawable.background_toolbar_error)
            }
            requireView().findViewById<AppCompatImageView>(R.id.imageStatus)
                .setImageDrawable(requireActivity().getDrawable(R.drawable.ic_img_error))
        }
        requireView().findViewById<TextView>(R.id.textViewStatus).text =
            getText(R.string.title_detail_redeem_voucher_failed)
    }

    /**
     * This mirrors onPrintUnavailable with the blue background, the default toolbar and the
     * success icon, and the success status text is set outside the context check.
     */
    override fun onStatusAccepted() {
        context?.let { ctx ->
            requireView().findViewById<ConstraintLayout>(R.id.rootView).background =
                ContextCompat.getDrawable(ctx, R.drawable.background_gradient_blue)
            requireView().findViewById<ConstraintLayout>(R.id.viewToolbarBackground).let { value ->
                value.background = ctx.getDrawable(R.drawable.background_toolbar_default)
            }
            requireView().findViewById<AppCompatImageView>(R.id.imageStatus)
                .setImageDrawable(ctx.getDrawable(R.drawable.ic_img_success))
        }
        requireView().findViewById<TextView>(R.id.textViewStatus).text =
            getText(R.string.title_detail_redeem_voucher_success)
    }

    override fun onPrintAvailable() {
        // The print button is only ever made visible here, and nothing in this fragment hides it
        // again.
        requireView().findViewById<AppCompatButton>(R.id.buttonPrint).visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        // The void button is likewise only made visible, and its click handling is not set in this
        // fragment.
        requireView().findViewById<AppCompatButton>(R.id.buttonVoidTransaction).visibility = View.VISIBLE
    }

    companion object
}
