/*
 * Serves as the entry of the renewal graph and routes by its arguments. A card detail goes to the
 * detail screen, and a phone lookup with exactly one card is fetched through the shared view
 * model. Anything else goes to the card list.
 */
package com.eldarel.partner.ui.renewal

import android.os.Bundle
import android.view.View
import app.base.view.BaseDialogFragment
import app.renewal.RenewalFragmentObserver
import app.renewal.RenewalViewModel
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import id.tada.partner.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RenewalFragment : BaseDialogFragment(R.layout.fragment_renewal) {

    /**
     * Shared with the hosting activity, so the other renewal screens use the same instance.
     */
    private val viewModel: RenewalViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            val cardDetailResponse = args.getParcelable<CardDetailResponse>("EXTRA_CARD_DETAIL")
            val cardDetailByPhones = args.getParcelableArrayList<CardDetailByPhone>("EXTRA_CARD_LIST")
                ?: emptyList<CardDetailByPhone>()

            // The returns inside this inline block leave onViewCreated, so only one route is
            // taken, and each route passes on the same arguments bundle.
            Unit.let {
                if (cardDetailResponse != null) {
                    this.navigateTo(R.id.toRenewalCardDetailFragment, arguments)
                    return
                }

                if (cardDetailByPhones.size == 1) {
                    // If that card has no number, nothing is fetched and the screen stays here.
                    cardDetailByPhones.first().cardNo?.let {
                        viewModel.getCardDetail(it)
                            .observe(viewLifecycleOwner, RenewalFragmentObserver(this))
                    }
                    return
                }

                this.navigateTo(R.id.toRenewalCardListFragment, arguments)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
