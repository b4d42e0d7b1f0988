/*
 * Hosts the transaction detail navigation graph. createIntent packs a transaction id and a footer
 * flag into extras, and onCreate copies them into the activity's view model.
 */
package com.eldarel.partner.ui.history.detailnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import app.base.BaseActivity
import databinding.ActivityNewDetailTransactionBinding
import app.history.detail.DetailTransactionViewModel
import id.tada.partner.R

class NewDetailTransactionActivity : BaseActivity() {
    companion object {
        fun createIntent(
            context: Context,
            transactionId: Int,
            isFooterVisible: Boolean
        ): Intent {
            val intent = Intent(context, NewDetailTransactionActivity::class.java)
            // These key strings must match the ones read back in onCreate.
            intent.putExtra("EXTRA_TRANSACTION_ID", transactionId)
            intent.putExtra("EXTRA_FOOTER_VISIBLE", isFooterVisible)
            return intent
        }
    }

    private val viewModel: DetailTransactionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeStatusBarTransparent()

        val binding = ActivityNewDetailTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras

        // With no extras at all, neither hasLoaded nor the id trigger is set. If an extra is
        // missing, getInt gives 0 and getBoolean gives false, so the trigger still fires, with id
        // 0.
        bundle?.let { bundle ->
            val id = bundle.getInt("EXTRA_TRANSACTION_ID")
            viewModel.hasLoaded = bundle.getBoolean("EXTRA_FOOTER_VISIBLE")
            // Giving the trigger a value is the only place this activity passes the id to the view
            // model.
            viewModel.transactionIdTrigger.value = id
        }

        findNavController(R.id.nav_host_fragment_transaction)
    }
}
