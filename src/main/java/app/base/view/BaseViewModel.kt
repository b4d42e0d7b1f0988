/*
 * Gives view models an injected app, cache database and auth interceptor, plus a scope bound to
 * viewModelScope. logout clears the push named user, the interceptor's in-progress token and the
 * stored outlet, token and country keys, then wipes the cache tables in the background.
 */
package app.base.view

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource.remote.AuthInterceptor
import app.preferences.PreferenceKey
import com.urbanairship.UAirship
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.local.CacheDatabase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {
    val application: TadaPartnerApp by inject()
    private val cacheDatabase: CacheDatabase by inject()
    private val authInterceptor: AuthInterceptor by inject()

    // viewModelScope with a handler that logs and rethrows uncaught exceptions
    val scope: CoroutineScope = viewModelScope + CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        throw exception
    }

    fun logout() {
        UAirship.shared().apply {
            this.namedUser.id = null
        }
        authInterceptor.inProgressToken = null
        // commit = true writes synchronously, so the keys are already gone when logout returns.
        application.sharedPreferences().edit(commit = true) {
            remove(PreferenceKey.OUTLET_CODE.name)
            remove(PreferenceKey.ACCESS_TOKEN.name)
            remove(PreferenceKey.COUNTRY_CODE.name)
        }
        // GlobalScope is not cancelled when this view model is cleared, so the wipe can finish
        // after the screen is gone; it may still be running when logout returns.
        GlobalScope.launch(Dispatchers.IO) {
            cacheDatabase.clearAllTables()
        }
    }
}
