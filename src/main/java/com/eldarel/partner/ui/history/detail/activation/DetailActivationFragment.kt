/*
 * Fills an activation transaction's detail screen from a TransactionDetailResponse and restyles it
 * by status, through hooks overridden from TransactionDetailFragment. showTransactionDetail runs
 * the parent's handling first, then writes fields into views and reveals optional rows only for
 * non-null values. onViewCreated wires the copy, close and print buttons and ties the toolbar
 * background to the scroll position, settling it when a touch is released. The status and
 * availability overrides only change drawables, colors, text and visibility, and nothing in this
 * class calls them itself.
 */
package com.eldarel.partner.ui.history.detail.activation

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.history.detail.TransactionDetailFragment
import app.utils.asPhoneNumber
import app.utils.copyToClipboard
import app.utils.obfuscatePrefix
import app.utils.toCurrency
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_detail_activation.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class DetailActivationFragment : TransactionDetailFragment(R.layout.fragment_detail_activation) {

    override fun showTransactionDetail(detailTransaction: TransactionDetailResponse) {
        super.showTransactionDetail(detailTransaction)

        // The reward name wins; if rewards or its name is null the merchant is shown, and if both
        // are null the text ends up null.
        textViewProgramName.text = detailTransaction.rewards?.name ?: detailTransaction.merchant
        // A null trxTime gives an empty string. The pattern uses a 12-hour clock with an am/pm
        // marker, so a 14:05 time prints as 02:05 PM in an English locale.
        textViewDatetime.text = detailTransaction.trxTime?.let {
            SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it)
        }.orEmpty()

        textViewTransactionId.text = detailTransaction.trxNo

        // The wallet row appears only when walletName is non-null, and the voucher-code label is
        // reused to show that name. isPointProgram decides how toCurrency formats the balance.
        detailTransaction.walletName?.let { walletName ->
            textViewBalance.visibility = View.VISIBLE
            textViewLabelKodeVoucher.apply {
                visibility = View.VISIBLE
                text = walletName
            }
            textViewBalance.text = detailTransaction.balance.toCurrency(
                isPointProgram = detailTransaction.isPointProgram
            )
        }

        // A null cardNo leaves the card number text null.
        textViewCardNumber.text = detailTransaction.cardNo?.obfuscatePrefix()

        // The phone label and value stay in their layout visibility unless a phone is present.
        detailTransaction.phone?.let { phone ->
            textViewLabelPhoneNumber.visibility = View.VISIBLE
            textViewPhoneNumber.apply {
                visibility = View.VISIBLE
                text = phone.asPhoneNumber()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarTadaTitle.text = getString(R.string.title_activity_detail_transaction)

        buttonCopy.onClick {
            copyToClipboard(
                textViewTransactionId.text.toString(),
                getString(R.string.message_copy_transaction_id)
            )
        }

        buttonClose.onClick {
            activity?.finish()
        }

        buttonPrint.onClick {
            printReceipt()
        }

        // The background follows the scroll only while scrollY is below its height. For a height
        // of 120, scrollY 80 moves it to 80, while scrollY 150 leaves the last value in place.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
            _, _, scrollY, _, _ ->
            if (scrollY < viewToolbarBackground.height) {
                viewToolbarBackground.translationY = scrollY.toFloat()
            }
        })

        // Once the touch is released, show or hide the toolbar depending on how far its background has moved
        scrollView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                // Integer division sets the threshold, so a height of 120 gives 60. A translation
                // of 61 shows the toolbar and 60 hides it. The two checks are complementary, so
                // exactly one of them runs.
                if (viewToolbarBackground.translationY > viewToolbarBackground.height / 2) {
                    showToolbar()
                }

                if (viewToolbarBackground.translationY <= viewToolbarBackground.height / 2) {
                    hideToolbar()
                }

                // Every touch event, including the release, still goes to the scroll view.
                return@setOnTouchListener false
            }
            // Returning false leaves every event unconsumed, so scrolling keeps working.
            return@setOnTouchListener false
        }
    }

    override fun onStatusAccepted() {
        // Without an attached context the colors and images are skipped, but the status text below
        // is still set.
        context?.let {
            rootView.background = ContextCompat.getDrawable(
                it,
                R.drawable.background_gradient_blue
            )

            viewToolbarBackground.background =
                it.getDrawable(R.drawable.background_toolbar_default)

            imageStatus.setImageDrawable(it.getDrawable(R.drawable.ic_img_success))

            textViewBalance.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.blaze_orange
                )
            )
        }

        textViewStatus.text = getText(R.string.title_detail_activation_success)
    }

    override fun onPrintUnavailable() {
        context?.let {
            rootView.background = ContextCompat.getDrawable(
                it,
                R.drawable.background_gradient_red
            )

            viewToolbarBackground.background =
                it.getDrawable(R.drawable.background_toolbar_error)

            imageStatus.setImageDrawable(it.getDrawable(R.drawable.ic_img_error))

            textViewBalance.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.well_read
                )
            )
        }

        textViewStatus.text = getText(R.string.title_detail_activation_failed)
    }

    /**
     * Nothing here hides the button again once it is shown.
     */
    override fun onPrintAvailable() {
        buttonPrint.apply {
            visibility = View.VISIBLE
        }
    }

    override fun onVoidAvailable() {
        buttonVoidTransaction.apply {
            visibility = View.VISIBLE
        }
    }
}
