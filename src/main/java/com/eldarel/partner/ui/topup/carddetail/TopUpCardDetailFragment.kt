/*
 * Shows a card's loyalty details and the balances and wallets available for a top up, inside
 * NewTopUpActivity. All data comes from a TopUpViewModel scoped to the activity: transactionInfo
 * fills the WalletBalanceAdapter, cardDetail fills the LoyaltyBottomSheetView and logs analytics,
 * and cardStatus switches the status banner and enables or disables the list. The adapter's two
 * callbacks either open BalanceDialog or store the chosen entry in viewModel.balance and navigate
 * to the amount screen. Registering a card starts RegistrationCardActivity with request code 30,
 * and a successful result fetches the card detail again. View references and the adapter are
 * created in onViewCreated and released in onDestroyView.
 */
package com.eldarel.partner.ui.topup.carddetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.model.CardInfoModel
import app.partner.core.view.LoyaltyListener as RegisterClickListener
import app.shared.AnalyticManager
import app.shared.CardStatusFactory
import app.topup.carddetail.CardDetailObserver
import app.topup.carddetail.WalletBalanceAdapter
import app.ui.balance.BalanceDialog
import app.util.formatCardNumber
import app.util.showMessage
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.ui.register.RegistrationCardActivity
import com.eldarel.partner.ui.topup.NewTopUpActivity
import app.topup.viewmodel.TopUpViewModel
import com.eldarel.partner.view.CardInfoView
import com.eldarel.partner.view.LoyaltyBottomSheetView
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopUpCardDetailFragment : BaseDialogFragment(R.layout.fragment_top_up_card_detail) {

    /**
     * The owner producer returns the activity, so this fragment and the activity's other fragments
     * share one view model instance. That is how balance and cardDetail set here are still there
     * after navigation.
     */
    internal val viewModel: TopUpViewModel by viewModels({ requireActivity() })
    /**
     * Set in onViewCreated and cleared in onDestroyView. Every use goes through a safe call, so an
     * update that arrives with no view in place does nothing.
     */
    internal var adapter: WalletBalanceAdapter? = null
    private var loyaltyView: LoyaltyBottomSheetView? = null
    /**
     * Limits the single-entry auto open to once per fragment instance. It is not reset in
     * onDestroyView, so a recreated view that receives the same one-entry list does not open the
     * amount screen again.
     */
    private var autoOpenPending = true
    /**
     * Captured once when the fragment is constructed. The subscription check in the
     * transactionInfo observer compares against this moment, not the time of each emission.
     */
    private val referenceDate = Date()

    /**
     * Takes Any? because the list mixes Balance and Wallet objects. At most one of the two entry
     * keys is written, and a value of any other type writes neither, while the current card detail
     * is always passed.
     */
    internal fun openTopUpAmount(data: Any?) {
        AnalyticManager.instance.logView(null, "view_top_up_amount")
        viewModel.balance.value = data

        val args = Bundle().apply {
            if (data is Wallet) putParcelable("EXTRA_WALET", data)
            if (data is Balance) putParcelable("EXTRA_BALANCE", data)
            putParcelable("EXTRA_CARD_DETAIL_RESPONSE", viewModel.cardDetail.value)
        }
        navigateTo(R.id.toTopUpAmountFragment, args)
    }

    /**
     * Uses childFragmentManager, so the dialog is tied to this fragment rather than to the
     * activity.
     */
    internal fun openBalanceDialog(data: Any?, symbols: DecimalFormatSymbols?) {
        val fragmentManager = childFragmentManager
        AnalyticManager.instance.logView(null, "view_balance_dialog")
        BalanceDialog(data, symbols).show(fragmentManager, "BalanceWalletListDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive the toolbar's home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 30 must match the one passed to startActivityForResult in the register
        // click handler. If the current card detail has no card number, no refetch happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            viewModel.cardDetail.value?.card?.cardNumber?.let { cardNumber ->
                viewModel.fetchCardDetail(cardNumber).observe(viewLifecycleOwner, CardDetailObserver(this))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The up arrow finishes the whole activity instead of popping back to a previous screen.
        android.R.id.home -> {
            activity?.finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Both references point into this view's hierarchy, so they are dropped before super tears
        // the view down.
        loyaltyView = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment must be hosted by NewTopUpActivity. Any other host makes this cast throw.
        val activity = activity as NewTopUpActivity

        requireView().findViewById<Toolbar>(R.id.toolbar).also {
            activity.setSupportActionBar(it)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
            it.title = "Top Up"
        }

        // This is null when there is no state or no currency yet. The same instance goes to the
        // adapter and to every BalanceDialog opened from it.
        val dfs: DecimalFormatSymbols? = viewModel.state.value?.getCurrency()?.createDecimalFormatSymbols()

        // The first callback opens the balance dialog and the second opens the amount screen, both
        // with the entry that was tapped.
        adapter = WalletBalanceAdapter(requireContext(),
                dfs,
                { data -> openBalanceDialog(data, dfs) },
                { data -> openTopUpAmount(data) })
        requireView().findViewById<RecyclerView>(R.id.recyclerViewWallet).apply {
            layoutManager = LinearLayoutManager(this@TopUpCardDetailFragment.context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@TopUpCardDetailFragment.adapter
        }
        loyaltyView = view.findViewById(R.id.loyaltyView)
        loyaltyView?.setRegisterClickListener(object : RegisterClickListener {
            override fun onRegisterClick() {
                viewModel.cardDetail.value?.let {
                    it.card?.cardNumber?.let { number ->
                        startActivityForResult(RegistrationCardActivity.createIntent(requireContext(), number),
                        30)
                    }
                }
            }
        })

        requireView().findViewById<TextView>(R.id.textViewLabelChooseWalletDesc).text = getString(R.string.choose_topup_wallet)

        // Only Loading shows the loader, and every other result dismisses it, failures included.
        this.viewModel.transactionInfo.observe(viewLifecycleOwner, Observer { result ->
            if (result is RemoteResult.Loading) showLoader()
            else dismissLoader()

            when (result) {
                is RemoteResult.Success -> {
                    // Balances come first, then wallets. For example, two balances and one wallet
                    // give positions 0 and 1 for balances and 2 for the wallet.
                    val walletBalance = mutableListOf<Any>()
                    result.value.allowedBalance?.let { walletBalance.addAll(it) }
                    result.value.allowedWallet?.let { walletBalance.addAll(it) }

                    adapter?.items = walletBalance
                    adapter?.notifyDataSetChanged()

                    // An empty success shows the same message as an API failure.
                    if (walletBalance.isEmpty()) {
                        showMessage(getString(R.string.message_error_no_balance_wallet))
                    } else if (walletBalance.size == 1 && autoOpenPending) {
                        // A single usable entry opens the amount screen once, if the card allows top ups
                        val card = viewModel.cardDetail.value?.card
                        // The && chain stops at the first false check, so the !! is only reached
                        // after hasCardNumber() has confirmed cardDetail is non-null. If any check
                        // fails, autoOpenPending stays true, so a later emission can still open
                        // the screen.
                        if (card?.status == "activated" && viewModel.cardDetail.value?.hasCardNumber() == true && !viewModel.cardDetail.value?.isSubscriptionEnded(referenceDate)!!) {
                            autoOpenPending = false
                            // For example, a single wallet on an activated card with a live
                            // subscription clears the flag and then navigates with that wallet.
                            openTopUpAmount(walletBalance.single())
                        }
                    }
                }
                is RemoteResult.Failure.ApiFailure -> {
                    showMessage(getString(R.string.message_error_no_balance_wallet))
                }
                else -> { /* NO-OP */ }
            }
        })

        viewModel.cardDetail.observe(viewLifecycleOwner, Observer { data ->
            val bundle = Bundle()
            if (data != null) {
                if (!data.card?.cardNumber.isNullOrBlank()) {
                    bundle.putString("card_number", data.card?.cardNumber)
                }
                if (!data.program?.programName.isNullOrBlank()) {
                    bundle.putString("program_name", data.program?.programName)
                }
            }
            AnalyticManager.instance.logView(null, "Top Up Card Detail", bundle)

            loyaltyView?.setRegistered(!data.isCustomerNameMissing())
            loyaltyView?.name = (data?.loyalty?.customer?.name)
            // Formats as day, full month name and year in the device locale. A missing birthday
            // becomes an empty string, not null.
            val birthday = data?.loyalty?.customer?.birthday?.let {
                SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it)
            }.orEmpty()
            loyaltyView?.birthday = (birthday)
            loyaltyView?.programName = (data?.program?.programName)

            val formattedCardNumber = data?.card?.cardNumber?.let { formatCardNumber(it) }
            loyaltyView?.cardNumber = (formattedCardNumber)
            // Only the first character of the level name is changed to upper case.
            loyaltyView?.level = (data?.loyalty?.level?.name?.capitalize())
            loyaltyView?.imageThumbnailUrl = (data?.getProgramImageUrl())
            loyaltyView?.setImageThumbnailIcon(data?.hasProgramImage() == true)
        })

        viewModel.cardStatus.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                // Like 4 it shows the active badge, but it clears the info model instead of
                // building one with CardStatusFactory.
                0 -> {
                    loyaltyView?.cardInfoModel = (null)
                    loyaltyView?.cardStatusBackgroundResource = (R.drawable.background_transaction_history_activation)
                    loyaltyView?.cardStatusTextResource = (R.string.card_status_active)
                    setAdapterEnabled(true)
                    loyaltyView?.contentEnabled = (true)
                }
                1 -> {
                    showCardSuspended()
                    setAdapterEnabled(false)
                    loyaltyView?.contentEnabled = (false)
                }
                2 -> {
                    showInactiveCard()
                    setAdapterEnabled(false)
                    loyaltyView?.contentEnabled = (false)
                }
                3 -> {
                    showInactiveProgram()
                    setAdapterEnabled(false)
                    loyaltyView?.contentEnabled = (false)
                }
                4 -> {
                    showCardActive()
                    setAdapterEnabled(true)
                    loyaltyView?.contentEnabled = (true)
                }
                // This case sets the banner inline rather than through a helper, with a null info
                // model.
                5 -> {
                    loyaltyView?.cardInfoModel = (null)
                    loyaltyView?.infoType = (CardInfoView.CardType.WARNING)
                    loyaltyView?.cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
                    loyaltyView?.cardStatusTextResource = (R.string.card_status_expired)
                    setAdapterEnabled(false)
                    loyaltyView?.contentEnabled = (false)
                }
            }
        })
    }

    /**
     * These are private extensions on the fragment, so they can read loyaltyView, adapter and
     * viewModel through the receiver. Only the cardStatus observer calls them.
     */
    companion object {
        /**
         * The inactive-card and inactive-program helpers differ only in the description string
         * they use.
         */
        private fun TopUpCardDetailFragment.showInactiveCard() {
            val cardStatus = CardInfoModel(getString(R.string.card_status_inactive), getString(R.string.card_status_inactive_card_desc), false)
            loyaltyView?.cardInfoModel = (cardStatus)
            loyaltyView?.infoType = (CardInfoView.CardType.WARNING)
            loyaltyView?.cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
            loyaltyView?.cardStatusTextResource = (R.string.card_status_inactive)
        }

        private fun TopUpCardDetailFragment.showInactiveProgram() {
            val cardStatus = CardInfoModel(getString(R.string.card_status_inactive), getString(R.string.card_status_inactive_program_desc), false)
            loyaltyView?.cardInfoModel = (cardStatus)
            loyaltyView?.infoType = (CardInfoView.CardType.WARNING)
            loyaltyView?.cardStatusBackgroundResource = (R.drawable.background_transaction_history_void)
            loyaltyView?.cardStatusTextResource = (R.string.card_status_inactive)
        }

        /**
         * Unlike the other warning states, this one uses the voucher background.
         */
        private fun TopUpCardDetailFragment.showCardSuspended() {
            val cardStatus = CardInfoModel(getString(R.string.card_status_suspended), getString(R.string.card_status_suspended_desc), false)
            loyaltyView?.cardInfoModel = (cardStatus)
            loyaltyView?.infoType = (CardInfoView.CardType.WARNING)
            loyaltyView?.cardStatusBackgroundResource = (R.drawable.background_transaction_history_voucher)
            loyaltyView?.cardStatusTextResource = (R.string.card_status_suspended)
        }

        private fun TopUpCardDetailFragment.showCardActive() {
            // The value named cardType is the user's phone, or an empty string when the detail or
            // phone is missing. It is passed to the factory as its second argument.
            val cardType = viewModel.cardDetail.value?.user?.phone.orEmpty()
            // Defaults to false when there is no detail or program.
            val hasCustomerData = viewModel.cardDetail.value?.program?.isCustomerDataRequired ?: false
            val cardStatus = CardStatusFactory.createCardStatus(requireContext(), cardType, hasCustomerData, true)
            loyaltyView?.cardInfoModel = (cardStatus)
            loyaltyView?.infoType = (CardInfoView.CardType.INFO)
            loyaltyView?.cardStatusBackgroundResource = (R.drawable.background_transaction_history_activation)
            loyaltyView?.cardStatusTextResource = (R.string.card_status_active)
        }

        /**
         * Writes the flag to adapter.selected and redraws every row. With no adapter, meaning no
         * view, nothing happens.
         */
        private fun TopUpCardDetailFragment.setAdapterEnabled(enabled: Boolean) {
            adapter?.selected = enabled
            adapter?.notifyDataSetChanged()
        }
    }
}
