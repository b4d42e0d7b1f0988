package com.eldarel.partner.ui.auth

import androidx.core.content.edit
import com.eldarel.partner.TadaPartnerApp
import org.koin.core.KoinComponent
import org.koin.core.inject

/** Flags kept in the app's preferences across launches. */
object BaseConfig : KoinComponent {
    /** Set once the welcome screen has been passed. */
    const val SHARED_PREF_ONBOARDING_SEEN = "SHARED_PREF_ONBOARDING_SEEN"

    private val app: TadaPartnerApp by inject()

    fun getSharedPreferencesBoolean(key: String, defaultValue: Boolean): Boolean =
        app.preferences.getBoolean(key, defaultValue)

    fun setSharedPreferencesBoolean(key: String, value: Boolean) {
        app.preferences.edit { putBoolean(key, value) }
    }
}
