/*
 * Lets the user connect a Wi-Fi printer by typing its IP address. Text that doesn't match
 * Patterns.IP_ADDRESS gets a warning dialog instead of a connection attempt. Valid addresses go to
 * PrinterViewModel.setupWifiPrinter, and a PrinterConnectionObserver bound to this activity
 * observes the result.
 */
package com.eldarel.partner.ui.settings

import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputLayout
import app.printer.PrinterViewModel
import app.settings.PrinterConnectionObserver
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class WifiPrinterSettingsActivity : AppCompatActivity() {

    /**
     * The viewModels() delegate scopes the ViewModel to this activity, so it survives
     * configuration changes.
     */
    private val printerViewModel: PrinterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wifi_printer_settings_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        title = getString(R.string.title_activity_wifi_printer_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)

        findViewById<AppCompatButton>(R.id.buttonAddPrinter).onClick {
            val inputIpAddress: TextInputLayout = findViewById(R.id.textInputIpAddress)
            // The template turns a missing EditText or null text into the literal "null", which
            // fails the pattern check just as an empty field does.
            val ipAddress = "${inputIpAddress.editText?.text}"
            if (Patterns.IP_ADDRESS.matcher(ipAddress).matches()) {
                // Each valid tap adds another observation, removed automatically when this
                // activity is destroyed.
                printerViewModel.setupWifiPrinter(ipAddress).observe(
                    this@WifiPrinterSettingsActivity,
                    PrinterConnectionObserver(this@WifiPrinterSettingsActivity)
                )
            } else {
                // Invalid IP address: warn the user instead of connecting
                val message = getString(R.string.message_warning_ip_addrss)
                val alertDialog: AlertDialog =
                    AlertDialog.Builder(this@WifiPrinterSettingsActivity)
                        .setMessage(message).setPositiveButton(R.string.ok) { dialog, which ->
                            dialog.dismiss()
                        }.create()
                alertDialog.show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen, but the call still falls through to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
