package apptest

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import apptest.AppHarness.idleUntil
import apptest.AppHarness.texts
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
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** Activating a card from the main menu's "Card activation". */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    private val newCard = "6032000400040004" // an inactive gift card; its program wants customer data

    @Test
    fun newCardIsActivatedAndSuccessShowsTransaction() {
        val activation = openActivation(newCard)
        activation.findViewById<View>(R.id.buttonActivation).performClick()
        // Tapping the activation button asks for the cashier PIN first; enterCashierPin waits for
        // that sheet before typing.
        enterCashierPin(activation, "123456")
        // the program wants customer data: the cashier skips the registration
        idleUntil { dialogShowing(activation.getString(R.string.dialog_message_registration)) != null }
        AppHarness.clickText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Skip")
        // A filled transaction id marks the end of the activation call, so the store is read only
        // after it.
        idleUntil { activation.findViewById<TextView?>(R.id.textViewTransactionId)?.text?.isNotBlank() == true }

        val card = card(newCard)
        assertEquals("activated", card["status"])
        // The balance comes back as some Number from the store map, so it is compared as a Double
        // with zero tolerance.
        assertEquals(100000.0, (card["balance"] as Number).toDouble(), 0.0)
        val trx = lastTransaction()
        assertEquals("activation", trx["trxType"])
        // The screen's id must equal the trxNo of the transaction with the largest id.
        assertEquals(trx["trxNo"], activation.findViewById<TextView>(R.id.textViewTransactionId).text.toString())
        assertEquals("Kopi Kita Gift Card", activation.findViewById<TextView>(R.id.textViewProgramName).text.toString())
    }

    @Test
    fun activatedAndUnknownCardsAreReported() {
        val scan = scanScreen()
        submitCardNumber(scan, "6032000100010001")
        idleUntil { dialogShowing(scan.getString(R.string.message_card_already_activated)) != null }
        // dialogShowing looks only at the latest dialog, so the first message is dismissed before
        // the second card is sent.
        ShadowDialog.getLatestDialog()!!.dismiss()
        submitCardNumber(scan, "6032999999999999")
        idleUntil { dialogShowing(scan.getString(R.string.message_card_number_invalid)) != null }
        // Neither card may start the activation screen.
        assertNull(shadowOf(scan).peekNextStartedActivity())
    }

    @Test
    fun wrongCashierPinIsRefused() {
        val activation = openActivation(newCard)
        activation.findViewById<View>(R.id.buttonActivation).performClick()
        // Dialogs already shown before the PIN is sent are set aside, so only those opened after
        // it are checked.
        val before = ShadowDialog.getShownDialogs().toSet()
        val sheet = enterCashierPin(activation, "000000")
        idleUntil { pinField(sheet).error?.toString() == activation.getString(R.string.message_error_invalid_manager_pin) }
        // the cashier can try again: the sheet stays, and no loader blocks the screen
        assertTrue(sheet.isShowing)
        // A dialog that is still showing and cannot be cancelled counts as a blocking loader.
        assertTrue((ShadowDialog.getShownDialogs() - before).none { it.isShowing && !shadowOf(it).isCancelable })
        assertEquals("inactive", card(newCard)["status"])
        assertTrue(transactions().none { it["trxType"] == "activation" })
    }

    companion object {
        fun scanScreen(): Activity {
            val main = AppHarness.mainScreen()
            // CAMERA is granted before the menu item is tapped, so the scan screen opens with the
            // permission held.
            shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA)
            return AppHarness.openMenu(main, "Card activation")
        }

        fun submitCardNumber(scan: Activity, number: String) {
            scan.findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText!!.setText(number)
            scan.findViewById<View>(R.id.buttonSubmit).performClick()
        }

        /** From the main screen through the scan screen to the activation screen of [number]. */
        fun openActivation(number: String, program: String = "Kopi Kita Gift Card"): Activity {
            val scan = scanScreen()
            submitCardNumber(scan, number)
            // next waits until the scan screen starts an activity and creates it; the program name
            // appearing then shows the card's data has loaded.
            val activation = AppHarness.next(scan)
            idleUntil { program in texts(activation) }
            return activation
        }

        /**
         * Only the latest dialog is checked, and only while it is showing; otherwise this returns
         * null.
         */
        fun dialogShowing(text: String): Dialog? =
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && text in texts(it.window!!.decorView) }

        fun pinField(sheet: Dialog): EditText {
            // A depth-first search in child order returns the first EditText; the sheet's lookup
            // throws when there is none.
            fun find(v: View): EditText? = v as? EditText
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(sheet.window!!.decorView)!!
        }

        /** Types [pin] in the cashier PIN sheet and confirms it; returns the sheet. */
        fun enterCashierPin(activity: Activity, pin: String): Dialog {
            idleUntil { dialogShowing(activity.getString(R.string.message_input_cashier_pin)) != null }
            val sheet = ShadowDialog.getLatestDialog()!!
            pinField(sheet).setText(pin)
            // The confirm button is found by the platform's OK label, not by an id.
            AppHarness.clickText(sheet.window!!.decorView, activity.getString(android.R.string.ok))
            return sheet
        }

        /**
         * Reads under the db map's lock; first throws NoSuchElementException when no card has that
         * distributionId.
         */
        @Suppress("UNCHECKED_CAST")
        fun card(distributionId: String): Map<String, Any?> = synchronized(StandIns.api!!.db) {
            (StandIns.api!!.db["cards"] as List<Map<String, Any?>>).first { it["distributionId"] == distributionId }
        }

        /**
         * toList copies the list while the lock is held, so callers can iterate it after release.
         */
        @Suppress("UNCHECKED_CAST")
        fun transactions(): List<Map<String, Any?>> = synchronized(StandIns.api!!.db) {
            (StandIns.api!!.db["transactions"] as List<Map<String, Any?>>).toList()
        }

        /**
         * The newest transaction is the one with the largest id: ids 1, 2 and 7 give 7. The !!
         * fails on an empty store.
         */
        fun lastTransaction(): Map<String, Any?> = transactions().maxByOrNull { (it["id"] as Number).toInt() }!!
    }
}
