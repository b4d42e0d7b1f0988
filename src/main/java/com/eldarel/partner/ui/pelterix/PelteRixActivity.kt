/*
 * Hosts the send-voucher flow: it inflates the layout with the navigation container, then starts
 * the send-voucher graph with the launching intent's extras.
 */
package com.eldarel.partner.ui.pelterix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import id.tada.partner.R

class PelteRixActivity : AppCompatActivity() {

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_send_voucher)

        val navController =
            Navigation.findNavController(this, R.id.container_fragment_send_voucher)
        // The graph is set here rather than in the layout so that the extras reach the start
        // destination as its arguments.
        navController.setGraph(R.navigation.nav_send_voucher, intent.extras)
    }
}
