/*
 * Collects a top-up amount for the selected card's balance or wallet, previews what that amount
 * converts to, and submits the top-up after the user confirms. In onViewCreated, the arguments
 * place a Wallet or Balance and the card detail into the activity-scoped TopUpViewModel. Observers
 * on its state, balance, card detail, rewards and computed amounts then redraw the screen. Each
 * edit of the amount field runs amountWatcher, which converts the typed money amount by the
 * balance or wallet rate, caps it, and publishes it to vm.topUpAmount for the preview card.
 * Pressing top up validates the bill number, reward and item rows, then shows a confirmation
 * dialog. On confirm it checks recent history for a duplicate and submits either directly or
 * through a PIN bottom sheet, then opens the success screen with the response.
 */
package com.eldarel.partner.ui.topup.topupamount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import app.base.view.BaseDialogFragment
import app.model.transaction.IdValuePair
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import app.model.CardInfoModel
import app.model.TransactionType
import com.eldarel.partner.models.SkuItem
import com.eldarel.partner.ui.common.dialog.CardActionBottomSheet
import app.ui.decoration.DashedSeparatorDecoration
import app.sku.ui.SkuEditAdapter
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation as DialogContent
import com.eldarel.partner.view.CardInfoView
import com.eldarel.partner.view.LoyaltyBottomSheetView
import com.eldarel.partner.ui.register.RegistrationCardActivity
import com.eldarel.partner.ui.topup.NewTopUpActivity
import app.topup.viewmodel.TopUpViewModel
import app.topup.amount.listeners.CardDetailObserver
import app.shared.AnalyticManager
import app.shared.CardStatusFactory
import app.shared.CurrencyTextWatcher
import com.eldarel.partner.utils.formatAmount
import com.eldarel.partner.utils.formatCardNumber
import com.eldarel.partner.utils.hideKeyboard
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class TopUpAmountFragment : BaseDialogFragment(R.layout.fragment_top_up) {

    /**
     * Scoped to the activity, so this view model and its LiveData values are shared with the host
     * activity and outlive this fragment's view.
     */
    internal val vm by viewModels<TopUpViewModel>({ requireActivity() })

    /**
     * This is the duplicate window, 10 minutes or 600,000 ms. A matching transaction older than
     * this is not treated as a duplicate.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(10)

    /**
     * Both formatters start with default DecimalFormat settings until vm.state emits a currency.
     * After that, decimalFormatPoint shows whole numbers only and decimalFormatAmount shows the
     * currency's number of decimal digits, both with the currency's symbols.
     */
    private var decimalFormatPoint = DecimalFormat()
    private var decimalFormatAmount = DecimalFormat()
    /**
     * Created on the first top-up that uses the bottom sheet and reused on later presses. It is
     * dismissed and cleared in onDestroyView.
     */
    private var bottomSheetDialog: CardActionBottomSheet? = null
    /**
     * Held so that each vm.state emission replaces the previous currency watcher on the amount
     * field instead of adding another one.
     */
    private var currencyWatcher: CurrencyTextWatcher? = null

    /**
     * Taken from the arguments and passed unchanged to the success screen. A later refresh of
     * vm.cardDetail does not update this copy.
     */
    private var cardDetailResponse: CardDetailResponse? = null

    /**
     * A new adapter is created on every vm.state emission. Its rows are filtered into skuItems
     * only when top up is pressed.
     */
    internal var itemAdapter: SkuEditAdapter? = null
    /**
     * Rebuilt on each top-up press from adapter rows that have a non-blank sku and name, a
     * positive quantity and a price. Both submit calls send this list.
     */
    private val skuItems: MutableList<SkuItem> = mutableListOf()
    /**
     * Set from the reward dropdown. It must be non-null before top up while the reward group is
     * visible.
     */
    internal var selectedReward: IdValuePair? = null

    /**
     * These three flags come from vm.state and stay false until it emits. useCommaDecimal controls
     * parsing in amountOf and in the CurrencyTextWatcher.
     */
    private var useBottomSheet: Boolean = false
    private var billNumberRequired: Boolean = false
    private var useCommaDecimal: Boolean = false
    /**
     * Read once from the state's currency in onViewCreated. It is used to format the amount in the
     * confirmation dialog, and is null if state has no value yet.
     */
    internal var formatSymbols: DecimalFormatSymbols? = null

    private val amountWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // No need
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No need
        }

        // Turns the typed money amount into the credited amount shown in the preview. For example,
        // a Balance with points enabled and a "multiply" rate of 1000, given 25,500, gives
        // floor(25.5) = 25. Any other rate type treats the rate as a percent, so a rate of 2 on
        // 25,500 gives floor(510) = 510.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty text takes the else branch: the preview amount becomes 0.0 and the button is
            // disabled.
            if (!s.isNullOrEmpty()) {
                var currentAmount = amountOf()
                // The button state uses the parsed amount before the cap, so any positive entry
                // enables it.
                requireView().findViewById<AppCompatButton>(R.id.buttonTopUp).isEnabled =
                    currentAmount > 0
                // Only the value used for conversion is capped here. The field text itself is
                // rewritten near the end when the cap is reached.
                if (currentAmount > 1_000_000_000) {
                    currentAmount = 1_000_000_000.0
                }

                var calcAmount = 0.0
                var newEditedAmount = currentAmount
                // A null vm.balance, or a value of another type, gives 0.0, which hides the
                // preview card.
                when (val balance = vm.balance.value) {
                    is Balance -> {
                        // Without points enabled or without a rate, the money amount itself is the
                        // credited amount.
                        if (balance.isPointEnabled && balance.pointTopupRate != null) {
                            // "multiply" divides the amount by the rate, so 1,000,000 at rate 1000
                            // gives 1000. Any other type takes rate percent, so rate 5 on 20,000
                            // gives floor(1000) = 1000.
                            newEditedAmount = if (balance.pointTopupRateType == "multiply") {
                                floor(currentAmount / balance.pointTopupRate!!)
                            } else {
                                floor((balance.pointTopupRate!! / 100) * currentAmount)
                            }
                        }

                        // A missing or zero maxTopupValue means no limit. Otherwise the result is
                        // clamped, so a maximum of 500 against a computed 510 gives 500.
                        val maxTopUp = balance.maxTopupValue ?: 0.0
                        if (newEditedAmount > maxTopUp && maxTopUp != 0.0) {
                            newEditedAmount = maxTopUp
                        }
                    }
                    is Wallet -> {
                        // Uses the view model's card detail, not the argument copy held in the
                        // field of the same name.
                        val cardDetailResponse = vm.cardDetail.value
                        // Conversion happens only when the wallet has a conversion value and the
                        // card's program has isConvertReward true. In every other case the typed
                        // amount passes through unchanged.
                        newEditedAmount = balance.conversion?.let {
                            if (cardDetailResponse?.program?.isConvertReward == true) {
                                when (balance.conversionDetail?.type) {
                                    "percentage" -> {
                                        if (balance.conversionDetail?.multiplier != null) {
                                            balance.conversionDetail!!.multiplier!! / 100 * currentAmount
                                        } else {
                                            currentAmount / balance.conversion!!
                                        }
                                    }
                                    "multiply" -> {
                                        // "multiply" divides by conversion, then subtracts the
                                        // Double remainder to round down to a multiple of the
                                        // multiplier. For example, 25,000 / 100 = 250, and with
                                        // multiplier 20 that becomes 250 - 10 = 240.
                                        if (balance.conversionDetail?.multiplier != null) {
                                            val division = currentAmount / balance.conversion!!
                                            division - division % balance.conversionDetail!!.multiplier!!
                                        } else {
                                            currentAmount / balance.conversion!!
                                        }
                                    }
                                    else -> {
                                        currentAmount / balance.conversion!!
                                    }
                                }.let {
                                    // Point wallets drop the fraction after any of the three
                                    // branches, so 12.7 becomes 12. Other unit types keep the
                                    // fraction.
                                    if (balance.unitType == "point") floor(it) else it
                                }
                            } else {
                                currentAmount
                            }
                        } ?: run {
                            currentAmount
                        }

                        // Same rule as for Balance: a missing or zero maxValue leaves the amount
                        // unclamped.
                        val maxTopUp = balance.maxValue ?: 0.0
                        if (newEditedAmount > maxTopUp && maxTopUp != 0.0) {
                            newEditedAmount = maxTopUp
                        }
                    }
                    else -> {
                        newEditedAmount = 0.0
                    }
                }

                calcAmount = newEditedAmount
                // Setting this triggers the vm.topUpAmount observer in onViewCreated, which shows
                // or hides the preview card.
                vm.topUpAmount.value = calcAmount

                // At or above the cap, the field is set to the formatted cap and the cursor moves
                // to the end. This watcher is detached during setText so it does not run again on
                // its own change. currencyWatcher stays attached and sees the new text.
                if (currentAmount >= 1_000_000_000) {
                    val newAmount = decimalFormatAmount.format(1_000_000_000.0)
                    requireView().findViewById<TextInputEditText>(R.id.editTextTransactionAmount)
                        .let {
                            it.removeTextChangedListener(this)
                            it.setText(newAmount)
                            it.setSelection(newAmount.length)
                            it.addTextChangedListener(this)
                        }
                }
            } else {
                vm.topUpAmount.value = 0.0
                requireView().findViewById<AppCompatButton>(R.id.buttonTopUp).isEnabled = false
            }
        }
    }

    /**
     * Installed on the card info view when the customer name is missing. It starts registration
     * for the current card, and onActivityResult refreshes the card detail when that screen
     * returns RESULT_OK.
     */
    private val cardInfoListener = object : CardInfoView.CardInfoListener {
        override fun onRegisterClick() {
            val cardNumber = vm.cardDetail.value?.card?.cardNumber
            cardNumber?.let {
                // 30 is the request code of the card registration
                startActivityForResult(
                    RegistrationCardActivity.createIntent(
                        requireContext(),
                        it
                    ),
                    30
                )
            }
        }
    }

    /**
     * Parses the field text fresh on each call, using comma or point decimals per useCommaDecimal.
     * The submit calls therefore send the value present at submit time. It requires the view to
     * exist.
     */
    private fun amountOf(): Double {
        val currentAmount = requireView().findViewById<TextInputEditText>(R.id.editTextTransactionAmount)

        return CurrencyTextWatcher.parseAmount(currentAmount.text.toString(), useCommaDecimal)
    }

    // A top up of the same card, type and amount within the timeout counts as a duplicate
    internal fun isDuplicateTransaction(transaction: Transaction): Boolean {
        // For example, a transaction made 3 minutes ago is 180,000 ms old, which is under 600,000,
        // so it can match. One made 11 minutes ago cannot.
        val transactionDate = transaction.trxTime
        val balance = vm.balance.value
        val cardDetail = vm.cardDetail.value
        val amount = amountOf()
        // Only transactions created less than timeoutMillis ago count, and one without trxTime
        // is never a duplicate. Amounts are compared by exact Double equality with the current
        // field value.
        if (transactionDate != null && Date().time - transactionDate.time < timeoutMillis) {
            // A Balance top-up matches on card number, TOPUP type and amount.
            if (balance is Balance &&
                transaction.cardNo == cardDetail?.card?.cardNumber &&
                transaction.trxType == TransactionType.TOPUP &&
                transaction.trxAmount == amount
            ) {
                return true
            }
            // A Wallet top-up also requires a non-empty paymentDetail whose first entry's inputId
            // equals this wallet's id.
            if (balance is Wallet &&
                transaction.cardNo == cardDetail?.card?.cardNumber &&
                transaction.trxType == TransactionType.WALLET_TOPUP &&
                transaction.trxAmount == amount
            ) {
                val items = transaction.paymentDetail
                if (!items.isNullOrEmpty() && items.first().inputId == balance.wallet) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs after the confirmation dialog, before every submit. Each press observes a newly
     * returned LiveData. Loading shows the loader and any other result hides it. Only Success goes
     * on to the duplicate check; other results neither submit nor show a message.
     */
    private fun checkLastTransaction() {
        vm.getTransactionHistory().observe(viewLifecycleOwner, Observer {
            if (it is RemoteResult.Loading) {
                showLoader()
            } else {
                dismissLoader()
            }

            if (it is RemoteResult.Success) {
                // When the value is not a List, transactions is null, the comparison with true
                // fails, and the top-up proceeds.
                val transactions = it.value as? List<*>
                if (transactions?.any { transaction ->
                        transaction is Transaction && isDuplicateTransaction(transaction)
                    } == true
                ) {
                    showMessage(getString(R.string.message_top_up_failed))
                } else {
                    onTopUpClicked()
                }
            }
        })
    }

    /** Loads the card on screen again; the result replaces vm.cardDetail. */
    internal fun fetchCardDetail() {
        // No request is made when vm.cardDetail has no card number.
        vm.cardDetail.value?.card?.cardNumber?.let { cardNumber ->
            vm.fetchCardDetail(cardNumber).observe(viewLifecycleOwner, CardDetailObserver(this))
        }
    }

    /**
     * Clears focus from the activity's focused view. It runs after a reward is picked and when the
     * item adapter reports an edit.
     */
    internal fun clearCurrentFocus() {
        activity?.currentFocus?.clearFocus()
    }

    /**
     * useBottomSheet comes from vm.state. With the sheet, submission waits for its listener, which
     * supplies the PIN. Without it, the submit runs at once with a null PIN. A null balance
     * submits nothing.
     */
    internal fun onTopUpClicked() {
        if (useBottomSheet) {
            if (bottomSheetDialog == null) {
                bottomSheetDialog = CardActionBottomSheet(
                    requireContext(),
                    R.style.CustomBottomSheetDialogTheme
                )
                // Set once, when the sheet is created. The listener reads vm.balance when the PIN
                // arrives, so it uses the balance current at that moment.
                bottomSheetDialog?.listener = { pin ->
                    val transaction = vm.balance.value
                    if (transaction != null) {
                        when (transaction) {
                            is Balance -> {
                                submitBalanceTopUp(pin)
                            }
                            is Wallet -> {
                                submitWalletTopUp(pin)
                            }
                        }
                    }
                }
            }

            // The same sheet instance serves retries. On ApiFailure the submit observers call
            // showError on it, and only Success dismisses it.
            bottomSheetDialog?.show()
        } else {
            // Submit directly without the bottom sheet
            val transaction = vm.balance.value
            if (transaction != null) {
                when (transaction) {
                    is Balance -> {
                        submitBalanceTopUp(null)
                    }
                    is Wallet -> {
                        submitWalletTopUp(null)
                    }
                }
            }
        }
    }

    /**
     * Sends the typed money amount from the field, not the converted vm.topUpAmount.
     */
    internal fun submitBalanceTopUp(pin: String?) {
        val amount = amountOf()
        AnalyticManager.instance.logEvent("top_up_balance")

        val billNumber =
            requireView().findViewById<TextInputEditText>(R.id.editTextBillNumber).text.toString()

        // Each call adds a new observer. Success dismisses the sheet and navigates. ApiFailure
        // shows the server message, or the generic failure text if it has none, and marks the
        // sheet as failed. Other results only hide the loader.
        vm.submitBalanceTopUp(amount, billNumber, selectedReward, skuItems, pin)
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    is RemoteResult.Loading -> {
                        showLoader()
                    }
                    else -> {
                        dismissLoader()
                    }
                }

                when (it) {
                    is RemoteResult.Success -> {
                        bottomSheetDialog?.dismiss()
                        navigateToSuccess(it.value as TopUpBalanceResponse)
                    }
                    is RemoteResult.Failure.ApiFailure -> {
                        showMessage(it.response.message ?: getString(R.string.message_top_up_failed))

                        bottomSheetDialog?.showError()
                    }
                    else -> {}
                }
            })
    }

    /**
     * The wallet id is sent as cardId. It is an empty string when the balance is not a Wallet or
     * has no wallet id.
     */
    internal fun submitWalletTopUp(pin: String?) {
        val balance = vm.balance.value
        var cardId = ""
        if (balance is Wallet) {
            cardId = balance.wallet ?: ""
        }

        val billNumber =
            requireView().findViewById<TextInputEditText>(R.id.editTextBillNumber).text.toString()

        AnalyticManager.instance.logEvent("top_up_wallet")
        // As in the balance path, the amount is the typed money value read from the field at this
        // moment.
        vm.submitWalletTopUp(amountOf(), billNumber, cardId, skuItems, pin)
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    is RemoteResult.Loading -> {
                        showLoader()
                    }
                    else -> {
                        dismissLoader()
                    }
                }

                when (it) {
                    is RemoteResult.Success -> {
                        bottomSheetDialog?.dismiss()
                        navigateToSuccess(it.value as TopUpBalanceResponse)
                    }
                    is RemoteResult.Failure.ApiFailure -> {
                        showMessage(it.response.message ?: getString(R.string.message_top_up_failed))

                        bottomSheetDialog?.showError()
                    }
                    else -> {}
                }
            })
    }

    /**
     * The bundle carries the response, the current Wallet or Balance under its own key, and the
     * argument card detail, which may be null.
     */
    private fun navigateToSuccess(topUpTransaction: TopUpBalanceResponse) {
        val bundle = Bundle().apply {
            putParcelable(
                "EXTRA_DETAIL_TOPUP_TRANSACTION",
                topUpTransaction
            )

            // Append the wallet information
            when (val balance = vm.balance.value) {
                is Wallet -> {
                    putParcelable(
                        "EXTRA_DETAIL_WALLET",
                        balance
                    )
                }
                is Balance -> {
                    putParcelable(
                        "EXTRA_DETAIL_BALANCE",
                        balance
                    )
                }
            }
            putParcelable(
                "EXTRA_CARD_DETAIL_RESPONSE",
                cardDetailResponse
            )
        }

        navigateTo(R.id.toTopUpSuccessFragment, bundle)
    }

    /**
     * Only a RESULT_OK return from the registration request triggers a refresh. The new response
     * is assigned to vm.cardDetail, which re-runs the card detail observer and updates the
     * customer area.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30) {
                // Fetch the card detail info
                vm.cardDetail.value?.let {
                    it.card?.cardNumber?.let { cardNumber ->
                        vm.fetchCardDetail(cardNumber)
                            .observe(viewLifecycleOwner, Observer { result ->
                                if (result is RemoteResult.Loading) {
                                    showLoader()
                                } else {
                                    dismissLoader()
                                }

                                if (result is RemoteResult.Success) {
                                    (result.value as? CardDetailResponse)?.let { response ->
                                        vm.cardDetail.value = response
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Required so that onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Dismissed and cleared so that the next view creates a new sheet with a fresh context and
        // listener.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()
    }

    /**
     * The view model is activity-scoped, so without this reset the last preview amount would
     * remain for the next use.
     */
    override fun onDestroy() {
        // Reset the calculated top up
        vm.topUpAmount.value = 0.0

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow is routed to the activity's back handling.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Hide keyboard
        activity.hideKeyboard()
    }

    /**
     * Arguments are read and vm.balance is set before any observer is registered. As a result, the
     * vm.state observer already sees the balance on its first delivery.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as NewTopUpActivity).apply {
            // Set Support ActionBar
            setSupportActionBar(view.findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        }

        // Set the toolbar title
        view.findViewById<Toolbar>(R.id.toolbar).run {
            title = getString(R.string.title_top_up_amount)
        }

        // Read from the current state value only once. Later state changes do not update
        // formatSymbols.
        formatSymbols = vm.state.value?.getCurrency()?.createDecimalFormatSymbols()

        AnalyticManager.instance.logView(
            this@TopUpAmountFragment.activity,
            "Top Up Amount"
        );

        // Read the arguments
        this.arguments?.let {
            // Either key may be absent. A missing parcelable leaves vm.balance at whatever it
            // already held.
            val wallet = it.getParcelable<Wallet>("EXTRA_WALET")
            val balance = it.getParcelable<Balance>("EXTRA_BALANCE")

            // Both values are set at once. If both extras exist, the balance is set last, so the
            // balance wins.
            if (wallet != null) {
                vm.balance.value = wallet
            }
            if (balance != null) {
                vm.balance.value = balance
            }

            // The value is kept in the field for navigateToSuccess and also copied to
            // vm.selectedCard below.
            cardDetailResponse = it.getParcelable("EXTRA_CARD_DETAIL_RESPONSE")
            if (cardDetailResponse != null) {
                // vm.selectedCard holds the card object whose number the confirmation dialog shows.
                vm.selectedCard.value = cardDetailResponse?.card
            }
        }

        // Set click for showing customer detail
        requireView().findViewById<AppCompatButton>(R.id.buttonCustomerDetail).onClick {
            AnalyticManager.instance.logEvent("view_customer_data")

            // Create dialog
            context?.let {
                // Built on each click, so the sheet reflects the card detail and vm.cardStatus at
                // that moment.
                val dialogView = buildLoyaltyView()
                BottomSheetDialog(it, R.style.CustomBottomSheetDialogTheme).apply {
                    setContentView(dialogView)
                    show()
                }
            }
        }

        // Only prints each status to standard output. buildLoyaltyView reads vm.cardStatus.value
        // directly.
        vm.cardStatus.observe(viewLifecycleOwner, Observer {
            println("cardStatus $it")
        })

        // Set click for top up
        requireView().findViewById<AppCompatButton>(R.id.buttonTopUp).onClick {
            // Checks run in order: bill number (if required), then reward (if the reward group is
            // shown), then item filtering, then the confirmation dialog. The first failing check
            // shows a message and stops.
            val billNumber =
                requireView().findViewById<TextInputEditText>(R.id.editTextBillNumber).text.toString()
            if (billNumberRequired && billNumber.isBlank()) {
                showMessage(getString(R.string.message_error_bill_number_required))
                return@onClick
            }

            if (requireView().findViewById<Group>(R.id.groupPaymentReward).visibility == View.VISIBLE &&
                selectedReward == null
            ) {
                showMessage(getString(R.string.message_error_reward_required))
                return@onClick
            }

            // Rows that fail any check are dropped without a message. The list is cleared first,
            // so rows from an earlier press do not carry over.
            val skuItems = itemAdapter?.items
            this@TopUpAmountFragment.skuItems.clear()
            skuItems?.forEach {
                if (
                    it.sku.isNotBlank() &&
                    it.name.isNotBlank() &&
                    it.quantity > 0 &&
                    it.price != null
                ) {
                    this@TopUpAmountFragment.skuItems.add(it)
                }
            }

            // Confirming runs checkLastTransaction, which leads to the submit; cancelling does
            // nothing. With no activity, the return exits without showing the dialog.
            ConfirmationDialog(
                R.string.title_dialog_confirmation_top_up,
                R.string.desc_dialog_confirmation_top_up,
                listOf(
                    DialogContent(
                        getString(R.string.label_card_number),
                        vm.selectedCard.value?.cardNumber?.formatCardNumber() ?: ""
                    ),
                    DialogContent(
                        getString(R.string.label_numbers_of_transaction),
                        amountOf().formatAmount(formatSymbols = formatSymbols)
                    ),
                ),
                { checkLastTransaction() },
                { }
            )
                .show(activity?.supportFragmentManager ?: return@onClick, "name")
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonAddItem).onClick {
            itemAdapter?.addItem()
        }

        // Added once per view, unlike currencyWatcher, which is replaced on each state emission.
        requireView().findViewById<TextInputEditText>(R.id.editTextTransactionAmount)
            .addTextChangedListener(amountWatcher)

        // A value of 0.0 hides the preview. In points mode, values below 1 are also hidden, for
        // example 0.4. Money amounts show with the currency's decimals.
        vm.topUpAmount.observe(viewLifecycleOwner, Observer {
            // This is for calculated balance
            if (it == 0.0) {
                requireView().findViewById<CardView>(R.id.contentAmount).visibility = View.GONE
            } else {
                var isPoint: Boolean
                when (val balance = vm.balance.value) {
                    is Balance -> {
                        isPoint = balance.isPointEnabled
                    }
                    is Wallet -> {
                        isPoint = balance.isPoints()
                    }
                    else -> {
                        isPoint = false
                    }
                }

                // Points below one are not shown
                if (isPoint) {
                    if (it >= 1.0) {
                        requireView().findViewById<TextView>(R.id.textViewTopUp).text =
                            String.format("+ %s", decimalFormatPoint.format(it))
                        requireView().findViewById<CardView>(R.id.contentAmount).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<CardView>(R.id.contentAmount).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.textViewTopUp).text =
                        String.format("+ %s", decimalFormatAmount.format(it))
                    requireView().findViewById<CardView>(R.id.contentAmount).visibility =
                        View.VISIBLE
                }
            }
        })
        // The text is formatted per balance type. trim removes the trailing space when the unit
        // text is empty.
        vm.calculatedBalance.observe(viewLifecycleOwner, Observer {
            // This is the current selected balance
            val text = when (val balance = vm.balance.value) {
                is Balance -> {
                    if (balance.isPointEnabled) {
                        val balanceText = decimalFormatPoint.format(it)
                        "$balanceText ${balance.pointUnit}"
                    } else {
                        decimalFormatAmount.format(it)
                    }
                }
                is Wallet -> {
                    if (balance.isPoints()) {
                        val balanceText = decimalFormatPoint.format(it)
                        "$balanceText ${balance.unitLabel}"
                    } else {
                        decimalFormatAmount.format(it)
                    }
                }
                else -> {
                    ""
                }
            }

            requireView().findViewById<TextView>(R.id.textViewSaldoSesudah).text =
                text.trim()
        })

        // Each emission rebuilds the screen's settings: the flags, a new item adapter (which drops
        // rows already entered), the divider, the currency label, the formatters, the starting
        // balance text and the currency watcher.
        vm.state.observe(viewLifecycleOwner, Observer {
            useBottomSheet = it?.hasDistributorConfigEnabled ?: false
            billNumberRequired = it?.hasDistributorConfigFlag ?: false
            // Any country code other than "ID", including when the distributor is null, makes
            // amounts parse with comma decimals.
            useCommaDecimal = it?.distributor?.countryCode != "ID"

            // Initialize the recycler
            requireView().findViewById<RecyclerView>(R.id.recyclerItem).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            val currencyFormat = vm.state.value?.getCurrency()?.let {
                it.createDecimalFormat()
            } ?: DecimalFormat()
            // The callback ignores both arguments and only clears focus.
            itemAdapter = SkuEditAdapter(currencyFormat) { _, _ ->
                clearCurrentFocus()
            }

            // Item Divider
            context?.let {
                val dividerItemDecoration = DashedSeparatorDecoration(it)
                val recyclerItem = requireView().findViewById<RecyclerView>(R.id.recyclerItem)
                // The guard keeps repeated emissions from adding another divider each time.
                if (recyclerItem.itemDecorationCount == 0) {
                    recyclerItem.addItemDecoration(dividerItemDecoration)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerItem).itemAnimator = DefaultItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.recyclerItem).setHasFixedSize(false)
            requireView().findViewById<RecyclerView>(R.id.recyclerItem).adapter = itemAdapter

            // Set currency label
            requireView().findViewById<AppCompatTextView>(R.id.tvCurrencyCode).text =
                it?.getCurrencyLabel()

            // Without a currency, both formatters keep their previous or default settings.
            it?.getCurrency()?.let { currency ->
                decimalFormatAmount.maximumFractionDigits = currency.getDecimalDigitsValue()
                decimalFormatAmount.minimumFractionDigits = currency.getDecimalDigitsValue()
                decimalFormatAmount.decimalFormatSymbols = currency.createDecimalFormatSymbols()

                decimalFormatPoint.maximumFractionDigits = 0
                decimalFormatPoint.minimumFractionDigits = 0
                decimalFormatPoint.decimalFormatSymbols = currency.createDecimalFormatSymbols()
            }

            // Both the before and after labels start at the current balance. The
            // vm.calculatedBalance observer later overwrites the after label.
            when (val balance = vm.balance.value) {
                is Balance -> {
                    requireView().findViewById<TextView>(R.id.textViewBalanceName).text =
                        balance.balanceName

                    val amountValue = balance.pointBalance ?: 0.0
                    val balanceStr =
                        if (balance.isPointEnabled) {
                            "${decimalFormatPoint.format(amountValue)} ${balance.pointUnit}"
                        } else {
                            decimalFormatAmount.format(amountValue)
                        }
                    balanceStr.let { str ->
                        requireView().findViewById<TextView>(R.id.textViewSaldoSebelum).text = str.trim()
                        requireView().findViewById<TextView>(R.id.textViewSaldoSesudah).text = str.trim()
                    }
                }
                is Wallet -> {
                    requireView().findViewById<TextView>(R.id.textViewBalanceName).text =
                        balance.wallet

                    val amountValue = balance.balance ?: 0.0
                    val balanceStr =
                        if (balance.isPoints()) {
                            "${decimalFormatPoint.format(amountValue)} ${balance.unitLabel}"
                        } else {
                            decimalFormatAmount.format(amountValue)
                        }
                    balanceStr.let { str ->
                        requireView().findViewById<TextView>(R.id.textViewSaldoSebelum).text = str.trim()
                        requireView().findViewById<TextView>(R.id.textViewSaldoSesudah).text = str.trim()
                    }
                }
            }

            // Set the amount format
            requireView().findViewById<TextInputEditText>(R.id.editTextTransactionAmount)
                .let { amountTextField ->
                    currencyWatcher?.let { old -> amountTextField.removeTextChangedListener(old) }
                    // Built with the symbols just set on decimalFormatAmount, so formatting in the
                    // field matches the display formatter.
                    currencyWatcher = CurrencyTextWatcher(
                        amountTextField,
                        useCommaDecimal,
                        decimalFormatAmount.decimalFormatSymbols
                    )
                    amountTextField.addTextChangedListener(currencyWatcher)
                }
        })

        // A non-empty list shows the dropdown, which makes a reward mandatory at top up.
        // selectedReward is not cleared when a new list arrives.
        vm.paymentRewards.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                requireView().findViewById<Group>(R.id.groupPaymentReward).visibility =
                    View.VISIBLE

                context?.let { ctx ->
                    val listPaymentAdapter = ArrayAdapter(
                        ctx,
                        android.R.layout.simple_dropdown_item_1line,
                        it
                    )

                    this@TopUpAmountFragment.view
                        ?.findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)?.apply {
                            setAdapter(listPaymentAdapter)
                            // The clicked position indexes into the same list that was given to
                            // the adapter.
                            setOnItemClickListener { _, _, position, _ ->
                                selectedReward = it[position]
                                clearCurrentFocus()
                            }
                        }
                }
            } else {
                // Hide
                requireView().findViewById<Group>(R.id.groupPaymentReward).visibility =
                    View.GONE
            }
        })

        // A missing customer name hides the customer detail area and shows a card info view with
        // the register action. Otherwise the card info model is cleared and the details are shown.
        vm.cardDetail.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.textViewCustomerName).text =
                    it.loyalty?.customer?.name

            // Incomplete customer data
            if (it.isCustomerNameMissing()) {
                requireView().findViewById<ConstraintLayout>(R.id.containerCustomerDetail).visibility =
                        View.GONE
                // The third argument is true only when the card detail exists and its program has
                // isCustomerDataRequired true. The phone falls back to an empty string.
                val cardStatus = CardStatusFactory.createCardStatus(
                        requireContext(),
                        vm.cardDetail.value?.loyalty?.customer?.phone ?: "",
                        vm.cardDetail.value != null && vm.cardDetail.value?.program?.isCustomerDataRequired == true,
                    false
                )
                requireView().findViewById<CardInfoView>(R.id.cardInfoView).cardInfoModel = (cardStatus)
                requireView().findViewById<CardInfoView>(R.id.cardInfoView).type = (CardInfoView.CardType.INFO)
                requireView().findViewById<CardInfoView>(R.id.cardInfoView).listener = (cardInfoListener)
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.containerCustomerDetail).visibility =
                        View.VISIBLE
                requireView().findViewById<CardInfoView>(R.id.cardInfoView).cardInfoModel = (null)
            }
        })
    }

    /**
     * Builds the customer sheet from the current card detail and vm.cardStatus. Status 0 to 5 selects
     * the active, suspended, inactive card, inactive program, unregistered and expired layouts;
     * any other value keeps the view's defaults.
     */
    private fun buildLoyaltyView(): LoyaltyBottomSheetView {
        val bottomSheetView = LoyaltyBottomSheetView(requireContext())

        // Bind to data
        vm.cardDetail.value?.let {
            // Registered is true when the card detail has a customer name.
            bottomSheetView.setRegistered(!it.isCustomerNameMissing())

            bottomSheetView.name = (it.loyalty?.customer?.name)
            // The birthday is formatted in the default locale, for example "05 March 1990". A null
            // birthday gives an empty string.
            bottomSheetView.birthday = (
                it.loyalty?.customer?.birthday?.let { d ->
                    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(d)
                } ?: "")
            bottomSheetView.programName = (it.program?.programName)
            bottomSheetView.cardNumber = (it.card?.cardNumber?.formatCardNumber())
            // Only the first character is upper-cased, so "gold" becomes "Gold".
            bottomSheetView.level = (it.loyalty?.level?.name?.capitalize())
            bottomSheetView.imageThumbnailUrl = (it.getProgramImageUrl())
            bottomSheetView.setImageThumbnailIcon(it.hasProgramImage())
        }

        // Set status screen
        when (vm.cardStatus.value) {
            // Status 0 removes any info card and enables the content with the active badge.
            0 -> {
                // Reset the common state
                bottomSheetView.cardInfoModel = (null)

                // Setup the active state
                bottomSheetView.cardStatusBackgroundResource = (R.drawable.background_transaction_history_activation)
                bottomSheetView.cardStatusTextResource = (R.string.card_status_active)
                bottomSheetView.contentEnabled = (true)
            }
            // Statuses 1 to 3 each show a warning card, a matching badge and disabled content.
            // Statuses 2 and 3 share the badge and title and differ only in the description.
            1 -> {
                bottomSheetView.cardInfoModel = (
                    CardInfoModel(
                        getString(R.string.card_status_suspended),
                        getString(R.string.card_status_suspended_desc),
                    )
                )
                bottomSheetView.infoType = (CardInfoView.CardType.WARNING)
                bottomSheetView.cardStatusBackgroundResource = (R.drawable.background_transaction_history_voucher)
                bottomSheetView.cardStatusTextResource = (R.string.card_status_suspended)
                bottomSheetView.contentEnabled = (false)
            }
            2 -> {
                bottomSheetView.cardInfoModel = (
                    CardInfoModel(
                        getString(R.string.card_status_inactive),
                        getString(R.string.card_status_inactive_card_desc),
                    )
                )
                bottomSheetView.infoType = (CardInfoView.CardType.WARNING)
                bottomSheetView.cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
                bottomSheetView.cardStatusTextResource = (R.string.card_status_inactive)
                bottomSheetView.contentEnabled = (false)
            }
            3 -> {
                bottomSheetView.cardInfoModel = (
                    CardInfoModel(
                        getString(R.string.card_status_inactive),
                        getString(R.string.card_status_inactive_program_desc)
                    )
                )
                bottomSheetView.infoType = (CardInfoView.CardType.WARNING)
                bottomSheetView.cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
                bottomSheetView.cardStatusTextResource = (R.string.card_status_inactive)
                bottomSheetView.contentEnabled = (false)
            }
            // Despite its name, the cardNumber value holds the program name, which fills the
            // format placeholder in the unregistered description.
            4 -> {
                val cardNumber = vm.cardDetail.value?.program?.programName

                bottomSheetView.cardInfoModel = (
                    CardInfoModel(
                        getString(R.string.card_status_unregistered),
                        String.format(getString(R.string.card_status_unregistered_card_desc), cardNumber),
                    )
                )
                bottomSheetView.infoType = (CardInfoView.CardType.INFO)

                // An unregistered card still shows the active badge and enabled content, alongside
                // the info card.
                bottomSheetView.cardStatusBackgroundResource = (R.drawable.background_transaction_history_activation)
                bottomSheetView.cardStatusTextResource = (R.string.card_status_active)
                bottomSheetView.contentEnabled = (true)
            }
            5 -> {
                // Status 5 sets only the badge and disables the content. The info card and its
                // type keep the view's defaults.
                bottomSheetView.cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
                bottomSheetView.cardStatusTextResource = (R.string.card_status_expired)
                bottomSheetView.contentEnabled = (false)
            }
        }

        return bottomSheetView;
    }

    companion object
}
