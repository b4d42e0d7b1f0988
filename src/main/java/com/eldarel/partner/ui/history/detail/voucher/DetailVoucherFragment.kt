/*
 * Shows the detail screen for a voucher transaction: when the base class delivers a
 * TransactionDetailResponse, it fills in the time, transaction id, first item's code, program name
 * and phone, and lists every item's codes in a RecyclerView. While scrolling, the toolbar
 * background slides with the content, and on touch release the toolbar is shown or hidden
 * depending on how far that background has moved. The base class also calls back to reveal the
 * print and void buttons and to switch between the success and failure look.
 */
package com.eldarel.partner.ui.history.detail.voucher

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.InsetDividerDecoration
import app.history.detail.TransactionDetailFragment
import app.pelterix.adapter.EgiftVoucherAdapter
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.copyToClipboard
import com.eldarel.partner.utils.formatCode
import com.eldarel.partner.utils.formatPhone
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_detail_voucher.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class DetailVoucherFragment :
    TransactionDetailFragment(R.layout.fragment_detail_voucher) {

    /**
     * One adapter serves the fragment's whole life; showTransactionDetail attaches it and replaces
     * its items.
     */
    private val adapter = EgiftVoucherAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarTadaTitle.text = getString(R.string.title_activity_detail_transaction)

        buttonCopy.onClick { copyToClipboard(textViewTransactionId.text.toString(), getString(R.string.message_copy_transaction_id)) }
        buttonClose.onClick { activity?.finish() }
        buttonPrint.onClick { printReceipt() }

        // The background follows the scroll only while scrollY is below its height: with height
        // 120, scrollY 80 gives translationY 80, while scrollY 200 leaves the last value in place.
        scrollView.setOnScrollChangeListener { _: NestedScrollView?, _, scrollY: Int, _, _ ->
            if (scrollY < viewToolbarBackground.height) viewToolbarBackground.translationY = scrollY.toFloat()
        }
        // On release, the toolbar state follows whether its background moved past half of its height
        scrollView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                // The threshold uses integer division, so with height 120 it is 60: translation 61
                // shows the toolbar and 60 hides it; the two checks are complementary, so exactly
                // one runs.
                if (viewToolbarBackground.translationY > viewToolbarBackground.height / 2) showToolbar()
                if (viewToolbarBackground.translationY <= viewToolbarBackground.height / 2) hideToolbar()
                // Returning false passes the release on, so the scroll view handles it as well,
                // as it does every other event.
                false
            } else {
                false
            }
        }
    }

    override fun showTransactionDetail(response: TransactionDetailResponse) {
        super.showTransactionDetail(response)

        // A null trxTime leaves the text empty; otherwise it is a 12-hour time with an AM/PM
        // marker, in the device locale.
        textViewDatetime.text = response.trxTime?.let { SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it) } ?: ""
        textViewTransactionId.text = response.trxNo

        // Only the first item feeds the single code and program name; null or empty items leave
        // both texts null.
        val voucherCode = response.items?.firstOrNull()?.joinNumbers()?.let { it.formatCode() }
        textViewVoucherCode.text = voucherCode

        val programName = response.items?.firstOrNull()?.programName
        textViewProgramName.text = programName

        // Falls back to the metadata destination number; formatPhone receives the value even when
        // both are null.
        val phone = response.phone ?: response.metaData?.destinationNo
        textViewPhoneNumber.text = phone.formatPhone()

        // Each item becomes one Egift, and null numbers become an empty code list; null items skip
        // the list setup and leave the RecyclerView unchanged.
        val eGifts = response.items?.map { EgiftGenerateAsStoreResponse.Egift(name = it.programName, codes = it.numbers ?: emptyList()) }
        if (eGifts != null) {
            rvEVoucher.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The divider is added only while a context is attached and the drawable resolves; 0
            // is passed as the inset.
            context?.let { context -> ContextCompat.getDrawable(context, R.drawable.separator)?.let { separator -> rvEVoucher.addItemDecoration(InsetDividerDecoration(separator, 0)) } }
            rvEVoucher.adapter = adapter
            adapter.items = eGifts
            // The item list is replaced as a whole, so the adapter redraws everything.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPrintAvailable() {
        buttonPrint.visibility = View.VISIBLE
    }

    override fun onVoidAvailable() {
        buttonVoidTransaction.visibility = View.VISIBLE
    }

    override fun onStatusAccepted() {
        context?.let { context ->
            rootView.background = ContextCompat.getDrawable(context, R.drawable.background_gradient_blue)
            viewToolbarBackground.background = context.getDrawable(R.drawable.background_toolbar_default)
            imageStatus.setImageDrawable(context.getDrawable(R.drawable.ic_img_success))
        }
        // The status text is set even without a context, when the drawables are skipped.
        textViewStatus.text = getText(R.string.title_detail_voucher_generation_success)
    }

    override fun onPrintUnavailable() {
        context?.let { context ->
            rootView.background = ContextCompat.getDrawable(context, R.drawable.background_gradient_red)
            viewToolbarBackground.background = context.getDrawable(R.drawable.background_toolbar_error)
            imageStatus.setImageDrawable(context.getDrawable(R.drawable.ic_img_error))
        }
        textViewStatus.text = getText(R.string.title_detail_voucher_generation_failed)
    }
}
