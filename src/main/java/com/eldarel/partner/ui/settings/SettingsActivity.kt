/*
 * Runs the settings screen. It shows merchant details from the settings view model's state and has
 * a printer switch that starts printer setup or clears it. Turning the switch on opens a
 * PrinterDialog. The Bluetooth choice checks the adapter, may ask the system to enable it under
 * request code 200, then loads paired devices. The Wi-Fi choice opens WifiPrinterSettingsActivity
 * or the system Wi-Fi settings. The paired-device and selected-device observers carry the result
 * forward: a chosen device's address is saved to shared preferences and the switch is re-synced
 * from hasPrinterConfigured.
 */
package com.eldarel.partner.ui.settings

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.edit
import app.common.android.ui.extensions.showToast
import app.common.android.ui.extensions.startActivity
import app.res.ids.ViewIds
import app.shared.AnalyticManager
import app.model.transaction.PartnerInfoEntity
import app.preferences.PreferenceKey
import app.base.BaseActivity
import app.partner.core.ui.dialog.printer.PrinterDialog
import app.settings.DeviceSelectListener
import app.settings.PrinterDismissListener
import app.settings.PrinterSwitchOffListener
import app.settings.PrinterSwitchResetListener
import app.settings.SettingsViewModel
import app.printer.PrinterViewModel
import com.eldarel.partner.TadaPartnerApp
import id.tada.partner.R
import org.koin.android.ext.android.inject

class SettingsActivity : BaseActivity() {

    private val vm: SettingsViewModel by viewModels()
    internal val printerViewModel: PrinterViewModel by viewModels()
    private lateinit var wifiManager: WifiManager
    internal val application: TadaPartnerApp by inject()

    /**
     * Each read fetches the WifiManager again and assigns the lateinit field. Any other use of
     * wifiManager is only valid after this getter has run once.
     */
    private val isWifiEnabled: Boolean
        get() {
            wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.isWifiEnabled
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        setContentView(R.layout.settings_activity)
        findViewById<TextView>(ViewIds.toolbarTadaTitle).text =
            getString(R.string.title_activity_settings)
        findViewById<AppCompatImageButton>(ViewIds.buttonBack).setOnClickListener {
            finish()
        }

        // The state can be null, and binding only happens for a non-null value.
        vm.state.observe(this@SettingsActivity) { state ->
            state?.bindMerchantDetails()
        }
        // With zero devices the switch is forced off after an error toast. With one device it is
        // selected directly, which fires the selectedDevice observer below. With three devices a
        // chooser dialog lists all three.
        printerViewModel.pairedDevices.observe(this@SettingsActivity) { response ->
            if (response.isEmpty())
                showToast(getString(R.string.message_error_printer_connect_failed))
                    .also {
                        findViewById<Switch>(ViewIds.switchPrinter).isChecked = false
                    }
            else if (response.size == 1)
                printerViewModel.selectedDevice.value = response[0]
            else if (response.size > 1) response.showPrinterChooser()
        }
        printerViewModel.selectedDevice.observe(this@SettingsActivity) { response ->
            response?.let {
                Toast.makeText(
                    this@SettingsActivity,
                    getString(R.string.message_printer_connected),
                    Toast.LENGTH_SHORT
                ).show()
                // The address is stored under the enum constant's name, so renaming
                // PRINTER_ADDRESS changes the stored key.
                application.sharedPreferences().edit {
                    putString(PreferenceKey.PRINTER_ADDRESS.name, it.address)
                }
                // The switch is re-synced only after the address is written, so
                // hasPrinterConfigured can reflect the new device.
                refreshPrinterSwitch()
            } ?: run {
                Toast.makeText(
                    this@SettingsActivity,
                    getString(R.string.message_error_printer_connect_failed),
                    Toast.LENGTH_SHORT
                ).show()
                // The checked-change listener is still attached here. If the switch was on,
                // turning it off also calls clearPrinterSettings.
                findViewById<Switch>(ViewIds.switchPrinter).isChecked = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the switch when returning from the Wi-Fi printer screen or the system settings,
        // where the configuration may have changed.
        refreshPrinterSwitch()
    }

    private fun PartnerInfoEntity.bindMerchantDetails() {
        AnalyticManager.getAnalytics().logView(
            itemName = "Settings",
            items = Bundle().apply {
                putString("merchant_name", merchant?.brand)
                putString("outlet_code", username)
                putString("m_id", merchant?.mId)
                putString("country_code", distributor?.countryCode)
            }
        )
        findViewById<TextView>(ViewIds.textViewMerchantName).text =
            merchant?.brand
        findViewById<TextView>(ViewIds.textViewOutletCode).text =
            username
        findViewById<TextView>(ViewIds.textViewPhone).text =
            store?.phone ?: "-"
        findViewById<TextView>(ViewIds.textViewAddress).text =
            store?.location
    }

    /**
     * Turning the switch on starts setup through the dialog. Turning it off clears any stored
     * printer configuration.
     */
    private val printerSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) openPrinterDialog() else printerViewModel.clearPrinterSettings()
    }

    private fun refreshPrinterSwitch() {
        findViewById<Switch>(ViewIds.switchPrinter).run {
            // The listener is detached while the state is set from code. Otherwise a configured
            // printer would reopen the dialog, and an unconfigured one would trigger
            // clearPrinterSettings.
            setOnCheckedChangeListener(null)
            isChecked = printerViewModel.hasPrinterConfigured
            setOnCheckedChangeListener(printerSwitchListener)
        }
    }

    private fun openPrinterDialog() {
        val dialog = PrinterDialog()
        dialog.setListener(printerDialogListener)
        dialog.show(supportFragmentManager, "printerdialoog")
    }

    private val printerDialogListener = object : PrinterDialog.Listener {
        override fun onDismissed(dialog: PrinterDialog) {
            // The listener stays attached here. If no printer is configured while the switch is
            // on, this flips it off and clears printer settings.
            findViewById<Switch>(ViewIds.switchPrinter).isChecked =
                printerViewModel.hasPrinterConfigured
        }

        override fun onTypeSelected(dialog: PrinterDialog, printerType: PrinterDialog.PrinterType) {
            when (printerType) {
                PrinterDialog.PrinterType.BLUETOOTH -> {
                    // Bluetooth setup starts before the dialog is dismissed. Paired-device results
                    // then arrive through the observers in onCreate.
                    connectPrinter()
                    dialog.dismiss()
                }
                PrinterDialog.PrinterType.WIFI -> {
                    dialog.dismiss()
                    // Without Wi-Fi, the user is sent to the system Wi-Fi settings. onResume then
                    // re-syncs the switch when they come back.
                    if (isWifiEnabled) {
                        startActivity(this@SettingsActivity, WifiPrinterSettingsActivity::class)
                    } else {
                        showToast("Please enable Wi-Fi")
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                }
            }
        }
    }

    private fun connectPrinter() {
        // A null adapter is treated as no Bluetooth support. The OK button hands control to
        // PrinterSwitchResetListener.
        if (printerViewModel.bluetoothAdapter == null)
            AlertDialog.Builder(this@SettingsActivity)
                .setCancelable(true)
                .setTitle(getString(R.string.title_bluetooth_printer))
                .setMessage(getString(R.string.message_error_bluetooth_printer_not_support))
                .setPositiveButton(
                    getString(R.string.ok),
                    PrinterSwitchResetListener(this)
                )
                .create()
                .show()
        else if (!printerViewModel.isBluetoothEnabled()) {
            // This starts the enable request. The outcome arrives in onActivityResult under
            // request code 200.
            Toast.makeText(
                this@SettingsActivity,
                getString(R.string.message_enabling_bluetooth),
                Toast.LENGTH_SHORT
            ).show()
            // request code 200 is handled in onActivityResult
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                200
            )
        } else printerViewModel.loadPairedDevices()
    }

    /**
     * Shows a single-choice list of the paired devices. Cancel goes to PrinterSwitchOffListener,
     * dismissal goes to PrinterDismissListener, and a tap goes to DeviceSelectListener, which
     * receives this list.
     */
    private fun List<BluetoothDevice>.showPrinterChooser() {
        val builderSingle = AlertDialog.Builder(this@SettingsActivity)
        builderSingle.setTitle(getString(R.string.title_dialog_select_printer))
        val arrayAdapter =
            ArrayAdapter<String>(
                this@SettingsActivity,
                android.R.layout.select_dialog_singlechoice
            )
        // Names are added in list order, so adapter position i matches this[i].
        forEach {
            arrayAdapter.add(it.name)
        }
        builderSingle.setNegativeButton(getString(R.string.button_cancel), PrinterSwitchOffListener(this@SettingsActivity))
        builderSingle.setOnDismissListener(PrinterDismissListener(this@SettingsActivity))
        builderSingle.setAdapter(
            arrayAdapter,
            DeviceSelectListener(this@SettingsActivity, this)
        )
        builderSingle.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Bluetooth enable request started in connectPrinter is handled. Any other
        // request code is ignored.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                    this@SettingsActivity,
                    getString(R.string.message_bluetooth_on),
                    Toast.LENGTH_SHORT
                ).show()
                // Once Bluetooth is on, paired devices load the same way as when it was already
                // enabled.
                printerViewModel.loadPairedDevices()
            } else {
                // If the user declined to enable Bluetooth, the switch turns off. Because the
                // listener is attached, this also clears printer settings if the switch was on.
                findViewById<Switch>(ViewIds.switchPrinter).isChecked = false
            }
        }
    }

    companion object
}
