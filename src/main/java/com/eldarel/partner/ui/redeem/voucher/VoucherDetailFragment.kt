/*
 * Shows one voucher's details and lets the user start redeeming it. onViewCreated makes the
 * layout's toolbar the host activity's action bar, then observes the shared egiftDetail. Each
 * emission logs an analytics event and fills the thumbnail, title, code and expiry. It also caches
 * the code and name in fields and styles the status badge and redeem button from the status and
 * the expiry date. The redeem button opens a confirmation dialog built from the cached fields, and
 * its proceed action is a RedeemEVoucherAction given this fragment.
 */
package com.eldarel.partner.ui.redeem.voucher

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import app.base.view.BaseDialogFragment
import app.common.util.text.format.formatVoucherCode
import app.model.CardStatus
import app.shared.AnalyticManager
import app.ui.balance.ConfirmationDialog
import app.ui.redeem.voucher.RedeemEVoucherAction
import app.ui.balance.ContentConfirmation
import com.eldarel.partner.ui.redeem.RedeemActivity
import app.redeem.RedeemViewModel
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VoucherDetailFragment : BaseDialogFragment(R.layout.fragment_voucher_detail) {
    /**
     * The ViewModel is scoped to the activity, so this fragment reads the same egiftDetail and
     * redeems through the same instance the hosting activity and its other fragments use.
     */
    internal val viewModel by viewModels<RedeemViewModel>(ownerProducer = { requireActivity() })

    /**
     * Starts empty and is overwritten with the detail's number on every emission, so it can become
     * null; the confirmation dialog shows a null code as an empty string.
     */
    internal var voucherCode: String? = ""
    private var voucherName: String? = ""

    /**
     * Saturation 0 turns the thumbnail gray for the suspended, used and expired states. The filter
     * stays on the same ImageView across emissions, so the available branch must clear it
     * explicitly.
     */
    private fun applyGrayscaleThumbnail() {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        requireView().findViewById<ImageView>(R.id.imageViewThumbnail).colorFilter = filter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment is not asked about option items, so the toolbar's up arrow
        // would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes through the activity's back handling, and returning true marks
                // the click as consumed.
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as RedeemActivity).apply {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.title = getString(R.string.title_redeem_evoucher)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        }

        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and the requireView calls inside only run while a view exists.
        viewModel.egiftDetail.observe(viewLifecycleOwner) {
            // Program name is only reported when present, status only when known
            val bundle = Bundle()
            if (it != null) {
                bundle.putString("m_id", it.mId)
                if (!it.program?.programName.isNullOrBlank()) {
                    bundle.putString("program_name", it.program?.programName)
                }
                if (it.status != CardStatus.UNDEFINED) {
                    bundle.putString("status", it.status?.value)
                }
            }
            // The event is logged on every emission, so a re-emitted or updated detail logs again,
            // even with an empty bundle.
            AnalyticManager.instance.logEvent("Redeem Voucher", bundle)

            // The image loads only when a URL is present, and the placeholder shows while it
            // loads. With no URL, whatever the view already shows is left in place.
            it.egiftMaster?.imageUrl?.let { url ->
                Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.ic_transaction_voucher)
                    .centerCrop()
                    .into(requireView().findViewById<AppCompatImageView>(R.id.imageViewThumbnail))
            }

            requireView().findViewById<TextView>(R.id.textViewVoucherTitle).text = it.program?.programName
            requireView().findViewById<TextView>(R.id.textViewVoucherCode).text = it.number?.formatVoucherCode()

            // Expiry text and label are only made visible when a date exists; nothing hides them
            // again if a later emission has no date.
            if (it.expiredAt != null) {
                requireView().findViewById<TextView>(R.id.textViewExpiry).text =
                    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it.expiredAt)
                requireView().findViewById<TextView>(R.id.textViewExpiry).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewLabelExpiry).visibility = View.VISIBLE
            }

            // Cached so the confirmation dialog shows the values from the latest emission.
            voucherCode = it.number
            voucherName = it.program?.programName

            // Each of the three listed statuses returns early, so its styling wins over the date
            // check below. Any other status, including UNDEFINED or null, falls through to the
            // date check.
            when (it.status) {
                CardStatus.SUSPENDED -> {
                    applyGrayscaleThumbnail()
                    requireView().findViewById<TextView>(R.id.textViewStatus).setBackgroundResource(R.drawable.background_transaction_history_voucher)
                    requireView().findViewById<TextView>(R.id.textViewStatus).text = getString(R.string.text_status_voucher_suspended)
                    requireView().findViewById<View>(R.id.buttonRedeem).isEnabled = false
                    requireView().findViewById<TextView>(R.id.textViewVoucherTitle).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewLabelVoucherCode).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewVoucherCode).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewLabelExpiry).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewExpiry).textColorResource = R.color.regent_gray
                    return@observe
                }
                CardStatus.EXPIRED -> {
                    showExpiredStatus()
                    return@observe
                }
                CardStatus.USED -> {
                    applyGrayscaleThumbnail()
                    requireView().findViewById<TextView>(R.id.textViewStatus).setBackgroundResource(R.drawable.background_transaction_history_tambah)
                    requireView().findViewById<TextView>(R.id.textViewStatus).text = getString(R.string.text_status_voucher_redeemed)
                    requireView().findViewById<View>(R.id.buttonRedeem).isEnabled = false
                    requireView().findViewById<TextView>(R.id.textViewVoucherTitle).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewLabelVoucherCode).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewVoucherCode).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewLabelExpiry).textColorResource = R.color.regent_gray
                    requireView().findViewById<TextView>(R.id.textViewExpiry).textColorResource = R.color.regent_gray
                    return@observe
                }
                else -> {}
            }

            // A voucher can show as expired by date even when its status is not EXPIRED. For
            // example, an expiry date one day in the past gives the expired style. The check
            // compares against the time of the emission and is not re-run as time passes.
            if (it.expiredAt != null && it.expiredAt?.before(Date()) == true) {
                showExpiredStatus()
            } else {
                // Every style is reset here, including re-enabling the button and clearing the
                // gray filter, because an earlier emission may have applied a disabled look to the
                // same views.
                requireView().findViewById<TextView>(R.id.textViewStatus).setBackgroundResource(R.drawable.background_transaction_history_activation)
                requireView().findViewById<TextView>(R.id.textViewStatus).text = getString(R.string.text_status_voucher_available)
                requireView().findViewById<ImageView>(R.id.imageViewThumbnail).clearColorFilter()
                requireView().findViewById<View>(R.id.buttonRedeem).isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewVoucherTitle).textColorResource = R.color.mine_shaft
                requireView().findViewById<TextView>(R.id.textViewLabelVoucherCode).textColorResource = R.color.regent_gray
                requireView().findViewById<TextView>(R.id.textViewVoucherCode).textColorResource = R.color.mine_shaft
                requireView().findViewById<TextView>(R.id.textViewLabelExpiry).textColorResource = R.color.regent_gray
                requireView().findViewById<TextView>(R.id.textViewExpiry).textColorResource = R.color.mine_shaft
            }
        }

        // The click handler only opens the dialog; whether a click can happen at all depends on
        // the enabled state set by the observer.
        requireView().findViewById<View>(R.id.buttonRedeem).onClick {
            showRedeemConfirmationDialog()
        }
    }

    /**
     * Shared by the EXPIRED status and by the past-expiry-date check, so both paths look the same.
     */
    private fun showExpiredStatus() {
        applyGrayscaleThumbnail()
        requireView().findViewById<TextView>(R.id.textViewStatus).setBackgroundResource(R.drawable.background_transaction_history_void)
        requireView().findViewById<TextView>(R.id.textViewStatus).text = getString(R.string.text_status_voucher_expired)
        requireView().findViewById<View>(R.id.buttonRedeem).isEnabled = false
        requireView().findViewById<TextView>(R.id.textViewVoucherTitle).textColorResource = R.color.regent_gray
        requireView().findViewById<TextView>(R.id.textViewLabelVoucherCode).textColorResource = R.color.regent_gray
        requireView().findViewById<TextView>(R.id.textViewVoucherCode).textColorResource = R.color.regent_gray
        requireView().findViewById<TextView>(R.id.textViewLabelExpiry).textColorResource = R.color.regent_gray
        requireView().findViewById<TextView>(R.id.textViewExpiry).textColorResource = R.color.regent_gray
    }

    /**
     * Reads the cached fields rather than the ViewModel, so the dialog shows the values from the
     * last emission seen by this fragment.
     */
    private fun showRedeemConfirmationDialog() {
        // A missing name or a missing code falls back to an empty string.
        val confirmationDialog = ConfirmationDialog(
            titleRes = R.string.title_dialog_confirmation_redeem_voucher,
            descRes = R.string.desc_dialog_confirmation_redeem_voucher,
            items = listOf(
                ContentConfirmation(getString(R.string.label_e_voucher_name), voucherName ?: ""),
                ContentConfirmation(getString(R.string.label_voucher_code), voucherCode ?: ""),
            ),
            onProceed = RedeemEVoucherAction(this),
            onCancel = {},
        )

        // The dialog is shown through the activity's fragment manager with the tag "name". If the
        // fragment is no longer attached, activity is null and nothing is shown.
        activity?.supportFragmentManager?.let {
            confirmationDialog.show(it, "name")
        }
    }
}
