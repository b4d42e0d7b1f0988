/*
 * Shows one transaction's details and lets the user close the screen or print a receipt. The
 * superclass passes the data in through showTransactionDetail and reports print or void
 * availability through two callbacks, which only reveal buttons. Every method finds its views with
 * requireView, so each must run while the fragment's view exists. A scroll listener and a touch
 * listener share the toolbar background's translationY: the first moves it with the scroll, the
 * second snaps it when the finger lifts.
 */
package com.eldarel.partner.ui.history.detail.unsuspend

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.history.detail.TransactionDetailFragment
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.formatCurrency
import com.eldarel.partner.utils.maskCardNo
import com.eldarel.partner.utils.toFormattedMsisdn
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick

class DetailUnSuspendFragment :
    TransactionDetailFragment(R.layout.fragment_detail_unsuspend) {

    override fun showTransactionDetail(detailTransaction: TransactionDetailResponse) {
        // The base implementation runs first, then this layout's own views are filled.
        super.showTransactionDetail(detailTransaction)

        requireView().findViewById<TextView>(ViewIds.textViewDatetime).text =
            detailTransaction.trxTime?.let {
                // hh gives a 12-hour clock and aa the AM/PM marker, in the device's locale; a null
                // time clears the field to an empty string.
                SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it)
            } ?: ""

        requireView().findViewById<TextView>(ViewIds.textViewCardNumber).text =
            detailTransaction.cardNo?.maskCardNo()

        requireView().findViewById<TextView>(ViewIds.textViewPhoneNumber).text =
            detailTransaction.phone.toFormattedMsisdn()

        requireView().findViewById<TextView>(ViewIds.textViewProgramName).text =
            detailTransaction.merchant


        requireView().findViewById<TextView>(ViewIds.textViewBalanceAmount).text =
            detailTransaction.trxAmount.formatCurrency()

        requireView().findViewById<TextView>(ViewIds.textViewPoint).text =
            detailTransaction.loyalty?.point.formatCurrency()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.toolbarTadaTitle).text =
            getString(R.string.title_activity_detail_transaction)

        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).onClick {
            // This closes the whole host activity, and is skipped when the fragment has no
            // activity.
            activity?.finish()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonPrint).onClick {
            printReceipt()
        }

        requireView().findViewById<NestedScrollView>(ViewIds.scrollView).apply {
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY < requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).height) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY =
                        scrollY.toFloat()
                }
            })
            // On release, snap the toolbar depending on whether it moved past half its height
            setOnTouchListener { _, event ->
                return@setOnTouchListener when {
                    // Every event returns false, so the scroll view also receives the release and
                    // scrolling works as usual.
                    event?.action == MotionEvent.ACTION_UP -> {
                        // Integer division sets the threshold: with height 201 it is 100, so an
                        // offset of 100.5 shows the toolbar and 100 hides it. The two checks
                        // exclude each other, so exactly one runs.
                        if (requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY > requireView().findViewById<ConstraintLayout>(
                                ViewIds.viewToolbarBackground).height / 2) {
                            showToolbar()
                        }

                        if (requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY <= requireView().findViewById<ConstraintLayout>(
                                ViewIds.viewToolbarBackground).height / 2) {
                            hideToolbar()
                        }
                        false
                    }
                    else -> false
                }
            }
        }
    }

    override fun onPrintAvailable() {
        // Buttons are only ever made visible here, never hidden again.
        requireView().findViewById<Button>(ViewIds.buttonPrint).visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        requireView().findViewById<Button>(ViewIds.buttonVoidTransaction).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
