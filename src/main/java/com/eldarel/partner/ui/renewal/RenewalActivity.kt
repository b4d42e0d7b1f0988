/*
 * Sets up the renewal flow: it reads the saved outlet code, ensures the Koin scope outlet_code
 * holds that same code, and then starts the renewal navigation graph.
 */
package com.eldarel.partner.ui.renewal

import android.os.Bundle
import androidx.navigation.findNavController
import app.preferences.PreferenceKey as AppPref
import app.base.BaseActivity
import com.eldarel.partner.TadaPartnerApp
import id.tada.partner.R
import org.koin.android.ext.android.inject
import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class RenewalActivity : BaseActivity(), KoinComponent {

    private val application: TadaPartnerApp by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renewal)

        val prefs = application.getPreference()
        val defOutlet = prefs.getString(AppPref.OUTLET_CODE.name, null)

        val koin = getKoin()
        val scope = koin.getScopeOrNull("outlet_code")
        // This is null when no scope exists yet; with no scope and no saved code both sides are
        // null, so nothing is closed.
        val instance = scope?.getOrNull<String>(OUTLET_CODE) { parametersOf(defOutlet) }

        // A scope holding another outlet code is closed so it gets recreated below
        if (instance != defOutlet) {
            scope?.close()
        }

        // For example, a scope built with "A" and a saved code "B" is closed above, so this
        // creates a fresh scope resolved with "B".
        koin.getOrCreateScope("outlet_code", named<RenewalActivity>())
            .get<String>(OUTLET_CODE) { parametersOf(defOutlet) }

        // The activity extras become the start destination's arguments.
        findNavController(R.id.container_fragment_renewal).setGraph(R.navigation.nav_renewal, intent.extras)
    }

    companion object {

        val OUTLET_CODE = named("OUTLET_CODE")

    }
}
