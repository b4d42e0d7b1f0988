/*
 * Routes entry into the redeem flow from its arguments. It copies the voucher, phone number, card
 * detail and card list extras into a view model scoped to the activity, then checks each in turn
 * and navigates or fetches accordingly.
 */
package com.eldarel.partner.ui.redeem

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.view.BaseDialogFragment
import app.redeem.RedeemStateObserver
import app.redeem.RedeemViewModel
import id.tada.partner.R

class RedeemFragment : BaseDialogFragment(R.layout.redeem_fragment) {

    /**
     * Scoped to the activity, so fragments in the same activity can read the values set below.
     */
    internal val viewModel: RedeemViewModel by viewModels({ requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            viewModel.egiftDetail.value = getParcelable("EXTRA_VOUCHER_DETAIL")
            viewModel.pendingCode.value = getString("EXTRA_PHONE_NUMBER")
            viewModel.cardDetail.value = getParcelable("EXTRA_CARD_DETAIL")
            viewModel.cardsByPhone.value = getParcelableArrayList("EXTRA_CARD_LIST")
        }

        // Pick card
        if (viewModel.pendingCode.value != null) {
            // A size of exactly one already excludes a null list; an empty list, several cards or
            // a null list all lead to the card list screen.
            if (viewModel.cardsByPhone.value != null && viewModel.cardsByPhone.value?.size == 1) {
                viewModel.cardsByPhone.value?.firstOrNull()?.cardNo?.let { cardNo ->
                    viewModel.fetchCardDetail(cardNo).observe(
                        viewLifecycleOwner,
                        RedeemStateObserver(
                            this
                        )
                    )
                }
            } else navigateTo(R.id.toRedeemCardListFragment, arguments)
        }

        // Redeem card
        if (viewModel.cardDetail.value != null) {
            // The checks are independent ifs, so several branches can run when several extras are
            // present.
            navigateTo(R.id.toRedeemCardDetailFragment, arguments)
        }

        // Redeem voucher
        if (viewModel.egiftDetail.value != null) {
            // Only an explicit true counts; a null master or null flag takes the plain voucher
            // detail route.
            if (viewModel.egiftDetail.value?.egiftMaster?.extraSales == true) {
                navigateTo(R.id.toVoucherDetailExtraSalesFragment, arguments)
            } else navigateTo(R.id.toVoucherDetailFragment, arguments)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
