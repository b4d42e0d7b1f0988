/*
 * Shows a card's subscription details during renewal and lets the user start the renewal.
 * onViewCreated seeds the shared RenewalViewModel's cardDetail from the fragment argument, then
 * observes cardInfo, customer and cardDetail to fill the status banners, price, image, status and
 * holder fields. The customer observer sets isBillNumberShown and isBottomSheetMode, which later
 * decide whether a bill number is read and which confirmation UI showRenewalConfirmation opens.
 * submitRenewal calls viewModel.processRenewal and either navigates to the success screen or shows
 * the API message. Registration is started with request code 30, and a RESULT_OK for that code
 * reloads the card detail.
 */
package com.eldarel.partner.ui.renewal.carddetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import app.res.ids.ViewIds
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult as NetworkResult
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.RenewSubscriptionResponse
import app.shared.AnalyticManager
import com.eldarel.partner.utils.formatCardNumber as formatCardNumberFour
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation
import com.eldarel.partner.ui.common.dialog.CardActionBottomSheet
import com.eldarel.partner.ui.register.RegistrationCardActivity
import com.eldarel.partner.ui.renewal.RenewalActivity
import app.renewal.RenewalViewModel
import app.renewal.carddetail.CardDetailDismissListener
import app.renewal.carddetail.CardDetailRetryListener
import app.renewal.carddetail.DialogDismissHandler
import app.renewal.carddetail.PinDialogDismissHandler
import app.renewal.carddetail.PinSubmitHandler
import app.renewal.carddetail.RenewalCardDetailObserver
import id.tada.partner.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements View.OnClickListener so that one onClick serves the five buttons registered at the
 * end of onViewCreated.
 */
class RenewalCardDetailFragment : BaseDialogFragment(R.layout.fragment_renewal_card_detail), View.OnClickListener {
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so cardDetail, cardInfo
     * and customer are shared with the activity's other fragments.
     */
    val viewModel by sharedViewModel<RenewalViewModel>()

    /**
     * Holds the detail bottom sheet built on each see-detail tap, so openRegistration can dismiss
     * it before leaving.
     */
    private var detailDialog: BottomSheetDialog? = null
    /**
     * Created on the first confirmation in bottom-sheet mode and then reused. It is dismissed in
     * onDestroyView, after a successful renewal and after an API failure.
     */
    private var renewalDialog: CardActionBottomSheet? = null

    /**
     * Set by the customer observer. When true, the bill-number field is visible and submit is
     * enabled only while that field has text.
     */
    private var isBillNumberShown = false
    /**
     * Set by the customer observer. True selects the CardActionBottomSheet, false selects the
     * ConfirmationDialog.
     */
    private var isBottomSheetMode = false

    /**
     * Handle for the keyboard visibility listener. It is unregistered after a successful renewal
     * and in onDestroy.
     */
    private var dismissHandle: Unregistrar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 30 is the one openRegistration uses. The reload reuses the card number
        // already held in cardDetail, so nothing happens when cardDetail or its number is null.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            // need to update info card
            viewModel.cardDetail.value?.card?.cardNumber?.let {
                viewModel.getCardDetail(it).observe(viewLifecycleOwner, RenewalCardDetailObserver(this))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the system back action of the host activity.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be RenewalActivity; any other host makes this cast throw a
        // ClassCastException.
        val activity = this.activity as RenewalActivity
        activity.setSupportActionBar(view.findViewById<Toolbar>(ViewIds.toolbar))

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        // The title starts blank. The keyboard listener below shows the renewal title only while
        // the keyboard is open.
        activity.supportActionBar?.title = ""

        view.findViewById<AppCompatButton>(ViewIds.buttonRegister)
            .setOnClickListener {
                openRegistration()
            }

        (arguments?.getParcelable<CardDetailResponse>("EXTRA_CARD_DETAIL"))?.let {
            // A card detail passed as argument is logged as a screen view, with card number and
            // program name added only when non-blank. Without the argument, the value already held
            // in the shared view model is shown.
            val bundle = Bundle().apply {
                if (!it.card?.cardNumber.isNullOrBlank()) {
                    putString("card_number", it.card?.cardNumber)
                }

                if (!it.program?.programName.isNullOrBlank()) {
                    putString("program_name", it.program?.programName)
                }
            }
            AnalyticManager.getInstance().logView(this.activity, "Renewal Card Detail", bundle)

            // The observer is registered below this assignment, but LiveData hands its latest
            // value to an observer once it becomes active, so this value still fills the screen.
            viewModel.cardDetail.value = it
        }

        // Drives the banners at the top of the screen. Banners are only shown here, never hidden,
        // except the unregistered banner.
        viewModel.cardInfo.observe(viewLifecycleOwner) {
            if (it.notRegistered) {
                requireView().findViewById<CardView>(ViewIds.headerCardUserNotRegistered)
                    .visibility = View.VISIBLE

                val holderName = viewModel.cardDetail.value?.card?.holderName.orEmpty()
                // Example: requireCustomerData true uses the _desc template with the holder name
                // and shows the register button; false uses _desc_only and leaves the button as
                // the layout defines it. A null holder name becomes an empty string.
                val htmlString =
                    if (it.requireCustomerData) {
                        String.format(
                            getString(R.string.template_card_status_unregistered_card_desc),
                            holderName
                        )
                    } else {
                        String.format(
                            getString(R.string.template_card_status_unregistered_card_desc_only),
                            holderName
                        )
                    }

                requireView().findViewById<TextView>(ViewIds.textViewCardStatusDescUnregistered)
                    .text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)

                if (it.requireCustomerData) {
                    requireView().findViewById<AppCompatButton>(ViewIds.buttonRegister)
                        .visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<CardView>(ViewIds.headerCardUserNotRegistered)
                    .visibility = View.GONE
            }

            // The expired banner is only made visible; a false value leaves it at its layout
            // default.
            if (it.expired) {
                requireView().findViewById<CardView>(ViewIds.headerCardInfoExpired)
                    .visibility = View.VISIBLE
            }

            // When the card is both expired and unregistered, the banner descriptions are hidden
            // and each banner keeps only its see-detail button, which opens the full detail sheet.
            if (it.expired && it.notRegistered) {
                requireView().findViewById<TextView>(ViewIds.textViewCardStatusDescExpired)
                    .visibility = View.GONE

                requireView().findViewById<LinearLayout>(ViewIds.contentUnregisterCard)
                    .visibility = View.GONE

                requireView().findViewById<MaterialButton>(ViewIds.buttonSeeDetailCardExpired)
                    .visibility = View.VISIBLE

                requireView().findViewById<MaterialButton>(ViewIds.buttonSeeDetailCardNotRegistered)
                    .visibility = View.VISIBLE
            }
        }

        viewModel.customer.observe(viewLifecycleOwner) {
            // A null customer counts as having no distributor flag.
            isBillNumberShown = (it?.hasDistributorConfigFlag() ?: false)

            // With the bill-number field shown, submit is enabled only while the field is
            // non-blank. cardNumberWatcher keeps it in step with later edits.
            requireView().findViewById<AppCompatButton>(ViewIds.buttonSubmit)
                .isEnabled = !isBillNumberShown || !requireView()
                .findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber).editText?.text.isNullOrBlank()

            // The bill-number layout and the renewal button layout are mutually exclusive: exactly
            // one is visible for a given flag value.
            requireView().findViewById<View>(ViewIds.layoutBottomSheetBillNumber)
                .visibility = if (isBillNumberShown) View.VISIBLE else View.GONE

            requireView().findViewById<RelativeLayout>(ViewIds.layoutButtonRenewal)
                .visibility = if (!isBillNumberShown) View.VISIBLE else View.GONE

            // The watcher keeps submit enabled in step with later edits; the line above sets the
            // initial state.
            if (isBillNumberShown) {
                val editText = requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber)
                editText.editText?.addTextChangedListener(cardNumberWatcher)
            }

            isBottomSheetMode = (it?.hasDistributorConfigEnabled() ?: false)
        }

        // Fills the card panel each time cardDetail changes, including after the reload in
        // onActivityResult.
        viewModel.cardDetail.observe(viewLifecycleOwner) {
            val program = it.program
            // The price text is split on "/". Example: "50000 / month" gives price "50000" and
            // period "/ month". A text with one part, or with three or more, shows only the first
            // part and hides the period. A null text leaves both views unchanged.
            val priceAndPeriod = program?.cardProgramSubscription?.priceAndPeriod
                ?.split("/")
            if (!priceAndPeriod.isNullOrEmpty()) {
                if (priceAndPeriod.size == 2) {
                    requireView().findViewById<TextView>(ViewIds.textViewPeriod)
                        .visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.textViewPrice).text = priceAndPeriod.first().trim()
                    requireView().findViewById<TextView>(ViewIds.textViewPeriod)
                        .text = "/ ${priceAndPeriod.last().trim()}"
                } else {
                    requireView().findViewById<TextView>(ViewIds.textViewPeriod)
                        .visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.textViewPrice).text = priceAndPeriod.first().trim()
                }
            }

            // With no image URL, nothing is loaded. With a URL, the same drawable serves as
            // placeholder and as error image.
            it.getProgramImageUrl()?.let { path ->
                Glide.with(this)
                    .load(path)
                    .placeholder(R.drawable.ic_no_image_card)
                    .error(R.drawable.ic_no_image_card)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(requireView().findViewById<AppCompatImageView>(ViewIds.imageViewCard))
            }

            // The card container uses a 1:1 ratio for program images and 23:14 otherwise. The safe
            // cast skips this when the parent is not a ConstraintLayout.
            val layoutParams = requireView().findViewById<MaterialCardView>(ViewIds.containerImageCard).layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.dimensionRatio = if (it.hasProgramImage()) "1:1" else "23:14"

            requireView().findViewById<TextView>(ViewIds.textViewCardProgram)
                .text = program?.programName

            val country = viewModel.customer.value?.merchant?.countryCode
            // The expiry date depends on the merchant's country code, which may be null. A null
            // date shows an empty string.
            val expiryDate = it.subscription?.endAtFor(country)
            requireView().findViewById<TextView>(ViewIds.textViewCardExpiry).text =
                if (expiryDate != null) SimpleDateFormat(
                    "dd MMMM yyyy",
                    Locale.getDefault()
                ).format(expiryDate) else ""

            requireView().findViewById<TextView>(ViewIds.textViewCardStatus).let { textView ->
                textView.text = with(requireContext()) {
                    // Known status codes map to localized strings; any other code is shown raw,
                    // and a null status gives null text.
                    when (it.subscription?.status) {
                        "suspend" -> getString(R.string.card_status_suspended)
                        "active" -> getString(R.string.card_status_active)
                        "expired" -> getString(R.string.card_status_expired)
                        "inactive" -> getString(R.string.card_status_inactive)
                        else -> it.subscription?.status
                    }
                }

                // "active" and unknown codes share the subscription background; "expired" and
                // "inactive" share the void background.
                val background = when (it.subscription?.status) {
                    "suspend" -> R.drawable.background_transaction_history_voucher
                    "expired", "inactive" -> R.drawable.background_transaction_history_void
                    else -> R.drawable.background_transaction_history_subscription
                }
                textView.setBackgroundResource(background)
            }

            requireView().findViewById<TextView>(ViewIds.textViewCardNumber).text =
                it.card?.cardNumber?.formatCardNumberFour()

            requireView().findViewById<TextView>(ViewIds.textViewCustomerName).text = it.user?.name
            // This screen shows the birthday as day and month only; the detail sheet adds the
            // year.
            requireView().findViewById<TextView>(ViewIds.textViewBirthday).text =
                it.user?.birthday?.let {
                    SimpleDateFormat("dd MMMM", Locale.getDefault()).format(it)
                }.orEmpty()

            // The level row is only made visible when a level exists; it is never hidden here.
            it.loyalty?.level?.let {
                requireView().findViewById<TextView>(ViewIds.textViewLevel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.textViewLabelLevel).visibility = View.VISIBLE

                requireView().findViewById<TextView>(ViewIds.textViewLevel).text = it.name
            }
        }

        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber).let {
            // IME_ACTION_GO opens the confirmation and returns false, so the editor's default
            // handling still runs. Every other action returns true and is consumed.
            it.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    showRenewalConfirmation()
                    return@setOnEditorActionListener false
                } else {
                    return@setOnEditorActionListener true
                }
            }
        }

        // While the keyboard is open, price, title and card info are hidden to make room for the
        // input, and the toolbar shows the title instead.
        dismissHandle = KeyboardVisibilityEvent.registerEventListener(this.activity, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                requireView().findViewById<TextView>(ViewIds.textViewPrice).visibility =
                    if (isOpen) View.GONE else View.VISIBLE

                // The period is toggled only when it has text, so a period left blank by a
                // one-part price stays hidden when the keyboard closes.
                requireView().findViewById<TextView>(ViewIds.textViewPeriod).let { textView ->
                    if (textView.text.isNotBlank()) {
                        textView.visibility =
                            if (isOpen) View.GONE else View.VISIBLE
                    }
                }

                requireView().findViewById<TextView>(ViewIds.textViewTitleRenewal).visibility =
                    if (isOpen) View.GONE else View.VISIBLE

                requireView().findViewById<LinearLayout>(ViewIds.layoutCardInfo).visibility =
                    if (isOpen) View.GONE else View.VISIBLE

                if (isOpen) {
                    (this@RenewalCardDetailFragment.activity as RenewalActivity).supportActionBar?.title =
                        getString(R.string.title_activity_renewal)
                } else {
                    (this@RenewalCardDetailFragment.activity as RenewalActivity).supportActionBar?.title = ""
                }
            }
        })

        // All five buttons share onClick, which branches on the view id.
        requireView().findViewById<AppCompatButton>(ViewIds.buttonSeeDetail).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(ViewIds.buttonSeeDetailCardExpired).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(ViewIds.buttonSeeDetailCardNotRegistered).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(ViewIds.buttonRenewal).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.buttonSubmit).setOnClickListener(this)
    }

    /**
     * The renewal sheet is dismissed and dropped with the view, so a later view builds a fresh
     * one.
     */
    override fun onDestroyView() {
        renewalDialog?.dismiss()
        renewalDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops keyboard callbacks, which call requireView, from reaching the fragment after it is
        // destroyed.
        dismissHandle?.unregister()

        super.onDestroy()
    }

    /**
     * The three see-detail buttons open the detail sheet; the two renewal buttons open the
     * confirmation.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            in listOf(
               R.id.buttonSeeDetail,
               R.id.buttonSeeDetailCardExpired,
               R.id.buttonSeeDetailCardNotRegistered
            ) -> {

                // Nothing happens when there is no card detail or the fragment has no context.
                viewModel.cardDetail.value?.let {
                    val context = context ?: return@let
                    // Same analytics keys as the screen view in onViewCreated, each added only
                    // when non-blank.
                    val bundle = Bundle().apply {
                        if (!it.card?.cardNumber.isNullOrBlank()) {
                            putString("card_number", it.card?.cardNumber)
                        }

                        if (!it.program?.programName.isNullOrBlank()) {
                            putString("program_name", it.program?.programName)
                        }
                    }
                    AnalyticManager.getInstance().logEvent("view_card_dialog", bundle)

                    // A fresh sheet view is inflated on each tap, with no parent, because the
                    // BottomSheetDialog attaches it.
                    val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_detail_subscription_card, null)

                    // With no cardInfo yet, the expired banner, unregistered banner and user
                    // detail are left at their layout defaults.
                    val state = viewModel.cardInfo.value
                    if (state != null) {
                        if (state.expired) {
                            dialogView.findViewById<CardView>(ViewIds.cardInfoExpired)
                                .visibility = View.VISIBLE
                        }

                        // Registered cards show the loyalty customer's name and birthday, the
                        // birthday including the year.
                        if (!state.notRegistered) {
                            dialogView.findViewById<ConstraintLayout>(ViewIds.userDetailLayout)
                                .visibility = View.VISIBLE

                            dialogView.findViewById<TextView>(ViewIds.textViewCustomerName).text = it.loyalty?.customer?.name
                            dialogView.findViewById<TextView>(ViewIds.textViewBirthday).text = it.loyalty?.customer?.birthday?.let {
                                SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it)
                            }.orEmpty()
                        } else {
                            dialogView.findViewById<CardView>(ViewIds.cardInfoUserNotRegistered)
                                .visibility = View.VISIBLE

                            dialogView.findViewById<ConstraintLayout>(ViewIds.userDetailLayout)
                                .visibility = View.GONE

                            // Unregistered cards get the same template choice as the banner on the
                            // main screen.
                            val holderName = viewModel.cardDetail.value?.card?.holderName.orEmpty()
                            val htmlString =
                                if (state.requireCustomerData) {
                                    String.format(
                                        getString(R.string.template_card_status_unregistered_card_desc),
                                        holderName
                                    )
                                } else {
                                    String.format(
                                        getString(R.string.template_card_status_unregistered_card_desc_only),
                                        holderName
                                    )
                                }

                            dialogView.findViewById<TextView>(ViewIds.textViewCardStatusDesc)
                                .text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)

                            if (state.requireCustomerData) {
                                dialogView.findViewById<AppCompatButton>(ViewIds.buttonRegisterDialog)
                                    .visibility = View.VISIBLE
                            }
                        }
                    }

                    // The sheet loads cardImage, not the program image URL used on the main
                    // screen, and sets no error drawable.
                    Glide.with(context)
                        .load(it.cardImage)
                        .placeholder(R.drawable.placeholder_card)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(dialogView.findViewById<AppCompatImageView>(ViewIds.imageViewCard))

                    // Same status mapping as the main screen. The status background is applied to
                    // the containerStatus layout, not to the text view.
                    dialogView.findViewById<TextView>(ViewIds.textViewCardStatus).let { textView ->
                        textView.text = with(requireContext()) {
                            when (it.subscription?.status) {
                                "suspend" -> getString(R.string.card_status_suspended)
                                "active" -> getString(R.string.card_status_active)
                                "expired" -> getString(R.string.card_status_expired)
                                "inactive" -> getString(R.string.card_status_inactive)
                                else -> it.subscription?.status
                            }
                        }
                    }
                    dialogView.findViewById<TextView>(ViewIds.textViewProgramName).text =
                        it.program?.programName
                    dialogView.findViewById<TextView>(ViewIds.textViewCardNumber).text =
                        it.card?.cardNumber?.formatCardNumberFour()

                    val country = viewModel.customer.value?.merchant?.countryCode
                    val expiryDate = it.subscription?.endAtFor(country)
                    dialogView.findViewById<TextView>(ViewIds.textViewExpiryDate).text =
                        if (expiryDate != null) SimpleDateFormat(
                            "dd MMMM yyyy",
                            Locale.getDefault()
                        ).format(expiryDate) else ""

                    it.loyalty?.level?.let { level ->
                        dialogView.findViewById<TextView>(ViewIds.textViewLevel).visibility = View.VISIBLE
                        dialogView.findViewById<TextView>(ViewIds.textViewLabelLevel).visibility = View.VISIBLE

                        dialogView.findViewById<TextView>(ViewIds.textViewLevel).text = level.name
                    }

                    val background = when (it.subscription?.status) {
                        "suspend" -> R.drawable.background_transaction_history_voucher
                        "expired", "inactive" -> R.drawable.background_transaction_history_void
                        else -> R.drawable.background_transaction_history_subscription
                    }
                    dialogView.findViewById<RelativeLayout>(ViewIds.containerStatus)
                        .setBackgroundResource(background)

                    // The listener is set even when the register button stays hidden. It receives
                    // the context, this fragment and the current card detail.
                    dialogView.findViewById<AppCompatButton>(ViewIds.buttonRegisterDialog)
                        .setOnClickListener(CardDetailRetryListener(context, this, it))

                    // Each tap builds a new dialog, and detailDialog always points to the latest
                    // one.
                    detailDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme).apply {
                        setContentView(dialogView)
                    }

                    detailDialog?.setOnDismissListener(CardDetailDismissListener(context, this, it))
                    detailDialog?.show()
                }
            }

            // Both the plain renewal button and the bill-number submit button lead to the same
            // confirmation path.
            R.id.buttonRenewal, R.id.buttonSubmit -> {
                showRenewalConfirmation()
            }
        }
    }

    /**
     * Returns without doing anything when no card number is loaded. The pin defaults to null.
     */
    fun submitRenewal(billNumber: String?, pin: String? = null) {
        val state = viewModel.cardDetail.value
        val cardNumber = state?.card?.cardNumber ?: return

        // The loader is shown only for Loading; every other result dismisses it.
        viewModel.processRenewal(cardNumber, billNumber, pin).observe(viewLifecycleOwner) { result ->
            if (result is NetworkResult.Loading) showLoader() else dismissLoader()

            // On success, keyboard callbacks stop before navigation and the PIN sheet is closed.
            if (result is NetworkResult.Success) {
                dismissHandle?.unregister()
                renewalDialog?.dismiss()

                // The analytics bundle stays empty when the response is null, and
                // subscription_number is added only when non-blank. The navigation bundle reads
                // the transaction id from the same response.
                val response = result.value as RenewSubscriptionResponse?

                val bundle = Bundle().apply {
                    response?.let {
                        if (!it.subscriptionNo.isNullOrBlank()) {
                            putString(
                                "subscription_number",
                                it.subscriptionNo
                            )
                        }
                        putInt("transaction_id", it.transactionId)
                    }
                }
                AnalyticManager.getInstance().logEvent("renew_subscription", bundle)

                navigateTo(
                    R.id.toRenewalSuccessFragment,
                    Bundle().apply {
                        putInt("EXTRA_TRANSACTION_ID", response!!.transactionId)
                    }
                )
            }

            // An API failure shows the server message when present and closes the PIN sheet. Other
            // failure types only dismiss the loader.
            if (result is NetworkResult.Failure.ApiFailure) {
                result.response.message?.let {
                    showMessage(it)
                }

                renewalDialog?.dismiss()
            }
        }
    }

    /**
     * Reads the bill number and opens the confirmation that isBottomSheetMode selects.
     */
    private fun showRenewalConfirmation() {
        val editText = requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber)

        // When the field is shown, its text is passed even if blank. When hidden, the text is kept
        // only if non-blank, else null. Example: hidden field with "" gives null; shown field with
        // "" gives "".
        val billNumber = editText.editText?.text.toString().takeIf {
            if (!isBillNumberShown) it.isNotBlank() else true
        }

        // The sheet is built only once and then reused. Its PinSubmitHandler is replaced on each
        // tap, so it always carries the current bill number.
        if (isBottomSheetMode) {
            // The sheet is built only once and then reused. Its PinSubmitHandler is replaced on
            // each tap, so it always carries the current bill number.
            if (renewalDialog == null) {
                val dialog = CardActionBottomSheet(requireContext(), R.style.CustomBottomSheetDialogTheme).apply {
                    listener = PinSubmitHandler(this@RenewalCardDetailFragment, billNumber)
                }

                renewalDialog = dialog
            }

            renewalDialog?.listener = PinSubmitHandler(this@RenewalCardDetailFragment, billNumber)
            renewalDialog?.show()
        } else {
            // The dialog lists the program name and the raw price text, each an empty string when
            // missing. Proceeding hands the bill number to PinDialogDismissHandler.
            val dialog = ConfirmationDialog(
                titleRes = R.string.title_dialog_confirmation_renewal,
                descRes = R.string.desc_dialog_confirmation_renewal,
                items = listOf(
                    ContentConfirmation(
                        title = getString(R.string.label_program_name),
                        content = viewModel.cardDetail.value?.program?.programName ?: ""
                    ),
                    ContentConfirmation(
                        title = getString(R.string.label_numbers_of_transaction),
                        content = viewModel.cardDetail.value?.program?.cardProgramSubscription?.priceAndPeriod ?: ""
                    )
                ),
                onProceed = PinDialogDismissHandler(this, billNumber),
                onCancel = DialogDismissHandler
            )

            // Nothing is shown when the fragment is not attached to an activity.
            activity?.supportFragmentManager?.let {
                dialog.show(it, "confirmation_renewal")
            }
        }
    }

    /**
     * Closes the detail sheet first, so it is not left over the registration screen. Nothing
     * starts without a card number, and request code 30 is matched in onActivityResult.
     */
    fun openRegistration() {
        detailDialog?.dismiss()

        viewModel.cardDetail.value?.card?.cardNumber?.let {
            val intent = RegistrationCardActivity.createIntent(requireContext(), it)
            startActivityForResult(intent, 30)
        }
    }

    /**
     * Attached only when the bill-number field is shown. It enables submit while the text is
     * non-blank.
     */
    private val cardNumberWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            requireView().findViewById<AppCompatButton>(ViewIds.buttonSubmit)
                .isEnabled = !s.isNullOrBlank()
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
