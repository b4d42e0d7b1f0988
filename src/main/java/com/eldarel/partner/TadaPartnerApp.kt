/*
 * At process start onCreate initializes Firebase, then starts Koin with three modules, then sets
 * up the localization, chat and push SDKs, in that order. Every preference accessor returns one
 * shared instance.
 */
package com.eldarel.partner

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.di.FactoryModule
import app.di.SingletonModule
import app.di.appModule
import app.preferences.PreferenceKey
import co.lokalise.android.sdk.Lokalise
import com.eldarel.partner.datasource.remote.NativeHandler
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.firebase.FirebaseApp
import com.urbanairship.Autopilot
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application: one private preference file (reached under every name the callers use), the
 * Koin graph, Firebase, Lokalise, Freshchat and Airship.
 */
class TadaPartnerApp : Application() {

    /**
     * getSharedPreferences runs only on the first read and later reads reuse that object, so a
     * write through any accessor below is seen through all the others.
     */
    val preferences: SharedPreferences by lazy {
        getSharedPreferences(PreferenceKey.PrivateSharedPref.name, Context.MODE_PRIVATE)
    }
    val sharedPref: SharedPreferences get() = preferences
    val sharedPreferences: SharedPreferences get() = preferences
    val appPreferences: SharedPreferences get() = preferences

    fun preferences(): SharedPreferences = preferences
    fun sharedPreferences(): SharedPreferences = preferences
    fun getPreference(): SharedPreferences = preferences
    /**
     * On the JVM the preferences property already has a getter named getPreferences, so this
     * function takes the JVM name preferencesFile, which is the name Java callers must use.
     */
    @JvmName("preferencesFile")
    fun getPreferences(): SharedPreferences = preferences

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Koin is started once per process here; a second startKoin call throws.
        startKoin {
            androidContext(this@TadaPartnerApp)
            modules(listOf(appModule, SingletonModule.appModule, FactoryModule.appModule))
        }
        // The key is read from NativeHandler at run time, while the project id is the constant
        // below.
        Lokalise.init(this, NativeHandler.getLokaliseKey(), LOKALISE_PROJECT_ID)
        Freshchat.getInstance(this).init(FreshchatConfig(FRESHCHAT_APP_ID, FRESHCHAT_APP_KEY))
        Autopilot.automaticTakeOff(this)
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
