package apptest

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.preferences.PreferenceKey
import com.eldarel.partner.ui.scan.topup.ScanTopUpActivity
import com.google.android.material.textfield.TextInputLayout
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
import java.time.Duration

/** Find a card for top-up from the main menu's "Top up", top it up, add a member to a membership program. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    private val rewardsCard = "6032000200020002" // Budi's points card: 52000 at 100 a point (520 Pts), 100 Rp a point on top-up; Stamp wallet 4 of 10
    private val giftCard = "6032000100010001"    // Budi's gift card: balance 250000

    // ---- the screens, as a cashier uses them ----

    private var main: Activity? = null

    /** The main screen's "Top up", from a logged-in main screen (the one of this test once it is up). */
    private fun scanScreen(): Activity {
        val home = main ?: AppHarness.mainScreen().also { main = it }
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA)
        return AppHarness.openMenu(home, "Top up")
    }

    /** Types [number] in the card number field of the scan screen, submits it and returns the top-up screen. */
    private fun topUpScreen(number: String): Activity {
        val scan = scanScreen()
        scan.findViewById<View>(R.id.radioButtonCardNumber).performClick()
        scan.findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText!!.setText(number)
        scan.findViewById<View>(R.id.buttonSubmit).performClick()
        return AppHarness.next(scan)
    }

    /** Types [phone] in the phone field of the scan screen, submits it and returns the top-up screen. */
    private fun topUpScreenByPhone(phone: String): Activity {
        val scan = scanScreen()
        scan.findViewById<View>(R.id.radioButtonPhoneNumber).performClick()
        scan.findViewById<EditText>(R.id.editTextPhoneNumber).setText(phone)
        scan.findViewById<View>(R.id.buttonSubmit).performClick()
        return AppHarness.next(scan)
    }

    /** Taps Choose on the card detail's balance or wallet row named [name], and waits for the amount form. */
    private fun choose(topUp: Activity, name: String) {
        tapRow(topUp, name, R.id.buttonChoose)
        AppHarness.idleUntil { topUp.findViewById<View?>(R.id.editTextTransactionAmount)?.isShown == true }
    }

    /** Taps [id] (Choose or See detail) on the card detail's balance or wallet row named [name]. */
    private fun tapRow(topUp: Activity, name: String, id: Int) {
        val list = topUp.findViewById<RecyclerView>(R.id.recyclerViewWallet)
        fun button() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in AppHarness.texts(it) }?.findViewById<View>(id)
        // the rows can be chosen once the card's status is known; the cashier looks a moment before tapping
        AppHarness.idleUntil { button()?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button()!!.performClick()
    }

    /** The texts of every row of [list], scrolling it row by row as a finger would. */
    private fun listTexts(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).flatMap { i ->
        list.scrollToPosition(i)
        AppHarness.idleUntil { list.findViewHolderForAdapterPosition(i) != null }
        AppHarness.texts(list.findViewHolderForAdapterPosition(i)!!.itemView)
    }

    private fun successShown(topUp: Activity) = topUp.findViewById<TextView?>(R.id.textViewTransactionId)?.let { it.isShown && it.text.isNotBlank() } == true

    @Suppress("UNCHECKED_CAST")
    private fun rows(key: String) = StandIns.api!!.db[key] as List<Map<String, Any?>>
    private fun card(no: String) = rows("cards").first { it["no"] == no }
    private fun balance(no: String) = (card(no)["balance"] as Number).toDouble()

    // ---- jobs ----

    @Test
    fun cardFoundByNumberIsToppedUpWithPoints() {
        val topUp = topUpScreen(rewardsCard)
        choose(topUp, "Points")
        topUp.findViewById<EditText>(R.id.editTextTransactionAmount).setText("50000")
        // 50.000 Rp at 100 Rp a point: 500 points on top of the card's 520
        AppHarness.idleUntil { AppHarness.texts(topUp).containsAll(listOf("520 Pts", "+ 500", "1.020 Pts")) }
        submitAmount(topUp, "50000")
        AppHarness.idleUntil { successShown(topUp) }
        val trx = rows("transactions").last()
        assertEquals("topup", trx["trxType"])
        assertEquals(rewardsCard, trx["cardNo"])
        assertEquals(102000.0, balance(rewardsCard), 0.0) // 1020 points at 100 a point
        val shown = AppHarness.texts(topUp)
        assertTrue(shown.toString(), shown.containsAll(listOf(trx["trxNo"], "Points", "Kopi Kita Rewards")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Rp") && it.contains("50.000") })
        // no upload has failed, so Finish leaves
        topUp.findViewById<View>(R.id.buttonFinish).performClick()
        AppHarness.idleUntil { topUp.isFinishing }
    }

    @Test
    fun scannedCardTopsUpItsStampWallet() {
        // the camera reads the card
        val scan = scanScreen() as ScanTopUpActivity
        scan.scanner.onCodeDetected(rewardsCard)
        val topUp = AppHarness.next(scan)
        choose(topUp, "Stamp")
        submitAmount(topUp, "3")
        AppHarness.idleUntil { successShown(topUp) }
        val stamp = (card(rewardsCard)["wallets"] as List<Map<String, Any?>>).first { it["wallet"] == "Stamp" }
        assertEquals(7.0, (stamp["balance"] as Number).toDouble(), 0.0)
        assertEquals("walletTopup", rows("transactions").last()["trxType"])
        assertEquals(52000.0, balance(rewardsCard), 0.0)
        assertTrue(AppHarness.texts(topUp).contains("Stamp"))
    }

    @Test
    fun phoneNumberListsCardsAndProgramsToJoin() {
        val topUp = topUpScreenByPhone("081234567890")
        // both of Budi's cards, and the membership program he has not joined yet
        AppHarness.idleUntil { topUp.findViewById<RecyclerView?>(R.id.recyclerCard)?.adapter?.itemCount == 3 }
        val listed = listTexts(topUp.findViewById(R.id.recyclerCard))
        assertTrue(listed.toString(), listed.containsAll(listOf("Kopi Kita Gift Card", giftCard, "Kopi Kita Rewards", rewardsCard, "Kopi Kita Club")))
        // picking a card opens its balances for a top-up
        topUp.findViewById<RecyclerView>(R.id.recyclerCard).scrollToPosition(0)
        AppHarness.idleUntil { AppHarness.clickText(topUp.window.decorView, "Kopi Kita Gift Card") }
        // (its one balance opens the amount form at once)
        AppHarness.idleUntil { topUp.findViewById<View?>(R.id.editTextTransactionAmount)?.isShown == true }
        assertTrue(AppHarness.texts(topUp).containsAll(listOf("Balance", "250.000")))
    }

    @Test
    fun addMemberRegistersWithCashierPin() {
        val topUp = topUpScreenByPhone("085711112222")
        AppHarness.idleUntil { "Kopi Kita Club" in AppHarness.texts(topUp) }
        AppHarness.clickText(topUp.window.decorView, "Kopi Kita Rewards")
        // a wrong PIN is refused and nothing is registered
        enterPin(topUp, "000000")
        AppHarness.idleUntil { "Invalid cashier PIN" in dialogTexts() }
        assertTrue(rows("cards").none { it["phone"] == "+6285711112222" && it["programId"] in listOf("P-LOYAL", "P-CLUB") })
        latestDialog()!!.dismiss()
        // the cashier picks another program: that one is registered
        AppHarness.clickText(topUp.window.decorView, "Kopi Kita Club")
        enterPin(topUp, cashierPin)
        AppHarness.idleUntil { successShown(topUp) }
        val member = rows("cards").single { it["programId"] == "P-CLUB" }
        assertEquals("+6285711112222", member["phone"])
        val trx = rows("transactions").last()
        assertEquals("activation", trx["trxType"])
        val shown = AppHarness.texts(topUp)
        assertTrue(shown.toString(), shown.contains(trx["trxNo"]))
        assertEquals("Kopi Kita Club", topUp.findViewById<TextView>(R.id.textViewProgramName).text.toString())
    }

    @Test
    fun successScreenPrintsReceipt() {
        AppHarness.app.preferences.edit { putString(PreferenceKey.PRINTER_IP.name, AppHarness.host) }
        val topUp = topUpScreen(giftCard)
        AppHarness.idleUntil { topUp.findViewById<View?>(R.id.editTextTransactionAmount)?.isShown == true }
        submitAmount(topUp, "25000")
        AppHarness.idleUntil { successShown(topUp) }
        // Print takes once the screen has loaded the transaction; the cashier taps again if it did not
        AppHarness.idleUntil { AppHarness.clickText(topUp.window.decorView, "Print") && ShadowToast.getTextOfLatestToast() == "Receipt printed" }
        val text = StandIns.printer!!.text()
        for (part in listOf(rows("transactions").last()["trxNo"] as String, "TOP UP", "Rp 25.000")) assertTrue(part, part in text)
    }

    @Test
    fun countryCodeIsPickedBySearch() {
        val scan = scanScreen()
        scan.findViewById<View>(R.id.radioButtonPhoneNumber).performClick()
        scan.findViewById<View>(R.id.tvCountryCode).performClick()
        AppHarness.idleUntil { latestDialog()?.findViewById<EditText?>(R.id.etFilter) != null }
        latestDialog()!!.findViewById<EditText>(R.id.etFilter).setText("Singap")
        AppHarness.idleUntil { AppHarness.clickText(latestDialog()!!.window!!.decorView, "Singapore") }
        AppHarness.idleUntil { scan.findViewById<TextView>(R.id.tvCountryCode).text.toString() == "+65" }
    }

    /** The terminal turned while the balance detail, the top-up confirmation or the scan screen's country list is open: the screen comes back without it. */
    @Test
    fun openDialogsCloseWhenScreenIsRecreated() {
        var topUp = topUpScreen(rewardsCard)
        tapRow(topUp, "Points", R.id.buttonSeeDetail)
        AppHarness.idleUntil { latestDialog()?.findViewById<View?>(R.id.buttonExit) != null }
        topUp = AppHarness.recreate(topUp)
        AppHarness.idleUntil { latestDialog() == null }
        choose(topUp, "Points")
        topUp.findViewById<EditText>(R.id.editTextTransactionAmount).setText("50000")
        topUp.findViewById<View>(R.id.buttonTopUp).performClick()
        AppHarness.idleUntil { latestDialog()?.findViewById<View?>(R.id.buttonProceed) != null }
        AppHarness.recreate(topUp)
        AppHarness.idleUntil { latestDialog() == null }
        val scan = scanScreen()
        scan.findViewById<View>(R.id.radioButtonPhoneNumber).performClick()
        scan.findViewById<View>(R.id.tvCountryCode).performClick()
        AppHarness.idleUntil { latestDialog()?.findViewById<EditText?>(R.id.etFilter) != null }
        AppHarness.recreate(scan)
        AppHarness.idleUntil { latestDialog() == null }
    }

    // ---- rules the jobs rest on ----

    @Test
    fun zeroAmountIsRefusedAndRepeatWithinTenMinutesIsBlocked() {
        val topUp = topUpScreen(giftCard)
        // the gift card has one balance: its amount form opens at once
        AppHarness.idleUntil { topUp.findViewById<View?>(R.id.editTextTransactionAmount)?.isShown == true }
        topUp.findViewById<EditText>(R.id.editTextTransactionAmount).setText("0")
        AppHarness.idleUntil { true }
        assertFalse(topUp.findViewById<View>(R.id.buttonTopUp).isEnabled)
        submitAmount(topUp, "25000")
        AppHarness.idleUntil { successShown(topUp) }
        assertEquals(275000.0, balance(giftCard), 0.0)
        val count = rows("transactions").size

        // the same card and amount again, right after: the latest transaction matches and the top-up is refused
        val again = topUpScreen(giftCard)
        AppHarness.idleUntil { again.findViewById<View?>(R.id.editTextTransactionAmount)?.isShown == true }
        submitAmount(again, "25000", pin = null)
        AppHarness.idleUntil { again.getString(R.string.message_top_up_failed) in dialogTexts() }
        assertEquals(count, rows("transactions").size)
        assertEquals(275000.0, balance(giftCard), 0.0)
    }

    /** A phone lookup that cannot reach the server says it failed. */
    @Test
    fun phoneLookupWithoutServerSaysFailed() {
        val scan = scanScreen()
        StandIns.api!!.stop()
        scan.findViewById<View>(R.id.radioButtonPhoneNumber).performClick()
        scan.findViewById<EditText>(R.id.editTextPhoneNumber).setText("081234567890")
        scan.findViewById<View>(R.id.buttonSubmit).performClick()
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "Failed" }
    }

    @Test
    fun suspendedCardCannotBeChosen() {
        val topUp = topUpScreen("6032000500050005")
        AppHarness.idleUntil { AppHarness.texts(topUp).containsAll(listOf("Suspended", topUp.getString(R.string.card_status_suspended_desc))) }
        // the server refuses its balances, and nothing offers a top-up
        AppHarness.idleUntil { topUp.getString(R.string.message_error_no_balance_wallet) in dialogTexts() }
        assertTrue(AppHarness.texts(topUp).none { it == "Choose" })
    }

    companion object {
        private const val cashierPin = "123456" // the seed distributor asks for the cashier PIN

        private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

        private fun dialogTexts(): List<String> = latestDialog()?.let { AppHarness.texts(it.window!!.decorView) }.orEmpty()

        /** Answers the PIN sheet that is showing with [pin]. */
        private fun enterPin(activity: Activity, pin: String) {
            AppHarness.idleUntil { activity.getString(R.string.message_input_cashier_pin) in dialogTexts() }
            AppHarness.answerPinSheet(pin)
        }

        /** Types [amount], taps Top up, confirms and answers the cashier PIN. */
        fun submitAmount(topUp: Activity, amount: String, pin: String? = cashierPin) {
            topUp.findViewById<EditText>(R.id.editTextTransactionAmount).setText(amount)
            topUp.findViewById<View>(R.id.buttonTopUp).performClick()
            AppHarness.idleUntil { latestDialog()?.findViewById<View?>(R.id.buttonProceed) != null }
            latestDialog()!!.findViewById<View>(R.id.buttonProceed).performClick()
            if (pin != null) enterPin(topUp, pin)
        }
    }
}
