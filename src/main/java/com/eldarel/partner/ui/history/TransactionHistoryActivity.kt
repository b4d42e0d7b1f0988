/*
 * Hosts the transaction history navigation fragment under a toolbar whose up arrow acts as back.
 */
package com.eldarel.partner.ui.history

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.res.ids.ViewIds
import app.base.BaseActivity
import id.tada.partner.R
import androidx.navigation.Navigation
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler as GlobalContext
import org.koin.core.qualifier.TypeQualifier

class TransactionHistoryActivity : BaseActivity(), KoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.history_activity)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.title_activity_transaction_history)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The result is discarded. The call throws IllegalStateException if the container view has
        // no NavController.
        Navigation.findNavController(this, R.id.container_fragment_history)
        // Returns the existing scope with id "TransactionActivity" if one exists, so a recreated
        // activity reuses that scope rather than creating a new one.
        GlobalContext.get().getOrCreateScope("TransactionActivity", TypeQualifier(TransactionHistoryActivity::class))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routing up through the dispatcher lets any registered back callbacks handle it
                // before the activity finishes.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
