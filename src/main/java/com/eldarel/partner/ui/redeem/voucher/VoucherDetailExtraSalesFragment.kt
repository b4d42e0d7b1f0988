/*
 * Shows one e-voucher from the activity-shared RedeemViewModel and lets the user enter a bill
 * number and a transaction amount before redeeming it. The egiftDetail observer fills in the text,
 * thumbnail, minimum transaction and maximum discount, and writes those limits into the view
 * model. It also picks a status badge that either disables or enables the inputs, and it installs
 * a currency watcher on the amount field. The state observer installs a bill-number watcher, and
 * the canRedeem observer drives the redeem button. That button opens a confirmation dialog built
 * from the voucher name and code, which the egiftDetail observer saved in fields.
 */
package com.eldarel.partner.ui.redeem.voucher

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.AutoSizeableTextView
import androidx.fragment.app.viewModels
import app.common.util.text.format.formatAmount
import app.common.util.text.format.formatVoucherCode
import app.res.ids.ViewIds
import app.base.view.BaseDialogFragment
import app.model.CardStatus
import app.model.DiscountType
import app.shared.CurrencyTextWatcher
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation
import app.redeem.RedeemViewModel
import app.ui.redeem.voucher.BillNumberWatcher
import app.ui.redeem.voucher.ConfirmRedeemAction
import app.ui.redeem.voucher.DismissDialogAction
import app.ui.redeem.voucher.TransactionAmountWatcher
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.ui.redeem.RedeemActivity
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The layout goes to BaseDialogFragment through its constructor, and KoinComponent lets fields be
 * filled with inject().
 */
class VoucherDetailExtraSalesFragment :
    BaseDialogFragment(R.layout.fragment_voucher_detail_extra_sales), KoinComponent {
    private val application: TadaPartnerApp by inject()

    /**
     * ownerProducer scopes the view model to the host activity, so values written here
     * (minTransactionAmount, maxDiscount, numberInput) live in the same instance the activity and
     * its other fragments see.
     */
    val viewModel by viewModels<RedeemViewModel>(ownerProducer = { requireActivity() })
    /**
     * Becomes true when the merchant countryCode is anything other than "ID", including null, and
     * is handed to CurrencyTextWatcher.
     */
    internal var isNonIdCurrency = false
    /**
     * Taken from the view model's currency and used only to format the minimum transaction and
     * maximum discount. It stays null when the state or its currency is null. It is separate from
     * the merchant-based symbols built for the amount input.
     */
    internal var decimalFormatSymbols: DecimalFormatSymbols? = null
    /**
     * Replaced by the voucher number on each egiftDetail emission; the dialog turns a null here
     * into an empty string.
     */
    internal var voucherCode: String? = ""
    private var voucherName: String? = ""
    /**
     * Empty until onViewCreated, which falls back to "Rp" when the state or its label is null.
     */
    internal var currencySymbol: String = ""
    /**
     * Kept so that a later egiftDetail emission can detach this watcher before attaching a new
     * one, leaving one currency watcher on the field.
     */
    private var currencyTextWatcher: CurrencyTextWatcher? = null
    /**
     * Kept for the same swap in addBillNumberWatcher, so repeated state emissions never stack
     * bill-number watchers.
     */
    private var billNumberWatcher: BillNumberWatcher? = null

    /**
     * Needs a created view, since requireView throws otherwise. The canRedeem observer rewrites
     * the button's enabled flag on every emission, so the final button state depends on which of
     * the two ran last.
     */
    fun applyDisabledStyle() {
        with(requireView()) {
            // Disable buttons and inputs
            findViewById<MaterialButton>(ViewIds.buttonRedeem).isEnabled = false
            findViewById<TextInputLayout>(ViewIds.textInputBillNumber).isEnabled = false
            findViewById<TextInputLayout>(ViewIds.textInputTransactionAmount).isEnabled = false

            // Apply gray text color to all voucher detail TextViews
            val grayColor = R.color.regent_gray
            findViewById<TextView>(ViewIds.textViewVoucherTitle).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewLabelVoucherCode).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewVoucherCode).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewLabelExpiry).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewExpiry).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewLabelExpiry).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewExpiry).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewLabelMinTransaction).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewMinTransaction).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewLabelMaxDiscount).textColorResource = grayColor
            findViewById<TextView>(ViewIds.textViewMaxDiscount).textColorResource = grayColor
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar's home/up item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the up arrow by delegating to the activity's back handling; any other item goes
        // to the default handling.
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the toolbar and title for the screen
        (activity as RedeemActivity).setSupportActionBar(view.findViewById(ViewIds.toolbar))
        (activity as RedeemActivity).supportActionBar?.title = getString(R.string.title_redeem_evoucher)
        (activity as RedeemActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as RedeemActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)

        currencySymbol = viewModel.state.value?.getCurrencyLabel() ?: "Rp"
        decimalFormatSymbols = viewModel.state.value?.getCurrency()?.createDecimalFormatSymbols()

        // Runs on every egiftDetail emission while the view lifecycle is active, so each step
        // below must tolerate being repeated on the same view.
        viewModel.egiftDetail.observe(viewLifecycleOwner) {
            it.egiftMaster?.imageUrl?.let { link ->
                Glide.with(this)
                    .asBitmap()
                    .load(link)
                    .placeholder(R.drawable.ic_transaction_voucher)
                    .into(requireView().findViewById<AppCompatImageView>(ViewIds.imageViewThumbnail))
            }

            val title = requireView().findViewById<TextView>(ViewIds.textViewVoucherTitle)
            // From API 27 the platform TextView method is used; on older versions, auto-size
            // applies only when the view is an AppCompat AutoSizeableTextView. Sizes go from 18 to
            // 24 dp in steps of 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                title.setAutoSizeTextTypeUniformWithConfiguration(18, 24, 2, TypedValue.COMPLEX_UNIT_DIP)
            } else if (title is AutoSizeableTextView) {
                title.setAutoSizeTextTypeUniformWithConfiguration(18, 24, 2, TypedValue.COMPLEX_UNIT_DIP)
            }

            requireView().findViewById<TextView>(ViewIds.textViewVoucherTitle).text = it.program?.programName
            requireView().findViewById<TextView>(ViewIds.textViewVoucherCode).text =
                it.number?.formatVoucherCode()
            // The expiry row is revealed only when expiredAt is non-null. It is formatted as day,
            // full month name and four-digit year in the device locale.
            it.expiredAt?.let { date ->
                requireView().findViewById<TextView>(ViewIds.textViewExpiry).text =
                    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date)
                requireView().findViewById<TextView>(ViewIds.textViewExpiry).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewLabelExpiry).visibility = View.VISIBLE
            }
            // Inside this block, it refers to egiftMaster and shadows the observed detail.
            it.egiftMaster?.let {
                // The minimum goes to the view model as a Double for the redeem checks. The label
                // text is the currency symbol, a space, then formatAmount's output.
                it.minTransaction?.let { minTransaction ->
                    viewModel.minTransactionAmount = minTransaction.toDouble()
                    requireView().findViewById<TextView>(ViewIds.textViewExpiry).gravity = Gravity.START
                    requireView().findViewById<TextView>(ViewIds.textViewLabelExpiry).gravity = Gravity.START
                    requireView().findViewById<Group>(ViewIds.groupMinTransaction).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.textViewMinTransaction).text =
                        "$currencySymbol ${
                            minTransaction.toDouble().formatAmount(
                                decimalFormatSymbols = decimalFormatSymbols
                            )
                        }"
                }
                if (it.egiftType != DiscountType.VALUE) { // max discount is shown only for non-VALUE egift types
                    // When the type is VALUE or maxDiscount is null, viewModel.maxDiscount is not
                    // written here and keeps whatever value it already had.
                    it.maxDiscount?.let { maxDiscount ->
                        viewModel.maxDiscount = maxDiscount.toDouble()
                        requireView().findViewById<Group>(ViewIds.groupMaxDiscount).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ViewIds.textViewMaxDiscount).text =
                            "$currencySymbol ${
                                maxDiscount.toDouble()
                                    .formatAmount(decimalFormatSymbols = decimalFormatSymbols)
                            }"
                    }
                }
            }

            // Saved for showRedeemConfirmationDialog, which reads these after the observer has
            // run.
            voucherCode = it.number
            voucherName = it.program?.programName

            // SUSPENDED, EXPIRED and USED always gray out and disable the screen. Any other status
            // is checked against the current time first.
            when (it.status) {
                CardStatus.SUSPENDED -> {
                    requireView().findViewById<TextView>(ViewIds.textViewStatus).run {
                        setBackgroundResource(R.drawable.background_transaction_history_voucher)
                        setText(R.string.text_status_voucher_suspended)
                        // Inside run the receiver is the TextView, so this call resolves to the
                        // fragment method through the outer scope.
                        applyGrayscaleThumbnail()
                        applyDisabledStyle()
                    }
                }
                CardStatus.EXPIRED -> {
                    showExpiredStatus()
                }
                CardStatus.USED -> {
                    requireView().findViewById<TextView>(ViewIds.textViewStatus).run {
                        setBackgroundResource(R.drawable.background_transaction_history_tambah)
                        setText(R.string.text_status_voucher_redeemed)
                        applyGrayscaleThumbnail()
                        applyDisabledStyle()
                    }
                }
                else -> {
                    // Check if expired by date
                    if (it.expiredAt?.before(Date()) == true) {
                        // The comparison yields true only for a non-null expiredAt that lies
                        // before now. A null expiredAt yields null, so that voucher takes the
                        // available branch.
                        showExpiredStatus()
                    } else {
                        requireView().findViewById<TextView>(ViewIds.textViewStatus).run {
                            setBackgroundResource(R.drawable.background_transaction_history_activation)
                            setText(R.string.text_status_voucher_available)
                            // Removes any grayscale left by an earlier emission that carried a
                            // disabled status; the colours below likewise undo applyDisabledStyle.
                            requireView().findViewById<ImageView>(ViewIds.imageViewThumbnail).clearColorFilter()

                            // Enable buttons and inputs for available vouchers
                            requireView().findViewById<MaterialButton>(ViewIds.buttonRedeem).isEnabled = true
                            requireView().findViewById<TextInputLayout>(ViewIds.textInputBillNumber).isEnabled = true
                            requireView().findViewById<TextInputLayout>(ViewIds.textInputTransactionAmount).isEnabled = true

                            // Set normal text colors for voucher detail fields
                            val blackColor = R.color.mine_shaft
                            val grayColor = R.color.regent_gray
                            requireView().findViewById<TextView>(ViewIds.textViewVoucherTitle)
                                .textColorResource = blackColor
                            requireView().findViewById<TextView>(ViewIds.textViewLabelVoucherCode)
                                .textColorResource = grayColor
                            requireView().findViewById<TextView>(ViewIds.textViewVoucherCode)
                                .textColorResource = blackColor
                            requireView().findViewById<TextView>(ViewIds.textViewLabelExpiry)
                                .textColorResource = grayColor
                            requireView().findViewById<TextView>(ViewIds.textViewExpiry).textColorResource = blackColor
                            requireView().findViewById<TextView>(ViewIds.textViewLabelMinTransaction)
                                .textColorResource = grayColor
                            requireView().findViewById<TextView>(ViewIds.textViewMinTransaction)
                                .textColorResource = blackColor
                            requireView().findViewById<TextView>(ViewIds.textViewLabelMaxDiscount)
                                .textColorResource = grayColor
                            requireView().findViewById<TextView>(ViewIds.textViewMaxDiscount)
                                .textColorResource = blackColor
                        }
                    }
                }
            }

            // These symbols start from the device locale and are used only for the amount input.
            // When the merchant has a currency, its separators override the locale ones, using the
            // first character of each string.
            it.merchant?.let { merchant ->
                val decimalFormatSymbol = DecimalFormatSymbols(Locale.getDefault()).also { symbol ->
                    merchant.currency?.let { currency ->
                        symbol.decimalSeparator = currency.decimalSeparator?.firstOrNull() ?: ','
                        // A null or empty separator string falls back to ',' for decimals and '.'
                        // for grouping. For example, thousandSeparator "," gives ',' as the
                        // grouping character.
                        symbol.groupingSeparator = currency.thousandSeparator?.firstOrNull() ?: '.'
                    }
                }

                isNonIdCurrency = merchant.countryCode != "ID"
                requireView().findViewById<TextInputLayout>(ViewIds.textInputTransactionAmount).editText?.let {
                    // The old watcher is removed first, because this block runs again on every
                    // detail emission.
                    currencyTextWatcher?.let { old -> it.removeTextChangedListener(old) }
                    val watcher = CurrencyTextWatcher(
                        it,
                        isNonIdCurrency,
                        decimalFormatSymbol
                    )
                    currencyTextWatcher = watcher
                    it.addTextChangedListener(watcher)
                }
            }
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // Each emission where isShowAdd() is true replaces the bill-number watcher; a null
            // state or a false value leaves the current one in place.
            if (it?.isShowAdd() == true) addBillNumberWatcher()
        }

        // Attached once per view creation and never removed, so it runs alongside any
        // BillNumberWatcher. Every keystroke copies the whole field text into numberInput.
        requireView().findViewById<TextInputLayout>(ViewIds.textInputBillNumber).editText?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.numberInput.value = s.toString()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

        // Added once, unconditionally. The amount field therefore carries this watcher and, once
        // merchant data arrives, a CurrencyTextWatcher as well.
        requireView().findViewById<TextInputLayout>(ViewIds.textInputTransactionAmount).editText?.addTextChangedListener(
            TransactionAmountWatcher(this)
        )

        // Anko's coroutine-based onClick opens the confirmation dialog; redeeming starts only from
        // that dialog's action.
        requireView().findViewById<MaterialButton>(ViewIds.buttonRedeem).onClick {
            showRedeemConfirmationDialog()
        }

        // Whenever canRedeem emits, it sets the button's enabled state, whatever the voucher
        // status decided above.
        viewModel.canRedeem.observe(viewLifecycleOwner) {
            requireView().findViewById<MaterialButton>(ViewIds.buttonRedeem).isEnabled = it
        }
    }

    fun applyGrayscaleThumbnail() {
        // A saturation of 0 removes all colour, giving a grayscale thumbnail; clearColorFilter in
        // the available branch reverses this.
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        val filter = ColorMatrixColorFilter(matrix)
        requireView().findViewById<ImageView>(ViewIds.imageViewThumbnail).colorFilter = filter
    }

    /**
     * Used for both the EXPIRED status and a date-based expiry, so both cases look the same.
     */
    private fun showExpiredStatus() {
        requireView().findViewById<TextView>(ViewIds.textViewStatus).run {
            setBackgroundResource(R.drawable.background_transaction_history_void)
            setText(R.string.text_status_voucher_expired)
            applyGrayscaleThumbnail()
            applyDisabledStyle()
        }
    }

    private fun addBillNumberWatcher() {
        // Does nothing when the TextInputLayout has no EditText.
        requireView().findViewById<TextInputLayout>(ViewIds.textInputBillNumber).editText?.let {
            billNumberWatcher?.let { old -> it.removeTextChangedListener(old) }
            val watcher = BillNumberWatcher(this)
            billNumberWatcher = watcher
            it.addTextChangedListener(watcher)
        }
    }

    private fun showRedeemConfirmationDialog() {
        val title = R.string.title_dialog_confirmation_redeem_voucher
        val desc = R.string.desc_dialog_confirmation_redeem_voucher
        // Null name or code is shown as an empty string, so the dialog always has two rows.
        val contents = listOf(
            ContentConfirmation(
                getString(R.string.label_e_voucher_name),
                voucherName ?: ""
            ),
            ContentConfirmation(getString(R.string.label_voucher_code), voucherCode ?: "")
        )
        // ConfirmRedeemAction receives this fragment to act on confirmation. If the fragment is
        // detached from its activity, the elvis return exits before show, and no dialog appears.
        ConfirmationDialog(
            title,
            desc,
            contents,
            ConfirmRedeemAction(this),
            DismissDialogAction
        ).show(
            activity?.supportFragmentManager ?: return,
            "ConfirmationDialog"
        )
    }
}
