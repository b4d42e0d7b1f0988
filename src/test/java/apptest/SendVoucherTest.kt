package apptest

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.edit
import app.preferences.PreferenceKey
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Send an e-voucher as the store, from the main menu's "Send eGift". */
@RunWith(RobolectricTestRunner::class)
class SendVoucherTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    /** Main menu → Send eGift → the program list → "Free Americano"'s detail form. */
    private fun voucherForm(): Activity {
        val a = AppHarness.openMenu(AppHarness.mainScreen(), "Send eGift")
        AppHarness.idleUntil { AppHarness.clickText(a.window.decorView, "Free Americano") }
        AppHarness.idleUntil { a.findViewById<View?>(R.id.editTextPhoneNumber)?.isShown == true }
        return a
    }

    /** Types [pin] into the cashier PIN sheet and taps OK; returns the sheet's view. */
    private fun enterPin(pin: String): View = AppHarness.answerPinSheet(pin)

    @Suppress("UNCHECKED_CAST")
    private fun egiftsOf(phone: String) = (StandIns.api!!.db["egifts"] as List<Map<String, Any?>>).filter { it["phone"] == phone }

    @Test
    fun sendVoucherToPhoneAndPrintIt() {
        val a = voucherForm()
        a.findViewById<EditText>(R.id.editTextPhoneNumber).setText("081298765432")
        a.findViewById<View>(R.id.buttonSendEgift).performClick()
        enterPin("123456")
        AppHarness.idleUntil { "+6281298765432" in AppHarness.texts(a) }
        // the stand-in made one voucher for the number as the form normalised it; the success screen shows its code
        val code = egiftsOf("+6281298765432").single()["number"] as String
        assertTrue(AppHarness.texts(a).any { it.replace(" ", "") == code })

        // as the Wi-Fi printer setup saves it
        AppHarness.app.preferences.edit { putString(PreferenceKey.PRINTER_IP.name, AppHarness.host) }
        AppHarness.clickText(a.window.decorView, "Print")
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "Receipt printed" }
        AppHarness.idleUntil { code in StandIns.printer!!.text().replace(" ", "") }
    }

    /** Back from the program list leaves it; the list does not open again. */
    @Test
    fun backFromProgramListStaysBack() {
        val a = AppHarness.openMenu(AppHarness.mainScreen(), "Send eGift")
        AppHarness.idleUntil { "Free Americano" in AppHarness.texts(a) }
        a.onBackPressed()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse("Free Americano" in AppHarness.texts(a))
    }

    @Test
    fun shortPhoneAndWrongCashierPinAreRefused() {
        val a = voucherForm()
        val phone = a.findViewById<EditText>(R.id.editTextPhoneNumber)
        val send = a.findViewById<View>(R.id.buttonSendEgift)
        // three digits or fewer leave Send disabled
        phone.setText("812")
        assertFalse(send.isEnabled)
        phone.setText("081298765432")
        assertTrue(send.isEnabled)
        send.performClick()
        val sheet = enterPin("999999")
        // the server's refusal is shown, the sheet stays for another try and nothing was sent
        AppHarness.idleUntil { "Invalid cashier PIN" in AppHarness.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertTrue(sheet.isShown)
        assertEquals(emptyList<Any>(), egiftsOf("+6281298765432"))
    }
}
