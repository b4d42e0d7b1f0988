/*
 * Hosts the top-up navigation graph and keeps a Koin scope with the id "outlet_code" that resolves
 * the outlet code read from shared preferences. onCreate first starts the graph with the launching
 * intent's extras. It then closes any existing scope whose resolved code differs from the stored
 * one, and finally gets or creates the scope and resolves the code inside it.
 */
package com.eldarel.partner.ui.topup

import android.os.Bundle
import androidx.navigation.Navigation
import app.base.BaseActivity
import app.preferences.PreferenceKey
import com.eldarel.partner.TadaPartnerApp
import id.tada.partner.R
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

class NewTopUpActivity : BaseActivity(), KoinComponent {

    companion object {
        private val outletCodeQualifier = named("OUTLET_CODE")
    }

    private val application: TadaPartnerApp by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up)

        val navController = Navigation.findNavController(this, R.id.container_fragment_topup)
        // Passing intent.extras hands them to the graph's start destination as its arguments.
        navController.setGraph(R.navigation.nav_topup, intent.extras)

        val preferences = application.sharedPreferences
        val storedOutletCode = preferences.getString(PreferenceKey.OUTLET_CODE.name, null)

        val koin = getKoin()

        // Drop the existing outlet-code scope when it holds a different outlet code
        val scopeId = "outlet_code"
        koin.getScopeOrNull(scopeId)?.let { scope ->
            val storeOutletId = scope.getOrNull<String>(outletCodeQualifier) { parametersOf(storedOutletCode) }
            if (storeOutletId != storedOutletCode) {
                scope.close()
            }
        }

        // This has to run after the close check, so a scope that held a different code is replaced
        // by a fresh one, which then resolves the stored code as its parameter.
        koin.getOrCreateScope(scopeId, TypeQualifier(NewTopUpActivity::class))
            .get<String>(outletCodeQualifier) { parametersOf(storedOutletCode) }
    }

}
