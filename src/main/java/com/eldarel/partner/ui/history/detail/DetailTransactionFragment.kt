/*
 * Shows one transaction's detail and routes it to a type-specific screen or card lookup. The id
 * and footer flag come in as arguments and are pushed into a view model that is shared with the
 * activity. Once the detail loads successfully, the transaction type decides the next step. Some
 * types navigate straight away, carrying the whole transaction as a parcelable. Others first fetch
 * card or e-gift data and hand the result to a dedicated observer together with the transaction.
 */
package com.eldarel.partner.ui.history.detail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.model.TransactionType.*
import app.history.detail.DetailTransactionViewModel
import app.history.detail.RedeemEgiftObserver
import app.history.detail.RedeemPointObserver
import app.history.detail.SubscriptionObserver
import app.history.detail.VoidObserver
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_detail_transaction.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailTransactionFragment : BaseDialogFragment(R.layout.fragment_detail_transaction) {

    private val application: TadaPartnerApp by inject()

    /**
     * The view model is shared at activity scope, so other destinations in the same activity see
     * the same state.
     */
    val vm: DetailTransactionViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, no id is set, so no detail result arrives and the screen only
        // responds to the close button.
        arguments?.let { arguments ->
            val id = arguments.getInt(ARGUMENT_TRANSACTION_ID)
            // The footer flag defaults to false when it is absent.
            vm.hasLoaded = arguments.getBoolean(ATTR_FOOTER_VISIBLE, false)
            // Setting the trigger value starts the flow, and its outcome is observed below through
            // detailTransaction.
            vm.transactionIdTrigger.value = id
        }

        // This finishes the whole activity, not just this dialog, so closing leaves the detail
        // flow entirely.
        buttonClose.onClick {
            activity?.finish()
        }

        // Keeps the outlet's partner info loaded: the e-voucher lookup reads its merchant id.
        vm.state.observe(viewLifecycleOwner, Observer { })

        // Only Success and Failure are handled; any other RemoteResult leaves the progress bar as
        // it is.
        vm.detailTransaction.observe(viewLifecycleOwner, Observer<RemoteResult<TransactionDetailResponse>> {
            if (it is RemoteResult.Success) {
                val transaction = it.value
                AnalyticManager.getInstance().logView("Transaction Detail", AnalyticManager.BundleMapper.transactionDetailBundle(transaction))

                // Each branch either navigates at once or starts a lookup whose observer decides
                // what to show next.
                when(transaction.trxType) {
                    REDEMPTION, WALLET_REDEEM -> observeAccountStatus(transaction)
                    EGIFT_REDEMPTION, EVOUCHER_REDEEM2 -> checkCardStatus(transaction)
                    TOPUP, WALLET_TOPUP -> navigateToTopUpPoint(transaction)
                    EGIFT_GENERATION, EGIFT_PACKAGE_GENERATION, EGIFT_SUBSCRIPTION -> navigateToVoucherGeneration(transaction)
                    SUBSCRIPTION_NEW, SUBSCRIPTION_RENEWAL -> observeCardDetail(transaction)
                    ACTIVATION -> navigateToActivation(transaction)
                    SUSPEND -> navigateToSuspendCard(transaction)
                    UNSUSPEND -> navigateToUnSuspend(transaction)
                    VOID -> observeTransactionStatus(transaction)
                    else -> {
                        progressBar.visibility = View.GONE
                        // Unmapped types show their trxType in the not-implemented message, for
                        // example a type name substituted into the format string.
                        Toast.makeText(activity, String.format(getString(R.string.input_not_implemented), transaction.trxType), Toast.LENGTH_LONG).show()
                    }
                }
            } else if (it is RemoteResult.Failure) {
                progressBar.visibility = View.GONE
                textViewError.visibility = View.VISIBLE
            }
        })
    }

    private fun navigateToActivation(transaction: TransactionDetailResponse) {
        val bundle = Bundle()
        bundle.putParcelable(ARGUMENT_DETAIL_TRANSACTION, transaction)
        navigateTo(R.id.toActivationFragment, bundle)
    }

    /**
     * The e-gift lookup needs both the card number and the merchant mId from vm.state; if either
     * is null, no request is made.
     */
    private fun checkCardStatus(transaction: TransactionDetailResponse) {
        val id = transaction.cardNo
        val mId = vm.state.value?.merchant?.mId
        if (id != null && mId != null) {
            vm.detailEgift(mId, id).observe(viewLifecycleOwner, RedeemEgiftObserver(this, transaction))
        }
    }

    /**
     * Redeem-point transactions need the card detail first, so the RedeemPointObserver gets both
     * the card result and the transaction.
     */
    private fun observeAccountStatus(transaction: TransactionDetailResponse) {
        val id = transaction.cardNo
        if (id != null) {
            vm.detailCard(id)
                    .observe(viewLifecycleOwner, RedeemPointObserver(this, transaction))
        }
    }

    /**
     * Subscription transactions use the same card lookup as redemptions but react to it through
     * SubscriptionObserver.
     */
    private fun observeCardDetail(transaction: TransactionDetailResponse) {
        val id = transaction.cardNo
        if (id != null) {
            vm.detailCard(id)
                    .observe(viewLifecycleOwner, SubscriptionObserver(this, transaction))
        }
    }

    private fun navigateToSuspendCard(transaction: TransactionDetailResponse) {
        val bundle = Bundle()
        bundle.putParcelable(ARGUMENT_DETAIL_TRANSACTION, transaction)
        navigateTo(R.id.toSuspendCardFragment, bundle)
    }

    private fun navigateToTopUpPoint(transaction: TransactionDetailResponse) {
        val bundle = Bundle()
        bundle.putParcelable(ARGUMENT_DETAIL_TRANSACTION, transaction)
        navigateTo(R.id.toTopUpPointFragment, bundle)
    }

    private fun navigateToUnSuspend(transaction: TransactionDetailResponse) {
        val bundle = Bundle()
        bundle.putParcelable(ARGUMENT_DETAIL_TRANSACTION, transaction)
        navigateTo(R.id.toUnSuspendFragment, bundle)
    }

    /**
     * Void transactions also look up the card by cardNo, and VoidObserver handles the result; a
     * null cardNo skips the lookup.
     */
    private fun observeTransactionStatus(transaction: TransactionDetailResponse) {
        val id = transaction.cardNo
        if (id != null) {
            vm.detailCard(id)
                    .observe(viewLifecycleOwner, VoidObserver(this, transaction))
        }
    }

    private fun navigateToVoucherGeneration(transaction: TransactionDetailResponse) {
        val bundle = Bundle()
        bundle.putParcelable(ARGUMENT_DETAIL_TRANSACTION, transaction)
        navigateTo(R.id.toVoucherGenerationFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        const val ARGUMENT_TRANSACTION_ID = "TRANSACTION_ID"
        /**
         * This is the key under which each navigation bundle carries the full transaction to the
         * next destination.
         */
        const val ARGUMENT_DETAIL_TRANSACTION = "DETAIL_TRANSACTION"
        const val ATTR_FOOTER_VISIBLE = "FOOTER_VISIBLE"
    }
}
