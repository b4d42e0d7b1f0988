package apptest

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Switch
import android.widget.TextView
import app.preferences.PreferenceKey
import app.res.ids.ViewIds
import com.eldarel.partner.ui.WebActivity
import com.eldarel.partner.ui.belmelia.BelmeLiaActivity
import com.eldarel.partner.ui.settings.SettingsActivity
import com.eldarel.partner.ui.settings.WifiPrinterSettingsActivity
import com.google.android.material.textfield.TextInputLayout
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.StandIns

/** Outlet profile and printer setup, the Wi-Fi printer, contact support, web links. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    /**
     * prefs is a getter, so each use reads AppHarness.app's preferences at that moment.
     */
    private val prefs get() = AppHarness.app.preferences

    /** Main screen → bottom menu "Settings". */
    private fun settings(): Activity {
        val main = AppHarness.mainScreen()
        val settings = AppHarness.openMenu(main, "Settings")
        // Asserting the type makes a menu label that leads to another screen fail here instead of
        // at a later findViewById.
        assertTrue(settings is SettingsActivity)
        return settings
    }

    /** Turns the printer switch on and picks [item] (0 Bluetooth, 1 Wi-Fi) in the printer dialog. */
    private fun pickPrinterType(settings: Activity, item: Int) {
        // performClick runs the switch's click handling, which opens the printer type dialog that
        // the next line waits for.
        settings.findViewById<Switch>(ViewIds.switchPrinter).performClick()
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(item)
        AppHarness.idleUntil { true }
    }

    private fun wifiSetup(settings: Activity): Activity {
        pickPrinterType(settings, 1)
        // The Wi-Fi item starts a new screen; next(settings) returns the activity that settings
        // started.
        val wifi = AppHarness.next(settings)
        assertTrue(wifi is WifiPrinterSettingsActivity)
        return wifi
    }

    private fun submitAddress(wifi: Activity, address: String) {
        wifi.findViewById<TextInputLayout>(R.id.textInputIpAddress).editText!!.setText(address)
        wifi.findViewById<TextView>(R.id.buttonAddPrinter).performClick()
    }

    @Test
    fun settingsShowOutletFromRoom() {
        val settings = settings()
        AppHarness.idleUntil {
            // containsAll ignores order and any other texts on the screen.
            AppHarness.texts(settings).containsAll(listOf("Kopi Kita", "OUTLET001", "+62215550100", "Kemang, Jakarta Selatan"))
        }
        // At the start no printer is saved, so the switch is off.
        assertFalse(settings.findViewById<Switch>(ViewIds.switchPrinter).isChecked)
    }

    @Test
    fun wifiPrinterGetsTestPageAndIsSaved() {
        val settings = settings()
        val wifi = wifiSetup(settings)
        submitAddress(wifi, AppHarness.host)
        AppHarness.idleUntil { wifi.isFinishing }
        AppHarness.idleUntil { StandIns.printer!!.text().let { "Printer ready" in it && "Printer configured" in it } }
        assertEquals(AppHarness.host, prefs.getString(PreferenceKey.PRINTER_IP.name, null))
        // back on the settings screen the switch shows the configured printer
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also {
            assertTrue(it.findViewById<Switch>(ViewIds.switchPrinter).isChecked)
        }
    }

    @Test
    fun badOrUnreachablePrinterAddressLeavesNoSetting() {
        val wifi = wifiSetup(settings())
        // An octet of 300 exceeds 255, so the address is refused before any connection and no
        // setting is written.
        submitAddress(wifi, "300.1.2.3")
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Enter a valid IP address."))
        assertNull(prefs.getString(PreferenceKey.PRINTER_IP.name, null))

        // a well-formed address where no printer listens: the saved address is cleared again
        submitAddress(wifi, "127.0.0.254")
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "Could not connect to the printer." }
        assertNull(prefs.getString(PreferenceKey.PRINTER_IP.name, null))
        assertFalse(wifi.isFinishing)
        assertEquals(0, StandIns.printed.size)
    }

    @Test
    fun bondedBluetoothPrinterIsPickedAndSwitchOffClearsIt() {
        // The permission and an enabled adapter are set up before the settings screen reads the
        // bonded devices.
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        fun device(address: String, name: String, deviceClass: Int): BluetoothDevice =
            ShadowBluetoothDevice.newInstance(address).also {
                shadowOf(it).setName(name)
                // BluetoothClass is built through reflection from the raw class value passed in as
                // deviceClass.
                shadowOf(it).setBluetoothClass(
                    ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.javaPrimitiveType, deviceClass))
                )
            }
        // only the device of class 1664 (an imaging device: the receipt printer) is offered
        shadowOf(adapter).setBondedDevices(setOf(device("00:11:22:33:44:55", "RPP02N", 1664), device("66:77:88:99:AA:BB", "Phone", 0x20C)))

        val settings = settings()
        pickPrinterType(settings, 0)
        // The test waits for the address to be written, then checks that the exact address is the
        // printer's and not the phone's.
        AppHarness.idleUntil { prefs.getString(PreferenceKey.PRINTER_ADDRESS.name, null) != null }
        assertEquals("00:11:22:33:44:55", prefs.getString(PreferenceKey.PRINTER_ADDRESS.name, null))
        val switch = settings.findViewById<Switch>(ViewIds.switchPrinter)
        assertTrue(switch.isChecked)

        switch.performClick()
        // Checked right after the click without idling, so the address is cleared synchronously
        // when the switch is turned off.
        assertNull(prefs.getString(PreferenceKey.PRINTER_ADDRESS.name, null))
    }

    @Test
    fun contactRowsCallAndDial() {
        val main = AppHarness.mainScreen()
        val contact = AppHarness.openMenu(main, "Contact TADA")
        assertTrue(contact is BelmeLiaActivity)

        // without the phone permission the call asks for it first (request 400), then calls
        AppHarness.idleUntil { AppHarness.clickText(contact.window.decorView, "Call us") }
        val request = shadowOf(contact).lastRequestedPermission
        assertEquals(400, request.requestCode)
        // the system's permission screen, not yet a call
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(contact).nextStartedActivity.action)
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CALL_PHONE)
        // The grant is fed back with the same request code and permissions, as the system would
        // deliver it; the screen then starts the call.
        contact.onRequestPermissionsResult(400, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:5550123", call.dataString)

        AppHarness.idleUntil { AppHarness.clickText(contact.window.decorView, "Chat with us on WhatsApp") }
        // The second row only opens the dialer, so its action is ACTION_DIAL and not ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, shadowOf(contact).nextStartedActivity.action)
    }

    @Test
    fun webtadaLinkOpensHttpPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("webtada://track.example.com/awb/JNE123"))
        // resolveActivity returning non-null shows that the manifest routes the webtada scheme to
        // WebActivity.
        val resolved = AppHarness.app.packageManager.resolveActivity(link, 0)!!
        assertEquals(WebActivity::class.java.name, resolved.activityInfo.name)

        val web = Robolectric.buildActivity(WebActivity::class.java, link).setup().get()
        val opened = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the scheme changes, to http; the host and path are kept as they were.
        assertEquals("http://track.example.com/awb/JNE123", opened.dataString)
        // WebActivity finishes itself once it has handed the page on.
        assertTrue(web.isFinishing)
    }
}
