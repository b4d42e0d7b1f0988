/*
 * Lists the cards found for a phone number under a collapsing toolbar and passes taps to a click
 * listener built around this fragment. onViewCreated styles the toolbar only when the host is
 * RenewalActivity, builds the adapter and then fills it from the arguments. The home button closes
 * the whole activity.
 */
package com.eldarel.partner.ui.renewal.cardlist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import app.model.ProgramCardModel
import app.renewal.RenewalViewModel
import app.renewal.cardlist.FetchCardDetailLambda as CardClickListener
import app.renewal.cardlist.SubscriptionAdapter
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.ui.renewal.RenewalActivity
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_renewal_card_list.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RenewalCardListFragment : BaseDialogFragment(R.layout.fragment_renewal_card_list) {

    val viewModel: RenewalViewModel by sharedViewModel()

    /**
     * Nullable because it is built only when a context is available; later updates skip it
     * otherwise.
     */
    private var adapter: SubscriptionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar home button reaches onOptionsItemSelected.
        this.setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // Finishes the activity instead of popping back, which ends the whole renewal
                // flow.
                this.activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Under any other host, the toolbar stays unstyled and the info text stays unset.
        if ((this.activity is RenewalActivity)) {
            val activity = this.activity as RenewalActivity
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
            collapsingToolbar.setCollapsedSubtitleTextAppearance(R.style.CollapsedSubtitleTextAppearance)
            collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedTitleTextAppearance)
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedTitleTextAppearance)
            collapsingToolbar.setExpandedSubtitleTextAppearance(R.style.ExpandedSubtitleTextAppearance)

            val html = getString(R.string.info_phone_number)
            // Flag 0 selects legacy HTML mode, so the string's markup is shown as styled text.
            val infoText = HtmlCompat.fromHtml(html, 0)
            textInfo.text = infoText
        }

        val context = context
        context?.let {
            val cardClickListener = CardClickListener(this)
            recyclerCard.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            adapter = SubscriptionAdapter(it, cardClickListener)
            recyclerCard.adapter = adapter
        }

        // This runs on every view creation, so returning to this screen logs the view again.
        AnalyticManager.getInstance().logView(activity, "Renewal Card List")

        val args = arguments
        args?.let { bundle ->
            bundle.getString("EXTRA_PHONE_NUMBER")?.let {
                collapsingToolbar.subtitle = it
            }

            // A missing list yields no cards; each response is wrapped in a ProgramCardModel for
            // the adapter.
            val cards: List<ProgramCardModel> = bundle.getParcelableArrayList<CardDetailByPhone>("EXTRA_CARD_LIST")?.map {
                ProgramCardModel(it)
            } ?: listOf()

            adapter?.run {
                this.cards = cards
                // The whole list is replaced, so every row is rebound.
                notifyDataSetChanged()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
