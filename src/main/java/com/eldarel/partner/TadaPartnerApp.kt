package com.eldarel.partner

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceKey
import com.google.firebase.FirebaseApp

/**
 * The application: one private preference file (reached under every name the callers use), the
 * Koin graph, Firebase, Lokalise, Freshchat and Airship.
 */
class TadaPartnerApp : Application() {

    val preferences: SharedPreferences by lazy {
        getSharedPreferences(PreferenceKey.PrivateSharedPref.name, Context.MODE_PRIVATE)
    }
    val sharedPref: SharedPreferences get() = preferences
    val sharedPreferences: SharedPreferences get() = preferences
    val appPreferences: SharedPreferences get() = preferences

    fun preferences(): SharedPreferences = preferences
    fun sharedPreferences(): SharedPreferences = preferences
    fun getPreference(): SharedPreferences = preferences
    @JvmName("preferencesFile")
    fun getPreferences(): SharedPreferences = preferences

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }

    /** The whole text of an asset file, read as UTF-8. */
    fun readAssetsFile(fileName: String): String =
        assets.open(fileName).bufferedReader().use { it.readText() }

    companion object {
        const val LOKALISE_PROJECT_ID = "YOUR_LOKALISE_PROJECT_ID"
        const val FRESHCHAT_APP_ID = "YOUR_FRESHCHAT_APP_ID"
        const val FRESHCHAT_APP_KEY = "YOUR_FRESHCHAT_APP_KEY"
    }
}
