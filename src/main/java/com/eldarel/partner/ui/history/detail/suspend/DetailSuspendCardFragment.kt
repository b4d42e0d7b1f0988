/*
 * Fills a transaction-detail screen for a suspended-card entry, built on
 * TransactionDetailFragment's layout constructor and hooks. showTransactionDetail lets the base
 * class run first, then writes each response field into its view and swaps the toolbar background
 * to the error drawable. onViewCreated wires the close and print buttons and ties the scroll view
 * to a toolbar background view: scrolling slides it down, and lifting the finger settles it with
 * showToolbar or hideToolbar. The print and void buttons are revealed only through
 * onPrintAvailable and onVoidAvailable.
 */
package com.eldarel.partner.ui.history.detail.suspend

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.common.android.core.extensions.formatAmount
import app.common.android.core.extensions.formatCardNumber
import app.common.android.core.extensions.formatPhoneNumber
import app.history.detail.TransactionDetailFragment
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_detail_suspend_card.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class DetailSuspendCardFragment :
    TransactionDetailFragment(R.layout.fragment_detail_suspend_card) {

    override fun showTransactionDetail(detailTransaction: TransactionDetailResponse) {
        super.showTransactionDetail(detailTransaction)
        // A null transaction time leaves the field as an empty string rather than null text.
        textViewDatetime.text = detailTransaction.trxTime?.let {
            // The pattern gives day, abbreviated month and year, a dash, then 12-hour time with an
            // AM/PM marker, in the device locale.
            val destinationFormat = SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault())
            destinationFormat.format(it)
        } ?: ""
        // Lowercasing before capitalize turns a label such as "PAYMENT" into "Payment"; a null
        // type or label leaves the view with null text.
        textViewTransactionType.text =
            detailTransaction.trxType?.label?.toLowerCase(Locale.getDefault())?.capitalize()
        textViewCardNumber.text = detailTransaction.cardNo?.formatCardNumber()
        textViewPhoneNumber.text = detailTransaction.phone.formatPhoneNumber()
        textViewProgramName.text = detailTransaction.merchant
        textViewBalanceAmount.text = detailTransaction.trxAmount.formatAmount()
        textViewPoint.text = detailTransaction.loyalty?.point.formatAmount()

        // context is null once the fragment is detached, and then the background is left
        // unchanged.
        context?.let {
            viewToolbarBackground.background = ContextCompat.getDrawable(
                it,
                R.drawable.background_toolbar_error
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarTadaTitle.text = getString(R.string.title_activity_detail_transaction)

        buttonClose.onClick {
            // Close ends the whole host activity, not just this fragment; with no activity
            // attached nothing happens.
            activity?.finish()
        }

        buttonPrint.onClick {
            printReceipt()
        }

        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The background follows the scroll only while scrollY is below its own height:
                // with a height of 120, scrollY 50 sets translationY to 50, while scrollY 150
                // leaves it at the last value set.
                if (scrollY < viewToolbarBackground.height) {
                    viewToolbarBackground.translationY = scrollY.toFloat()
                }
            }
        })

        scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_UP -> {
                        // Settle the toolbar background depending on whether it moved past half its height
                        if (viewToolbarBackground.translationY > viewToolbarBackground.height / 2) {
                            // With a height of 120 the midpoint is 60, so a translation of 70
                            // shows the toolbar and 60 or less hides it.
                            showToolbar()
                        }

                        if (viewToolbarBackground.translationY <= viewToolbarBackground.height / 2) {
                            hideToolbar()
                        }

                        // The release is passed on so the scroll view still receives its own
                        // ACTION_UP and finishes its drag, fling and nested scroll.
                        return false
                    }
                }
                // Every other action, and a null event, is also left for the scroll view to
                // handle.
                return false
            }
        })
    }

    override fun onPrintAvailable() {
        buttonPrint.visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        buttonVoidTransaction.visibility = View.VISIBLE
    }

}
