/*
 * Lists the balances and wallets a card may be redeemed from and handles the pick. In
 * onViewCreated it sets up the toolbar when hosted by RedeemActivity and builds a
 * WalletBalanceAdapter that is handed this fragment through its two lambdas. It then observes
 * three LiveData of the activity-scoped view model: cardDetail drives the loyalty sheet,
 * cardStatus turns selection on or off, and redeemInfo fills the list. A pick is stored in the
 * shared view model before navigation.
 */
package com.eldarel.partner.ui.redeem.carddetail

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
import app.redeem.RedeemViewModel
import app.redeem.carddetail.CardDetailFormatLambda
import app.redeem.carddetail.CardDetailValueLambda
import app.topup.carddetail.WalletBalanceAdapter
import app.ui.balance.BalanceDialog
import com.eldarel.partner.view.LoyaltyBottomSheetView
import id.tada.partner.R
import java.text.DecimalFormatSymbols

/**
 * The card being redeemed with the balances and wallets the terminal may redeem from; picking one
 * opens the amount screen. Laid out like the top-up card detail.
 */
class RedeemCardDetailFragment : BaseDialogFragment(R.layout.fragment_top_up_card_detail) {

    /** Scoped to the activity, so the chosen instrument reaches the amount screen. */
    internal val viewModel: RedeemViewModel by viewModels({ requireActivity() })
    /**
     * Set in onViewCreated and cleared in onDestroyView; the observers reach it with ?. so a
     * callback after the clear does nothing.
     */
    private var adapter: WalletBalanceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the toolbar's up button.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The up arrow set in onViewCreated arrives with this id and acts as Back.
        android.R.id.home -> {
            activity?.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? com.eldarel.partner.ui.redeem.RedeemActivity)?.let { activity ->
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
            toolbar.title = getString(R.string.title_fragment_redeem_amount)
        }

        // Falls back to default-locale symbols while the partner info has not loaded; the same
        // symbols go to the adapter and to the format lambda, so both format amounts alike.
        val symbols = viewModel.partnerInfo.value?.getCurrency()?.createDecimalFormatSymbols() ?: DecimalFormatSymbols()
        adapter = WalletBalanceAdapter(
            requireContext(),
            symbols,
            CardDetailFormatLambda(this, symbols),
            CardDetailValueLambda(this)
        )
        view.findViewById<RecyclerView>(R.id.recyclerViewWallet).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualifier is needed because inside apply a bare adapter would be the
            // RecyclerView's own property.
            adapter = this@RedeemCardDetailFragment.adapter
        }

        val loyaltyView = view.findViewById<LoyaltyBottomSheetView>(R.id.loyaltyView)
        // A null card detail counts as unregistered and without a program image, since both
        // comparisons are false for null.
        viewModel.cardDetail.observe(viewLifecycleOwner, Observer { data ->
            loyaltyView?.setRegistered(data?.isCustomerNameMissing() == false)
            loyaltyView?.setImageThumbnailIcon(data?.hasProgramImage() == true)
        })

        // As on the top-up card detail: an active card (0, or 4 when unregistered) may be redeemed
        // from; a suspended, inactive or expired one (1, 2, 3, 5) may not.
        viewModel.cardStatus.observe(viewLifecycleOwner, Observer { status ->
            adapter?.selected = status == 0 || status == 4
            loyaltyView?.contentEnabled = status == 0 || status == 4
            // Rebinds every row so the new selectable state shows.
            adapter?.notifyDataSetChanged()
        })

        // Every result other than Loading dismisses the loader, Success and failures alike.
        viewModel.redeemInfo.observe(viewLifecycleOwner, Observer { result ->
            if (result is RemoteResult.Loading) showLoader() else dismissLoader()
            if (result is RemoteResult.Success) {
                // Balances are listed before wallets, in one list.
                val items = mutableListOf<Any>()
                // Either list may be null and is then skipped; when both are null or empty, the
                // no-balance message shows.
                result.value.allowedBalance?.let { items.addAll(it) }
                result.value.allowedWallet?.let { items.addAll(it) }
                adapter?.items = items
                adapter?.notifyDataSetChanged()
                if (items.isEmpty()) showMessage(getString(R.string.message_error_no_balance_wallet))
            }
            // Only API failures show the message here; other failure kinds just dismiss the
            // loader.
            if (result is RemoteResult.Failure.ApiFailure) {
                showMessage(getString(R.string.message_error_no_balance_wallet))
            }
        })
    }

    override fun onDestroyView() {
        // Dropped with the view; onViewCreated builds a new adapter if the view is created again.
        adapter = null
        super.onDestroyView()
    }

    /** Shows the batches of a balance or wallet. */
    fun showBalanceWalletList(data: Any, symbols: DecimalFormatSymbols) {
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        BalanceDialog(data, symbols).show(childFragmentManager, "BalanceWalletListDialog")
    }

    /** Redeems from the chosen balance or wallet. */
    fun navigateToRedeemAmount(data: Any) {
        // Set before navigating so the amount screen, sharing the activity-scoped view model, can
        // read the choice; this fragment's arguments are passed on as they are.
        viewModel.selectedInstrument.value = data
        navigateTo(R.id.toRedeemAmountFragment, arguments)
    }
}
