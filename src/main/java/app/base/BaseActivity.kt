/*
 * Base activity that sets the app language from the stored country code when its base context is
 * attached, and offers a shared loading dialog and a single message dialog. attachBaseContext
 * picks the language, applies it to the configuration and wraps the resulting context in the app
 * theme wrapper. On API 25 and below, applyOverrideConfiguration applies the same language again.
 * showLoader and hideLoader reuse one lazily built dialog. onDestroy dismisses both dialogs.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.preferences.PreferenceKey
import app.shared.AppThemeContextWrapper
import co.lokalise.android.sdk.core.LokaliseContextWrapper
import com.eldarel.partner.TadaPartnerApp
import id.tada.partner.R
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Locale

abstract class BaseActivity
    : AppCompatActivity(), KoinComponent {

    // Injected lazily by the dependency container; attachBaseContext reads its shared preferences
    // to choose the language.
    private val app: TadaPartnerApp by inject()

    // Holds at most one message dialog; showMessage replaces it and onDestroy clears it.
    private var messageDialog: AlertDialog? = null
    // Starts as "en", is overwritten in attachBaseContext and is read by
    // applyOverrideConfiguration.
    private var language = "en"

    // Built on first use and reused afterwards; it cannot be cancelled by back or outside taps, so
    // only hideLoader or onDestroy closes it.
    private val loader: AlertDialog? by lazy {
        val layout = LayoutInflater.from(this).inflate(R.layout.custom_loading_layout, null)
        val dialog = AlertDialog.Builder(this)
            .setView(layout)
            .setCancelable(false)
            .create()
        // A transparent window background leaves only the custom loading layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog
    }

    fun showMessage(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, DismissClickListener)
        // Each call builds a new dialog. One still showing is dismissed first.
        messageDialog?.dismiss()
        messageDialog = builder.create()
        messageDialog?.show()
    }

    override fun applyOverrideConfiguration(configuration: Configuration?) {
        // Apply the selected locale directly on API 25 and below
        if (Build.VERSION.SDK_INT <= 25) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            configuration?.let {
                it.locale = locale
            }
            // Pushes the modified configuration into the activity's resources, so strings load in
            // the chosen language on these older APIs.
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        super.applyOverrideConfiguration(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        // A missing value falls back to "US", which gives "en"; only the exact value "ID" gives
        // "in".
        val countryCode = app.sharedPref.getString(PreferenceKey.COUNTRY_CODE.toString(), "US") ?: "US"
        // Indonesian for country code ID, English otherwise
        language = if (countryCode == "ID") "in" else "en"

        // Throws if the system passes a null context.
        val context: Context = LokaliseContextWrapper.wrap(newBase!!)

        // This configuration object is changed in place and then used to build a new context.
        val configuration = context.resources.configuration

        if (language.isNotBlank()) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale)
            } else {
                @Suppress("DEPRECATION")
                configuration.locale = locale
            }
            // Sets text direction to match the locale; both "in" and "en" lay out left to right.
            configuration.setLayoutDirection(locale)
            // The new context carries the locale, and the theme wrapper is applied on top of it
            // before it becomes the activity's base.
            val newContext = context.createConfigurationContext(configuration)
            super.attachBaseContext(AppThemeContextWrapper(newContext))
        } else {
            super.attachBaseContext(AppThemeContextWrapper(context))
        }
    }

    fun hideLoader() {
        // Cancelling also dismisses the dialog.
        loader?.cancel()
    }

    // Drops the translucent status flag and lets the window draw the system bar background, so the
    // transparent status bar color takes effect while content is laid out beneath it.
    fun makeStatusBarTransparent() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    fun showLoader() {
        loader?.show()
    }

    override fun onDestroy() {
        // Both dialogs are dismissed before the activity is destroyed so that no dialog window
        // outlives it.
        loader?.dismiss()
        messageDialog?.dismiss()
        messageDialog = null
        super.onDestroy()
    }
}
