/*
 * Acts as an entry screen that loads its launch arguments into the activity-shared TopUpViewModel
 * and then routes on. With a phone number, it merges cards and memberships into one list and then
 * either fetches the single card's detail or opens the card list. Without a phone number, it opens
 * the card detail if one is set and otherwise finishes the activity.
 */
package com.eldarel.partner.ui.topup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.view.BaseDialogFragment
import app.model.ProgramCardModel
import app.topup.viewmodel.TopUpNavigationObserver
import app.topup.viewmodel.TopUpViewModel
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.datasource.remote.response.CheckMembershipResponse
import id.tada.partner.R

class NewTopUpFragment : BaseDialogFragment(R.layout.new_top_up_fragment) {
    /**
     * Scoped to the activity, so the card detail and state are shared with the other fragments of
     * the graph.
     */
    internal val viewModel: TopUpViewModel by viewModels({ requireActivity() })

    private val cards: MutableList<ProgramCardModel> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            viewModel.cardDetail.value = it.getParcelable("EXTRA_CARD_DETAIL")

            val phoneNumber = it.getString("EXTRA_PHONE_NUMBER")
            val cardList = it.getParcelableArrayList<CardDetailByPhone>("EXTRA_CARD_LIST")
            val membershipList= it.getParcelableArrayList<CheckMembershipResponse>("EXTRA_MEMBERSHIP_LIST")

            if (!phoneNumber.isNullOrEmpty()) {
                cards.clear()
                cards.addAll(cardList?.map { ProgramCardModel(it) } ?: emptyList())

                // A membership is added only when its programName is not among these programId
                // values, which keeps a program already listed as a card from being added twice.
                val cardNames = cards.map { program -> program.programId }
                cards.addAll(
                    membershipList?.filter { membership ->
                        !cardNames.contains(membership.program?.programName)
                    }?.mapNotNull { membership ->
                        membership.program?.let {
                            ProgramCardModel(program=it, active = membership.isRequireTransactionAmount)
                        }
                    } ?: emptyList()
                )

                // When the view model has no state yet, direct show defaults to true.
                val isDirectShow = viewModel.state.value?.isShowAdd() ?: true
                // The detail is fetched directly only when exactly one card arrived and every
                // membership was filtered out. For example, one card plus one unmatched membership
                // gives two cards, so the card list opens instead.
                if (isDirectShow && !cardList.isNullOrEmpty() && cardList.size == 1 && cards.size == 1) {
                    val cardNo = cardList.firstOrNull()?.cardNo
                    if (cardNo != null) {
                        viewModel.fetchCardDetail(cardNo).observe(viewLifecycleOwner, TopUpNavigationObserver(this))
                    } else {
                        navigateTo(R.id.toCardListFragment, arguments)
                    }
                } else {
                    navigateTo(R.id.toCardListFragment, arguments)
                }
            } else {
                if (viewModel.cardDetail.value != null) {
                    navigateTo(R.id.toCardDetailFragment)
                } else {
                    activity?.finish()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
