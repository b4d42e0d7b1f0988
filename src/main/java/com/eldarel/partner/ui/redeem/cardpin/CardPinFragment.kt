/*
 * Shows a PIN entry screen that redeems with whichever payment instrument is selected in the
 * shared RedeemViewModel. The view model is scoped to the host activity, so the fragment reads the
 * selection made elsewhere in the redeem flow. When a full PIN is entered, the instrument's type
 * picks the redeem call and the observer that handles its LiveData result. The keyboard is opened
 * in onResume and closed in onStop, and the toolbar is installed on the host activity.
 */
package com.eldarel.partner.ui.redeem.cardpin

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import app.base.view.BaseDialogFragment
import app.redeem.RedeemViewModel
import app.redeem.cardpin.CardPinFallbackObserver
import app.redeem.cardpin.CardPinObserver
import app.util.CoroutineUtils
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.ui.help.HelpPinProgramActivity
import com.eldarel.partner.ui.redeem.RedeemActivity
import id.tada.partner.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CardPinFragment : BaseDialogFragment(R.layout.fragment_card_pin) {

    /**
     * Passing requireActivity() as owner makes this the same instance that other fragments of the
     * activity see.
     */
    val viewModel by viewModels<RedeemViewModel>({ requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, the menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_card_pin, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                startActivity(Intent(context, HelpPinProgramActivity::class.java))
                return true
            }
            // This is the up chevron enabled in onViewCreated, routed to the activity's back
            // handling.
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Short delay before showing the keyboard for the PIN field
        GlobalScope.launch {
            delay(100)
            // The coroutine is not bound to the fragment, so the view may be gone by now, and
            // view?.findViewById then passes null.
            CoroutineUtils.openKeyboard(
                context,
                view?.findViewById<PinEntryEditText>(R.id.pinView)
            )
        }
    }

    override fun onStop() {
        super.onStop()

        // This pairs with onResume, dropping focus before the keyboard is hidden.
        requireView().findViewById<PinEntryEditText>(R.id.pinView).clearFocus()

        CoroutineUtils.closeKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException unless the host is RedeemActivity.
        val activity = activity as RedeemActivity

        activity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        // The title stays blank because the heading text is the subtitle TextView.
        activity.supportActionBar?.title = ""
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val html = getString(R.string.subtitle_toolbar_card_pin)
        // Legacy mode turns markup in the string resource into styled spans.
        val htmlAsSpanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

        requireView().findViewById<TextView>(R.id.textViewSubtitle).text = htmlAsSpanned

        requireView().findViewById<PinEntryEditText>(R.id.pinView)
            .setOnPinEnteredListener { pin ->
                when (viewModel.selectedInstrument.value) {
                    is Balance -> {
                        viewModel.redeemBalance(pin.toString())
                            .observe(viewLifecycleOwner, CardPinObserver(this@CardPinFragment))
                    }
                    is Wallet -> {
                        viewModel.redeemWallet(pin.toString())
                            .observe(
                                viewLifecycleOwner,
                                CardPinFallbackObserver(this@CardPinFragment)
                            )
                    }
                    else -> { }
                }
            }
    }

    companion object
}
