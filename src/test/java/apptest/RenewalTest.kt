package apptest

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apptest.ActivationTest.Companion.dialogShowing
import apptest.ActivationTest.Companion.enterCashierPin
import apptest.AppHarness.idleUntil
import apptest.AppHarness.texts
import com.eldarel.scanner.ScanFragment
import com.google.android.material.textfield.TextInputLayout
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/** Renewing a subscription from the main menu's "Renewal". */
@RunWith(RobolectricTestRunner::class)
class RenewalTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    private val subscriptionCard = "6032000300030003" // Siti's monthly subscription, ending in 5 days

    /**
     * Camera permission is granted before the menu item opens the scan screen, which hosts the
     * scanner fragment that the scan test drives.
     */
    private fun scanScreen(): Activity {
        val main = AppHarness.mainScreen()
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA)
        return AppHarness.openMenu(main, "Renewal")
    }

    private fun submitCardNumber(scan: Activity, number: String) {
        // The card-number radio is clicked before typing, so the number goes into the card number
        // input and submit looks the card up by that number.
        scan.findViewById<View>(R.id.radioButtonCardNumber).performClick()
        scan.findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText!!.setText(number)
        scan.findViewById<View>(R.id.buttonSubmit).performClick()
    }

    @Suppress("UNCHECKED_CAST")
    private fun subscriptionEnd(card: String): String = synchronized(StandIns.api!!.db) {
        // first throws if no card has this number, and the casts below throw if the card has no
        // subscription map or no endAt string.
        val c = (StandIns.api!!.db["cards"] as List<Map<String, Any?>>).first { it["no"] == card }
        (c["subscription"] as Map<String, Any?>)["endAt"] as String
    }

    @Test
    fun scannedSubscriptionIsRenewed() {
        val before = subscriptionEnd(subscriptionCard)
        // the camera reads the card
        val scan = scanScreen() as FragmentActivity
        val scanner = scan.supportFragmentManager.findFragmentById(R.id.scannerFragment) as ScanFragment
        // Waits until the screen has attached its scanCallback, so the detected code reaches a
        // scanner that is wired to the renewal flow.
        idleUntil { scanner.scanCallback != null }
        scanner.onCodeDetected(subscriptionCard)
        val renewal = AppHarness.next(scan)
        idleUntil { "Kopi Kita Monthly" in texts(renewal) }
        renewal.findViewById<View>(R.id.buttonRenewal).performClick()
        enterCashierPin(renewal, "123456")
        idleUntil { renewal.findViewById<TextView?>(R.id.textViewExpired)?.text?.contains("20") == true }

        // the stand-in moved the end a month on; the success screen shows that date
        val after = subscriptionEnd(subscriptionCard)
        // endAt values are compared as strings; Instant.parse on the next line requires ISO-8601
        // text, and this comparison follows time order only while both values have the same shape.
        assertTrue(after > before)
        // Formats with the default locale and time zone, so the assertion holds only when the
        // screen formats the renewed end the same way.
        val shown = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date.from(Instant.parse(after)))
        assertEquals(renewal.getString(R.string.input_next_bill, shown), renewal.findViewById<TextView>(R.id.textViewExpired).text.toString())
        @Suppress("UNCHECKED_CAST")
        val trx = synchronized(StandIns.api!!.db) { (StandIns.api!!.db["transactions"] as List<Map<String, Any?>>).last() }
        assertEquals("subscriptionRenewal", trx["trxType"])
        assertEquals(trx["trxNo"], renewal.findViewById<TextView>(R.id.textViewTransactionId).text.toString())
    }

    @Test
    fun cardWithoutSubscriptionIsRefused() {
        val scan = scanScreen()
        submitCardNumber(scan, "6032000100010001")
        idleUntil { dialogShowing(scan.getString(R.string.error_card_is_not_subscription)) != null }
        // The refusal leaves the cashier on the scan screen, and no renewal screen is started.
        assertNull(shadowOf(scan).peekNextStartedActivity())
    }

    @Test
    fun phoneWithSeveralSubscriptionsListsThem() {
        val scan = scanScreen()
        scan.findViewById<View>(R.id.radioButtonPhoneNumber).performClick()
        scan.findViewById<EditText>(R.id.editTextPhoneNumber).setText("085711112222")
        scan.findViewById<View>(R.id.buttonSubmit).performClick()
        val renewal = AppHarness.next(scan)
        // Card numbers are shown in groups of four, so they are matched in that spaced form.
        idleUntil { texts(renewal).containsAll(listOf("6032 0003 0003 0003", "6032 0006 0006 0006")) }
        // only subscription cards are listed: Siti's cards are both subscriptions
        AppHarness.clickText(renewal.window.decorView, "6032 0006 0006 0006")
        // Tapping a listed card opens it, and its status line must read as expired.
        idleUntil { renewal.findViewById<TextView?>(R.id.textViewCardStatus)?.text == renewal.getString(R.string.card_status_expired) }
    }
}
