/*
 * Lets the user enter a redeem amount against the Balance or Wallet held as the selected
 * instrument in a RedeemViewModel shared with the host activity. Each edit of the amount field
 * goes through amountWatcher, which parses the text, limits it to the available balance and writes
 * the result to inputAmount. Observers of inputAmount, remainingAmount, cardDetail and partnerInfo
 * then repaint the labels. The redeem button checks the bill number, copies the valid SKU rows and
 * the amount into the view model and asks for confirmation. After confirmation, proceedToRedeem
 * goes to OTP, to PIN, or straight to the redeem call, and a failed call is checked against the
 * latest transaction. The two DecimalFormat fields are configured in the partnerInfo observer and
 * read everywhere else, so amounts use default formatting until partner info with a currency
 * arrives.
 */
package com.eldarel.partner.ui.redeem.redeemamount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.eldarel.partner.TadaPartnerApp
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult as Resource
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import app.model.CardInfoModel
import app.model.TransactionType
import app.shared.AnalyticManager
import app.shared.CardStatusFactory
import app.shared.CurrencyTextWatcher
import app.util.formatCardNumber
import app.utils.hideKeyboard as hideSoftKeyboard
import app.util.formatCurrency as toCurrency
import app.sku.ui.SkuEditAdapter
import app.ui.decoration.DashedSeparatorDecoration
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation
import com.eldarel.partner.ui.redeem.RedeemActivity
import app.redeem.RedeemViewModel
import com.eldarel.partner.ui.register.RegistrationCardActivity
import com.eldarel.partner.view.CardInfoView
import com.eldarel.partner.view.LoyaltyBottomSheetView
import id.tada.partner.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.inject

class RedeemAmountFragment : BaseDialogFragment(R.layout.fragment_redeem_amount) {

    /**
     * Scoped to the activity rather than the fragment, so the amount, SKU items, outlet code and
     * top-up result set here stay in the same instance for every fragment of that activity and
     * outlive this fragment.
     */
    internal val viewModel: RedeemViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Set from the distributor config flag on every partnerInfo emission and checked by the redeem
     * button before the confirmation dialog opens.
     */
    private var billNumberRequired = false
    /**
     * Stays null until partnerInfo first emits and is replaced on every later emission, so SKU
     * rows typed before a new emission are lost and the add-item button does nothing before the
     * first one.
     */
    internal var adapter: SkuEditAdapter? = null
    /**
     * True whenever the distributor country code is anything but "ID", including when partner info
     * or its distributor is null. It steers amount parsing, the CurrencyTextWatcher, and
     * whole-unit rounding for wallets.
     */
    private var isNonIdType = false
    /**
     * Read only once in onViewCreated, so it stays null if partner info had not loaded by then. It
     * is used only to format the amount in the confirmation dialog.
     */
    internal var decimalFormatSymbols: DecimalFormatSymbols? = null
    /**
     * Set to zero fraction digits once a currency is known, so 12.4 points shows as "12".
     * decimalFormatAmount instead takes the currency's own digit count. Both keep default locale
     * settings until then.
     */
    private val decimalFormatPoint = DecimalFormat()
    private val decimalFormatAmount = DecimalFormat()
    /**
     * Ten minutes, 600,000 ms: a transaction counts as this redeem only if its time is less than
     * this before now.
     */
    private val transactionWindowMillis = TimeUnit.MINUTES.toMillis(10)
    /**
     * Holds the API message from a failed redeem call, so that checkLatestTransaction can still
     * show it after its own lookup succeeds without finding a match.
     */
    private var redeemFailureMessage = ""
    /**
     * Kept so the previous watcher can be removed before a new one is attached; without that, each
     * partnerInfo emission would add another watcher to the same field.
     */
    private var currencyWatcher: CurrencyTextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        // The view model outlives this fragment, so the entered amount is cleared here; otherwise
        // a new instance would show the old deduction straight away.
        viewModel.inputAmount.value = 0.0
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow acts as a back press; every other item falls through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment leaves the foreground.
        activity.hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)

        // Taken from whatever partner info is present at this moment, not from the observer below.
        decimalFormatSymbols = viewModel.partnerInfo.value?.getCurrency()?.createDecimalFormatSymbols()

        AnalyticManager.instance.logView(activity, "Redeem Amount")

        // Registered before the CurrencyTextWatcher that the partnerInfo observer adds later, so
        // it sits first in the field's watcher list.
        view.findViewById<TextInputEditText>(R.id.editTextTransactionAmount)
            .addTextChangedListener(amountWatcher)

        view.findViewById<AppCompatButton>(R.id.buttonCustomerDetail)
            .onClick {
                // Skipped if the fragment is detached; otherwise the bottom sheet is built from
                // the current card data each time the button is tapped.
                context?.let { safeContext ->
                    AnalyticManager.instance.logEvent("view_customer_data")
                    val loyaltyBottomSheetView = createLoyaltyBottomSheet()
                    val dialog = BottomSheetDialog(safeContext, R.style.CustomBottomSheetDialogTheme)
                    dialog.setContentView(loyaltyBottomSheetView)
                    dialog.show()
                }
            }

        view.findViewById<AppCompatButton>(R.id.buttonRedeem)
            .setOnClickListener {
                // The bill number is read from the field only when the button is tapped, so later
                // edits to it are never pushed to the view model.
                val editTextBillNumber = requireView()
                    .findViewById<TextInputEditText>(R.id.editTextBillNumber)
                val billNumberText = editTextBillNumber.text.toString()
                // isBlank also rejects text made only of spaces. When no bill number is required,
                // an empty value goes through and is stored as outletCode.
                if (billNumberRequired && billNumberText.isBlank()) {
                    showMessage(getString(R.string.message_please_fill_bill_number))
                    return@setOnClickListener
                }

                // Cleared first so that repeated taps don't add the same rows twice. Only rows
                // with a non-blank sku and name, a quantity above zero and a price are copied;
                // incomplete rows are dropped without a message.
                viewModel.skuItems.clear()
                adapter?.items?.forEach { skuItem ->
                    if (skuItem.sku.isNotBlank() && skuItem.name.isNotBlank() && skuItem.quantity > 0 && skuItem.price != null) {
                        viewModel.skuItems.add(skuItem)
                    }
                }

                // Parsed from the field text, not taken from inputAmount. For point instruments,
                // inputAmount can hold converted units while amount keeps the currency value the
                // user sees.
                viewModel.amount = parseAmount()
                viewModel.outletCode = billNumberText

                // The dialog lists the formatted card number, or an empty string when there is no
                // card, next to the amount formatted with the symbols read in onViewCreated.
                val items = listOf(
                    ContentConfirmation(
                        getString(R.string.label_card_number),
                        viewModel.cardDetail.value?.card?.cardNumber?.let { id ->
                            formatCardNumber(id)
                        } ?: ""
                    ),
                    ContentConfirmation(
                        getString(R.string.label_numbers_of_transaction),
                        parseAmount().toCurrency(decimalFormatSymbol = decimalFormatSymbols)
                    )
                )
                val confirmationDialog = ConfirmationDialog(
                    R.string.title_dialog_confirmation_redeem,
                    R.string.desc_dialog_confirmation_redeem,
                    items,
                    onProceed = { proceedToRedeem() },
                    onCancel = { }
                )
                // Shown only while an activity is attached. Proceeding calls proceedToRedeem, and
                // cancel leaves everything as it is.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    confirmationDialog.show(fragmentManager, "confirmation_redeem")
                }
            }

        view.findViewById<AppCompatButton>(R.id.buttonAddItem)
            .onClick {
                adapter?.addItem()
            }

        // Runs on every card detail update. A customer without a name hides the customer details
        // and shows a CardInfoView set up by CardStatusFactory, whose register action goes to
        // cardInfoListener. A named customer clears that view instead.
        viewModel.cardDetail.observe(viewLifecycleOwner, Observer { response ->
            view.findViewById<TextView>(R.id.textViewCustomerName).text =
                response.loyalty?.customer?.name

            if (response.isCustomerNameMissing()) {
                view.findViewById<ConstraintLayout>(R.id.containerCustomerDetail).visibility = View.GONE
                val phone = response.user?.phone.orEmpty()
                // Read from the LiveData value again rather than from the response argument; a
                // missing program or flag counts as not required.
                val isCustomerDataRequired = viewModel.cardDetail.value?.program?.isCustomerDataRequired ?: false
                val cardInfoModel = CardStatusFactory.createCardStatus(requireContext(), phone, isCustomerDataRequired, false)

                view.findViewById<CardInfoView>(R.id.cardInfoView).cardInfoModel = (cardInfoModel)
                view.findViewById<CardInfoView>(R.id.cardInfoView).type = (CardInfoView.CardType.INFO)
                view.findViewById<CardInfoView>(R.id.cardInfoView)
                    .listener = (cardInfoListener)
            } else {
                view.findViewById<ConstraintLayout>(R.id.containerCustomerDetail).visibility = View.VISIBLE
                view.findViewById<CardInfoView>(R.id.cardInfoView).cardInfoModel = (null)
            }

        })

        viewModel.cardStatus.observe(viewLifecycleOwner, Observer { status ->
            println("cardStatus $status")
        })
        // An amount of exactly 0.0, which amountWatcher writes for an empty field, hides the
        // deduction card. Any other value is shown as "- " plus the amount, in point format when
        // the instrument's point flag is set and in currency format otherwise.
        viewModel.inputAmount.observe(viewLifecycleOwner, Observer { amount ->
            if (amount == 0.0) {
                view.findViewById<CardView>(R.id.contentAmount).visibility =
                    View.GONE
            } else {
                val selectedInstrument = viewModel.selectedInstrument.value
                val isPoint: Boolean =
                    if (selectedInstrument is Balance) {
                        selectedInstrument.isPointEnabled
                    } else if (selectedInstrument is Wallet) {
                        selectedInstrument.isPoints()
                    } else false
                view.findViewById<TextView>(R.id.textViewTopUp).text =
                    String.format(
                        "- %s",
                        if (isPoint) decimalFormatPoint.format(amount) else decimalFormatAmount.format(
                            amount
                        )
                    )
                view.findViewById<FrameLayout>(R.id.contentAmount).visibility =
                    View.VISIBLE
            }
        })
        // Paints the balance-after label. A Balance picks its format from isPointEnabled. A Wallet
        // picks it from unitType, where "cash" in any letter case means currency. Any other
        // instrument leaves the label empty. trim drops the trailing space left when the unit
        // label is empty.
        viewModel.remainingAmount.observe(viewLifecycleOwner, Observer { remaining ->
            val selectedInstrument = viewModel.selectedInstrument.value
            var bal = ""
            if (selectedInstrument is Balance) {
                if (selectedInstrument.isPointEnabled) {
                    bal = "${decimalFormatPoint.format(remaining)} ${selectedInstrument.pointUnit}"
                } else {
                    bal = decimalFormatAmount.format(remaining)
                }
            }
            if (selectedInstrument is Wallet) {
                if ("cash".equals(selectedInstrument.unitType, true)) {
                    bal = decimalFormatAmount.format(remaining)
                } else {
                    bal = "${decimalFormatPoint.format(remaining)} ${selectedInstrument.unitLabel}"
                }
            }
            view.findViewById<TextView>(R.id.textViewSaldoSesudah).text =
                bal.trim()
        })
        // Runs on each partner info emission and does the set-up that depends on the currency: it
        // sets the two flags, rebuilds the SKU adapter and list, configures both formats, sets the
        // balance labels and swaps the currency watcher.
        viewModel.partnerInfo.observe(viewLifecycleOwner, Observer { partnerInfo ->
            billNumberRequired = partnerInfo?.hasDistributorConfigFlag ?: false
            isNonIdType = partnerInfo?.distributor?.countryCode != "ID"

            val recyclerItem = view.findViewById<RecyclerView>(R.id.recyclerItem)
            recyclerItem.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Uses the value in the LiveData, not the argument, and falls back to a default
            // DecimalFormat when there is no currency.
            val decimalFormat = viewModel.partnerInfo.value?.getCurrency()?.createDecimalFormat() ?: DecimalFormat()
            // Whatever the adapter passes to this callback is ignored; the callback only clears
            // focus.
            adapter = SkuEditAdapter(decimalFormat) { _, _ -> hideKeyboard() }

            context?.let { safeContext ->
                if (recyclerItem.itemDecorationCount == 0) {
                    recyclerItem.addItemDecoration(
                        DashedSeparatorDecoration(safeContext)
                    )
                }
            }

            recyclerItem.itemAnimator = DefaultItemAnimator()
            recyclerItem.setHasFixedSize(false)

            recyclerItem.adapter = adapter

            requireView().findViewById<TextView>(R.id.tvCurrencyCode).text =
                partnerInfo?.getCurrencyLabel()

            // Skipped when there is no currency, so both formats keep their earlier settings. The
            // amount format fixes min and max fraction digits to the currency's digit count, so
            // with 2 digits, 1500 shows with two decimals.
            partnerInfo?.getCurrency()?.let { currency ->
                decimalFormatAmount.apply {
                    maximumFractionDigits = currency.getDecimalDigitsValue()
                    minimumFractionDigits = currency.getDecimalDigitsValue()
                    setDecimalFormatSymbols(currency.createDecimalFormatSymbols())
                }

                decimalFormatPoint.apply {
                    maximumFractionDigits = 0
                    minimumFractionDigits = 0
                    setDecimalFormatSymbols(currency.createDecimalFormatSymbols())
                }
            }

            // Sets the before and after labels to the same current balance, and the after label
            // changes only when remainingAmount emits. A null balance shows as 0. Points get their
            // unit label, while currency values have none.
            val selectedInstrument = viewModel.selectedInstrument.value
            if (selectedInstrument != null) {
                if (selectedInstrument is Balance) {
                    view.findViewById<TextView>(R.id.textViewBalanceName).text =
                        selectedInstrument.balanceName

                    val balanceAmount = selectedInstrument.pointBalance ?: 0.0
                    val saldoSebelumBalance =
                        if (selectedInstrument.isPointEnabled) "${decimalFormatPoint.format(balanceAmount)} ${selectedInstrument.pointUnit}" else decimalFormatAmount.format(balanceAmount)
                    view.findViewById<TextView>(R.id.textViewSaldoSebelum).text =
                        saldoSebelumBalance.trim()
                    view.findViewById<TextView>(R.id.textViewSaldoSesudah).text =
                        saldoSebelumBalance.trim()
                }
                if (selectedInstrument is Wallet) {
                    view.findViewById<TextView>(R.id.textViewBalanceName).text =
                        selectedInstrument.wallet

                    val balanceAmount = selectedInstrument.balance ?: 0.0
                    val saldoSebelumBalance =
                        if (selectedInstrument.isPoints()) "${decimalFormatPoint.format(balanceAmount)} ${selectedInstrument.unitLabel}" else decimalFormatAmount.format(balanceAmount)
                    view.findViewById<TextView>(R.id.textViewSaldoSebelum).text =
                        saldoSebelumBalance.trim()
                    view.findViewById<TextView>(R.id.textViewSaldoSesudah).text =
                        saldoSebelumBalance.trim()
                }
            }

            // Removes the old watcher before building a new one, so that only one
            // CurrencyTextWatcher is attached and it uses the isNonIdType and symbols from this
            // emission.
            currencyWatcher?.let { view.findViewById<EditText>(R.id.editTextTransactionAmount).removeTextChangedListener(it) }
            currencyWatcher = CurrencyTextWatcher(
                view.findViewById<TextInputEditText>(R.id.editTextTransactionAmount),
                isNonIdType,
                decimalFormatAmount.decimalFormatSymbols
            )
            view.findViewById<EditText>(R.id.editTextTransactionAmount).addTextChangedListener(currencyWatcher)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupToolbar(view: View) {
        // The toolbar is set up only when the host is a RedeemActivity; the up arrow it enables is
        // handled in onOptionsItemSelected.
        if (activity is RedeemActivity) {
            (activity as RedeemActivity?)?.apply {
                setSupportActionBar(view.findViewById(R.id.toolbar))
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
                    title = getString(R.string.title_fragment_redeem_amount)
                }
            }
        }
    }

    // Looks up the latest transaction to see whether a failed redeem request was processed anyway
    private fun checkLatestTransaction() {
        // Observed with the view lifecycle, so results that arrive after the view is destroyed are
        // dropped. Any result that is neither Loading nor Success shows the API message, or an
        // empty string when the failure isn't an ApiFailure.
        viewModel.getLatestTransaction()
            .observe(viewLifecycleOwner, Observer { result ->
                when (result) {
                    is Resource.Loading -> showLoader()
                    is Resource.Success -> {
                        dismissLoader()
                        // With no matching transaction, the loading indicator is hidden and the
                        // redeem failure message is shown.
                        if (isMatchingRedemption(result.value)) {
                            navigateTo(R.id.action_redeemAmountFragment_to_redeemSuccessFragment)
                        } else {
                            showMessage(redeemFailureMessage)
                        }
                    }
                    else -> {
                        dismissLoader()
                        showMessage((result as? Resource.Failure.ApiFailure)?.response?.message.orEmpty())
                    }
                }
            })
    }

    /**
     * Reads the field each time it is called, so it needs the view to exist. The text is parsed by
     * CurrencyTextWatcher using the same isNonIdType flag the watcher was built with.
     */
    private fun parseAmount(): Double {
        return CurrencyTextWatcher.parseAmount(
            requireView()
                .findViewById<TextInputEditText>(R.id.editTextTransactionAmount)
                .text
                .toString(),
            isNonIdType
        )
    }

    /**
     * Returns true only for a transaction with a time inside the ten-minute window, the same card
     * number, the type that matches the instrument, and an amount exactly equal to the amount now
     * in the field. Example: a transaction 4 minutes old gives 240,000 < 600,000 and passes, while
     * one 11 minutes old gives 660,000 and fails. A time later than now gives a negative
     * difference, which also passes.
     */
    internal fun isMatchingRedemption(transaction: Transaction): Boolean {
        val trxDate = transaction.trxTime ?: return false
        val selectedInstrument = viewModel.selectedInstrument.value
        val cardDetail = viewModel.cardDetail.value
        val topUpAmount = parseAmount()

        if (Date().time - trxDate.time < transactionWindowMillis) {
            if (selectedInstrument is Balance &&
                transaction.cardNo == cardDetail?.card?.cardNumber &&
                transaction.trxType == TransactionType.REDEMPTION &&
                transaction.trxAmount == topUpAmount
            ) {
                return true
            }
            if (selectedInstrument is Wallet &&
                transaction.cardNo == cardDetail?.card?.cardNumber &&
                transaction.trxType == TransactionType.WALLET_REDEEM &&
                transaction.trxAmount == topUpAmount
            ) {
                // For wallets, the transaction's first payment detail must also name this wallet.
                // A missing or empty list fails the match.
                val paymentDetails = transaction.paymentDetail
                if (!paymentDetails.isNullOrEmpty() &&
                    paymentDetails.first().inputId == selectedInstrument.wallet
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Built from snapshots of cardDetail and cardStatus taken when the sheet opens; later updates
     * don't reach a sheet that is already open.
     */
    private fun createLoyaltyBottomSheet(): View {
        val context = requireContext()
        val view = LoyaltyBottomSheetView(context)
        val cardDetail = viewModel.cardDetail.value
        if (cardDetail != null) {
            view.apply {
                setRegistered(!cardDetail.isCustomerNameMissing())
                name = (cardDetail.loyalty?.customer?.name)

                val birthday = cardDetail.loyalty?.customer?.birthday
                this.birthday = (
                    birthday?.let {
                        // A null birthday becomes an empty string. Otherwise it is formatted day,
                        // full month name and four-digit year in the device's default locale.
                        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(birthday)
                    } ?: ""
                )
                programName = (cardDetail.program?.programName)
                cardNumber = (
                    cardDetail.card?.cardNumber?.let {
                        formatCardNumber(it)
                    }
                )
                level = (
                    cardDetail.loyalty?.level?.name?.capitalize()
                )

                imageThumbnailUrl = (cardDetail.getProgramImageUrl())
                setImageThumbnailIcon(cardDetail.hasProgramImage())
            }
        }

        // Each status value in this when sets the bottom sheet's background, status label and
        // contentEnabled flag. Most also set an info model and type; 5 sets neither. A null status
        // or any value not listed leaves the view's defaults.
        viewModel.cardStatus.value?.let { status ->
            when (status) {
                0 -> {
                    view.apply {
                        cardInfoModel = (null)
                        cardStatusBackgroundResource = (R.drawable.background_transaction_history_activation)
                        cardStatusTextResource = (R.string.card_status_active)
                        contentEnabled = (true)
                    }
                }
                2 -> {
                    view.apply {
                        cardInfoModel = (
                            CardInfoModel(
                                getString(R.string.card_status_inactive),
                                getString(R.string.card_status_inactive_card_desc)
                            )
                        )
                        infoType = (CardInfoView.CardType.WARNING)
                        cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
                        cardStatusTextResource = (R.string.card_status_inactive)
                        contentEnabled = (false)
                    }
                }
                3 -> {
                    view.apply {
                        cardInfoModel = (
                            CardInfoModel(
                                getString(R.string.card_status_inactive),
                                getString(R.string.card_status_inactive_program_desc)
                            )
                        )
                        infoType = (CardInfoView.CardType.WARNING)
                        cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
                        cardStatusTextResource = (R.string.card_status_inactive)
                        contentEnabled = (false)
                    }
                }
                5 -> {
                    view.apply {
                        cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
                        cardStatusTextResource = (R.string.card_status_expired)
                        contentEnabled = (false)
                    }
                }
                4 -> {
                    view.apply {
                        // The program name is put into the description with String.format, so a
                        // missing name appears as the text "null".
                        val cardName = viewModel.cardDetail.value?.program?.programName
                        cardInfoModel = (
                            CardInfoModel(
                                getString(R.string.card_status_unregistered),
                                String.format(
                                    getString(R.string.card_status_unregistered_card_desc),
                                    cardName
                                )
                            )
                        )
                        infoType = (CardInfoView.CardType.INFO)
                        cardStatusBackgroundResource = (R.drawable.background_transaction_history_activation)
                        cardStatusTextResource = (R.string.card_status_active)
                        contentEnabled = (true)
                    }
                }
                1 -> {
                    view.apply {
                        cardInfoModel = (
                            CardInfoModel(
                                getString(R.string.card_status_suspended),
                                getString(R.string.card_status_suspended_desc)
                            )
                        )
                        infoType = (CardInfoView.CardType.WARNING)
                        cardStatusBackgroundResource = (R.drawable.background_transaction_history_voucher)
                        cardStatusTextResource = (R.string.card_status_suspended)
                        contentEnabled = (false)
                    }
                }
                else -> {}
            }
        }
        return view
    }

    /**
     * The order decides the path: a pending OTP request goes to OTP validation first, then a
     * program with PIN enabled goes to the PIN screen, and only otherwise is the redeem call made
     * from here. An instrument that is neither Balance nor Wallet, or none at all, does nothing.
     */
    internal fun proceedToRedeem() {
        if (viewModel.otpRequest.value != null) {
            navigateTo(R.id.action_redeemAmountFragment_to_otpValidationFragment)
        } else {
            val cardDetail = viewModel.cardDetail.value
            if (cardDetail?.program?.enablePin == true) {
                navigateTo(R.id.toCardPinFragment)
            } else {
                viewModel.selectedInstrument.value?.let { selectedInstrument ->
                    if (selectedInstrument is Balance) {
                        AnalyticManager.instance.logEvent("redeem_balance")

                        // Any non-success result stores the API message and checks whether the
                        // redeem was recorded anyway, instead of showing the error at once.
                        viewModel.redeemBalance(null)
                            .observe(viewLifecycleOwner, Observer { result ->
                                when (result) {
                                    is Resource.Loading -> showLoader()
                                    is Resource.Success -> {
                                        dismissLoader()
                                        onTopUpSuccess(result.value)
                                    }
                                    else -> {
                                        dismissLoader()
                                        redeemFailureMessage = (result as? Resource.Failure.ApiFailure)?.response?.message.orEmpty()
                                        checkLatestTransaction()
                                    }
                                }
                            })
                    } else if (selectedInstrument is Wallet) {
                        AnalyticManager.instance.logEvent("redeem_wallet")

                        // Same flow as the balance branch, but for wallets and with a different
                        // analytics event.
                        viewModel.redeemWallet(null)
                            .observe(viewLifecycleOwner, Observer { result ->
                                when (result) {
                                    is Resource.Loading -> showLoader()
                                    is Resource.Success -> {
                                        dismissLoader()
                                        onTopUpSuccess(result.value)
                                    }
                                    else -> {
                                        dismissLoader()
                                        redeemFailureMessage = (result as? Resource.Failure.ApiFailure)?.response?.message.orEmpty()
                                        checkLatestTransaction()
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * The response is stored in the shared view model before navigating, so it is already there
     * when the success destination opens.
     */
    internal fun onTopUpSuccess(topUpBalanceResponse: TopUpBalanceResponse) {
        viewModel.topUpResult.value = topUpBalanceResponse
        navigateTo(R.id.action_redeemAmountFragment_to_redeemSuccessFragment)
    }

    /**
     * Keeps inputAmount and the redeem button in step with the field. Empty text gives 0.0 and a
     * disabled button, and any other text enables the button only when the parsed amount is above
     * zero. For a Balance with a rate, the typed money value becomes ceil(amount / rate) points,
     * and the available money is pointBalance × rate. Example: rate 100 and 50 points give 5000,
     * so typing 1250 sets inputAmount to 13 (ceil of 12.5). Typing 6000 or more rewrites the field
     * to 5000 and sets inputAmount to the full 50 points.
     */
    private val amountWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNullOrEmpty()) {
                viewModel.inputAmount.value = 0.0
                requireView().findViewById<AppCompatButton>(R.id.buttonRedeem).isEnabled =
                    false
            } else {
                val amount = parseAmount()
                requireView().findViewById<AppCompatButton>(R.id.buttonRedeem).isEnabled =
                    amount > 0.0

                var maxAmountBalance = amount

                if (viewModel.selectedInstrument.value is Balance) {
                    val sourceBalance =
                        viewModel.selectedInstrument.value as Balance

                    val unitBalance = sourceBalance.pointBalance ?: 0.0
                    val balance = if (sourceBalance.pointProgramRate != null) {
                        maxAmountBalance = ceil(amount / sourceBalance.pointProgramRate!!)
                        (sourceBalance.pointBalance
                            ?: 0.0) * sourceBalance.pointProgramRate!!
                    } else unitBalance

                    if (amount >= balance) {
                        val bal = decimalFormatAmount.format(balance)
                        viewModel.inputAmount.value = unitBalance

                        // The watcher removes itself while rewriting the text so that setText
                        // doesn't call it again. The caret moves to the end of the new text.
                        requireView().findViewById<TextInputEditText>(R.id.editTextTransactionAmount)
                            .let { editText ->
                                editText.removeTextChangedListener(this)
                                editText.setText(bal.toString())
                                editText.setSelection(bal.length)
                                editText.addTextChangedListener(this)
                            }
                    } else {
                        viewModel.inputAmount.value = maxAmountBalance
                    }
                }
                // Wallet conversion applies only when both a conversion value and the program's
                // convert-reward flag are present; otherwise the typed amount and the balance are
                // compared directly.
                if (viewModel.selectedInstrument.value is Wallet) {
                    val response = viewModel.cardDetail.value
                    val sourceBalance =
                        viewModel.selectedInstrument.value as Wallet

                    var maxAmountBalance = amount

                    var unitBalance = sourceBalance.balance ?: 0.0
                    var balance = unitBalance
                    val conversion = sourceBalance.conversion
                    if (conversion != null && response?.program?.isConvertReward == true) {
                        // With percentage type 10 and 30 units, typing 200 needs 0.1 × 200 = 20
                        // units and the limit is 30 / 0.1 = 300. With another type and conversion
                        // 1000, 2.5 units give a limit of 2500, and typing 1500 needs 1.5 units.
                        if (sourceBalance.conversionDetail?.type == "percentage") {
                            maxAmountBalance = (conversion / 100.0) * maxAmountBalance
                            balance = unitBalance / (conversion / 100.0)
                        } else {
                            maxAmountBalance /= conversion
                            balance = conversion * unitBalance
                        }
                        // Points and non-ID currencies are redeemed in whole units
                        if (sourceBalance.unitType == "point" || isNonIdType) {
                            // Continuing the 1000 example: 1.5 rounds up to 2 units, the available
                            // 2.5 rounds down to 2, and the limit stays 2500.
                            maxAmountBalance = ceil(maxAmountBalance)
                            unitBalance = floor(unitBalance)
                            balance = floor(balance)
                        }
                    }

                    // When the typed amount reaches the limit, the field is rewritten to the limit
                    // and inputAmount takes the whole unit balance, with maxValue not applied.
                    // Below the limit, a positive maxValue caps the needed units, so 20 with a
                    // maxValue of 10 becomes 10.
                    if (amount >= balance) {
                        val bal = decimalFormatAmount.format(balance)
                        viewModel.inputAmount.value = unitBalance

                        requireView().findViewById<TextInputEditText>(R.id.editTextTransactionAmount)
                            .let { editText ->
                                editText.removeTextChangedListener(this)
                                editText.setText(bal.toString())
                                editText.setSelection(bal.length)
                                editText.addTextChangedListener(this)
                            }
                    } else {
                        val maxValue = sourceBalance.maxValue
                        if (maxValue != null && maxValue > 0 &&
                            maxAmountBalance > maxValue
                        )
                            maxAmountBalance = maxValue

                        viewModel.inputAmount.value = maxAmountBalance
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Opens registration for the current card with request code 30. The result is handled in
     * onActivityResult, which matches on that same code.
     */
    private val cardInfoListener = object : CardInfoView.CardInfoListener {
        override fun onRegisterClick() {
            val cardDetail = viewModel.cardDetail.value
            cardDetail?.card?.cardNumber?.let { cardId ->
                startActivityForResult(
                    RegistrationCardActivity.createIntent(requireContext(), cardId),
                    30
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful registration result with the matching code fetches the card details
        // again. Success just hides the loader, and failures show the API message.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            val cardDetail = viewModel.cardDetail.value
            cardDetail?.card?.cardNumber?.let { cardId ->
                viewModel.fetchCardDetail(cardId).observe(viewLifecycleOwner, Observer { result ->
                    when (result) {
                        is Resource.Loading -> showLoader()
                        is Resource.Success -> dismissLoader()
                        else -> {
                            dismissLoader()
                            showMessage((result as? Resource.Failure.ApiFailure)?.response?.message.orEmpty())
                        }
                    }
                })
            }
        }
    }

    /**
     * Only clears focus from the focused view; unlike onPause, it doesn't call the keyboard-hiding
     * helper.
     */
    internal fun hideKeyboard() {
        activity?.currentFocus?.clearFocus()
    }

    private val application: TadaPartnerApp by inject()

    companion object
}
