/*
 * Hosts the transaction-detail screen: it makes the status bar transparent, sets the layout, opens
 * a Koin scope tied to this activity class, then installs the detail navigation graph with the
 * launching intent's extras as its start arguments.
 */
package com.eldarel.partner.ui.history.detail

import android.os.Bundle
import androidx.navigation.Navigation
import app.base.BaseActivity
import id.tada.partner.R
import org.koin.core.context.KoinContextHandler as GlobalContext
import org.koin.core.qualifier.TypeQualifier

class DetailTransactionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        setContentView(R.layout.activity_detail_transaction)
        GlobalContext.get().getOrCreateScope("DetailTransactionActivity", TypeQualifier(DetailTransactionActivity::class))
        val navHostFragment = Navigation.findNavController(this, R.id.container_fragment_detail_history)
        navHostFragment.setGraph(R.navigation.detail_transaction_nav, intent.extras)
    }

    companion object {
    }
}
