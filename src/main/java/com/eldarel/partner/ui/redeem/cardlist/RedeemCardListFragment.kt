/*
 * Lists the cards found for a phone number in the redeem flow. It reads the card list from a view
 * model shared with the activity and fills a recycler adapter whenever that list changes. Item
 * taps are handed to a lambda object bound to this fragment. Card detail fetches run through
 * fetchCardDetail, whose results go to an observer tied to the view lifecycle. Toolbar styling is
 * applied only when the host is RedeemActivity.
 */
package com.eldarel.partner.ui.redeem.cardlist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import app.model.ProgramCardModel
import app.ui.cardlist.CardProgramAdapter
import app.redeem.RedeemViewModel
import app.redeem.cardlist.CardListObserver as CardDetailObserver
import app.redeem.cardlist.CardListItemLambda
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.ui.redeem.RedeemActivity
import id.tada.partner.R
import org.koin.core.KoinComponent
import org.koin.core.inject

class RedeemCardListFragment :
    BaseDialogFragment(R.layout.fragment_redeem_card_list), KoinComponent {

    private val application: TadaPartnerApp by inject()

    /**
     * Shares state with the activity, so the card list set by RedeemFragment is visible here.
     */
    internal val viewModel: RedeemViewModel by viewModels({ requireActivity() })

    /**
     * Stays null if the context is missing at view creation; later calls use safe access so they
     * then do nothing.
     */
    private var adapter: CardProgramAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the home button press is not routed to onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow is handled as a back press on the host activity.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticManager.instance.logView(activity, "Redeem Card List")

        // The action bar, collapsing toolbar styles and info text are set only inside
        // RedeemActivity; other hosts keep the layout defaults.
        if (activity is RedeemActivity) {
            val activity = activity as RedeemActivity
            activity.setSupportActionBar(view.findViewById<Toolbar>(ViewIds.toolbar))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(
                R.drawable.ic_24_chevron_left_white
            )
            view.findViewById<SubtitleCollapsingToolbarLayout>(
                ViewIds.collapsingToolbar
            ).run {
                setCollapsedSubtitleTextAppearance(R.style.CollapsedSubtitleTextAppearance)
                setCollapsedTitleTextAppearance(R.style.CollapsedTitleTextAppearance)
                setExpandedTitleTextAppearance(R.style.ExpandedTitleTextAppearance)
                setExpandedSubtitleTextAppearance(R.style.ExpandedSubtitleTextAppearance)
            }
            // Legacy mode renders the HTML markup in the string resource as styled text.
            view.findViewById<TextView>(ViewIds.textInfo).text =
                HtmlCompat.fromHtml(getString(R.string.info_phone_number), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        val recyclerCard = view.findViewById<RecyclerView>(ViewIds.recyclerCard)
        recyclerCard.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        context?.let {
            adapter = CardProgramAdapter(
                it,
                true,
                false,
                CardListItemLambda(
                    this@RedeemCardListFragment
                )
            )
        }
        recyclerCard.adapter = adapter

        // The phone number passed in the arguments becomes the collapsing toolbar subtitle; it is
        // left unset when there are no arguments.
        arguments?.run {
            view.findViewById<SubtitleCollapsingToolbarLayout>(
                ViewIds.collapsingToolbar
            ).subtitle = getString("EXTRA_PHONE_NUMBER")
        }

        // Each emission wraps every card in a ProgramCardModel, adds it to the adapter, and then
        // refreshes the whole list.
        viewModel.cardsByPhone.observe(viewLifecycleOwner, Observer { list ->
            list.forEach {
                adapter?.addProgram(ProgramCardModel(it))
            }
            adapter?.notifyDataSetChanged()
        })
    }

    /**
     * Must be called while the view exists, because the result is observed with the view lifecycle
     * owner and stops when the view is destroyed.
     */
    fun fetchCardDetail(cardNo: String) {
        viewModel.fetchCardDetail(cardNo).observe(viewLifecycleOwner, CardDetailObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
