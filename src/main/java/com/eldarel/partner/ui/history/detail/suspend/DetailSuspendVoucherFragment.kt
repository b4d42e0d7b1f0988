/*
 * Shows the detail screen for a suspended voucher transaction by overriding hooks of the base
 * transaction-detail fragment. showTransactionDetail fills the labels from the response and swaps
 * the toolbar background, and onViewCreated wires the copy, close and print buttons. The toolbar
 * background follows the content while scrolling and snaps to shown or hidden when the finger is
 * released. onPrintAvailable and onVoidAvailable only reveal their buttons.
 */
package com.eldarel.partner.ui.history.detail.suspend

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.history.detail.TransactionDetailFragment
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.copyToClipboard
import com.eldarel.partner.utils.formatPhone
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class DetailSuspendVoucherFragment : TransactionDetailFragment(R.layout.fragment_detail_suspend_voucher) {

    /**
     * Runs the base handling of the response first, then sets this screen's labels. A null trxTime
     * gives an empty string rather than null.
     */
    override fun showTransactionDetail(response: TransactionDetailResponse) {
        super.showTransactionDetail(response)

        // hh is a 12-hour clock with the aa marker, so 14:05 shows as 02:05 PM. Month
        // abbreviations follow the device locale.
        requireView().findViewById<TextView>(ViewIds.textViewDatetime).text = response.trxTime?.let {
            SimpleDateFormat(
                "dd MMM yyyy - hh:mm aa",
                Locale.getDefault()
            ).format(it)
        } ?: ""
        requireView().findViewById<TextView>(ViewIds.textViewTransactionId).text = response.trxNo
        // A label such as VOUCHER becomes Voucher. A null type or label leaves the text null,
        // which the TextView shows as blank.
        requireView().findViewById<TextView>(ViewIds.textViewTransactionType).text =
            response.trxType?.label?.toLowerCase(Locale.ROOT)?.capitalize()
        // Only the first item is used, so a null or empty item list leaves the voucher code blank.
        requireView().findViewById<TextView>(ViewIds.textViewVoucherCode).text =
            response.items?.firstOrNull()?.joinNumbers()
        requireView().findViewById<TextView>(ViewIds.textViewPhoneNumber).text =
            response.phone.formatPhone()
        requireView().findViewById<TextView>(ViewIds.textViewProgramName).text = response.walletName
        requireView().findViewById<TextView>(ViewIds.textViewExpired).text = response.expired

        // Skipped when the fragment has no context at this point, in which case the toolbar keeps
        // its layout background.
        context?.let {
            (requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground)).background =
                ContextCompat.getDrawable(it, R.drawable.background_toolbar_error)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.toolbarTadaTitle).text =
            getString(R.string.title_activity_detail_transaction)

        // Copies the text read back from the id label, so it matches what showTransactionDetail
        // wrote. Before that method runs, it copies whatever text the layout holds.
        requireView().findViewById<AppCompatButton>(ViewIds.buttonCopy).onClick {
            this@DetailSuspendVoucherFragment.copyToClipboard(
                requireView().findViewById<TextView>(ViewIds.textViewTransactionId).text.toString(),
                getString(R.string.message_copy_transaction_id)
            )
        }

        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).onClick {
            // Ends the hosting activity, not just this fragment.
            activity?.finish()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonPrint).onClick {
            printReceipt()
        }

        // The background moves by scrollY only while scrollY is below its height. With a height of
        // 200, a scroll to 150 sets translationY to 150, while a scroll to 250 leaves the last
        // value set.
        requireView().findViewById<NestedScrollView>(ViewIds.scrollView)
            .setOnScrollChangeListener { _: NestedScrollView, scrollX: Int,
                                         scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (scrollY < requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).height)
                    requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY =
                        scrollY.toFloat()
            }
        // On release, snap the toolbar depending on whether its background moved past half its height
        requireView().findViewById<NestedScrollView>(ViewIds.scrollView)
            .setOnTouchListener { v: View?, event: MotionEvent? ->
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    // With a height of 200, half is 100 by integer division. At translationY 120
                    // showToolbar runs, and at 100 or less hideToolbar runs. The two tests are
                    // complements, so exactly one runs per release.
                    if (requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY > requireView().findViewById<ConstraintLayout>(
                            ViewIds.viewToolbarBackground
                        ).height / 2
                    ) {
                        showToolbar()
                    }
                    if (requireView().findViewById<ConstraintLayout>(ViewIds.viewToolbarBackground).translationY <= requireView().findViewById<ConstraintLayout>(
                            ViewIds.viewToolbarBackground
                        ).height / 2
                    ) {
                        hideToolbar()
                    }
                    // Returning false on release lets ACTION_UP reach the scroll view's own touch
                    // handling, as every other action does.
                    false
                } else {
                    false
                }
            }
    }

    /**
     * Only makes the button visible. Nothing in this fragment hides it again.
     */
    override fun onPrintAvailable() {
        requireView().findViewById<Button>(ViewIds.buttonPrint).visibility = View.VISIBLE
    }

    /**
     * Unlike the print button, the void button is given no click handler here.
     */
    override fun onVoidAvailable() {
        requireView().findViewById<Button>(ViewIds.buttonVoidTransaction).visibility = View.VISIBLE
    }
}
