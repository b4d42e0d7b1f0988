/*
 * Hosts the redeem flow: it inflates its layout and sets the redeem navigation graph on the
 * fragment container, passing the launching intent's extras as the graph's start arguments.
 */
package com.eldarel.partner.ui.redeem

import android.os.Bundle
import androidx.navigation.Navigation
import app.base.BaseActivity
import id.tada.partner.R

class RedeemActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(id.tada.partner.R.layout.activity_redeem)

        Navigation
            .findNavController(
                this,
                R.id.container_fragment_redeem
            )
            .setGraph(R.navigation.nav_redeem, intent.extras)
    }
}
