package apptest

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import apptest.AppHarness.clickText
import apptest.AppHarness.idleUntil
import apptest.AppHarness.texts
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import com.eldarel.partner.ui.redeem.RedeemActivity
import com.eldarel.partner.ui.redeem.cardpin.CardPinFragment
import com.eldarel.partner.ui.redeem.otp.OtpValidationFragment
import com.eldarel.partner.ui.redeem.redeemamount.RedeemAmountFragment
import com.eldarel.partner.ui.redeem.redeemsuccess.RedeemSuccessFragment
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailExtraSalesFragment
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailFragment
import com.eldarel.partner.ui.scan.redeem.ScanRedeemActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Redeem from the main menu's "Redeem" item. */
@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    private val giftCard = "6032000100010001"   // Budi's gift card: balance 250000, PIN 1234
    private val rewardsCard = "6032000200020002" // Budi's points card: 52000 (520 points), no PIN

    // ---- the screens, as a cashier uses them ----

    private fun scanScreen(main: Activity = AppHarness.mainScreen()): ScanRedeemActivity {
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA)
        return AppHarness.openMenu(main, "Redeem") as ScanRedeemActivity
    }

    /** Types [value] in the mode of [radio] and taps submit. */
    private fun submit(scan: Activity, radio: Int, value: String) {
        scan.findViewById<RadioButton>(radio).performClick()
        if (radio == R.id.radioButtonPhoneNumber) scan.findViewById<EditText>(R.id.editTextPhoneNumber).setText(value)
        else scan.findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText!!.setText(value)
        scan.findViewById<View>(R.id.buttonSubmit).performClick()
    }

    private fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.container_fragment_redeem)
            ?.childFragmentManager?.fragments?.lastOrNull { it.view != null }

    private inline fun <reified T : Fragment> waitFor(activity: FragmentActivity): T {
        try {
            idleUntil { shown(activity) is T && shown(activity)!!.isResumed }
        } catch (e: AssertionError) {
            throw AssertionError("waiting for ${T::class.simpleName}; shown ${shown(activity)}: ${texts(activity)}; message ${message()}")
        }
        return shown(activity) as T
    }

    /** Taps Proceed on the confirmation dialog shown under [tag]. */
    private fun proceed(activity: FragmentActivity, tag: String) {
        idleUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
            .findViewById<View>(R.id.buttonProceed).performClick()
    }

    /** The text of the message dialog on top, or of the latest toast. */
    private fun message(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it).joinToString(" | ") }
            ?: ShadowToast.getTextOfLatestToast()

    private fun balance(cardNo: String): Double = synchronized(StandIns.api!!.db) {
        @Suppress("UNCHECKED_CAST")
        val cards = StandIns.api!!.db["cards"] as List<Map<String, Any?>>
        (cards.first { it["no"] == cardNo }["balance"] as Number).toDouble()
    }

    private fun walletBalance(cardNo: String, wallet: String): Double = synchronized(StandIns.api!!.db) {
        @Suppress("UNCHECKED_CAST")
        val card = (StandIns.api!!.db["cards"] as List<Map<String, Any?>>).first { it["no"] == cardNo }
        @Suppress("UNCHECKED_CAST")
        ((card["wallets"] as List<Map<String, Any?>>).first { it["wallet"] == wallet }["balance"] as Number).toDouble()
    }

    private fun egiftStatus(code: String): Any? = synchronized(StandIns.api!!.db) {
        @Suppress("UNCHECKED_CAST")
        (StandIns.api!!.db["egifts"] as List<Map<String, Any?>>).first { it["number"] == code }["status"]
    }

    private fun latestTransaction(): Map<String, Any?> = synchronized(StandIns.api!!.db) {
        @Suppress("UNCHECKED_CAST")
        (StandIns.api!!.db["transactions"] as List<Map<String, Any?>>).last()
    }

    /** The voucher screen closes and opens the transaction screen on the stand-in's latest transaction. */
    private fun opensLatestTransaction(redeem: RedeemActivity): Activity {
        idleUntil { shadowOf(redeem).peekNextStartedActivity() != null }
        val intent = shadowOf(redeem).peekNextStartedActivity()
        val trxId = (latestTransaction()["id"] as Number).toInt()
        assertEquals(trxId, intent.getIntExtra("TRANSACTION_ID", -1))
        assertTrue(intent.getBooleanExtra("FOOTER_VISIBLE", false))
        assertTrue(redeem.isFinishing)
        val trx = AppHarness.next(redeem)
        assertTrue(trx is DetailTransactionActivity)
        return trx
    }

    /** The redeem screen of the scanned rewards card, once its points show. */
    private fun scannedRewardsCard(): RedeemActivity {
        val scan = scanScreen()
        scan.scanner.onCodeDetected(rewardsCard)
        val redeem = AppHarness.next(scan) as RedeemActivity
        idleUntil { "520 Pts" in texts(redeem) }
        return redeem
    }

    /** From the found card's balances (the first, or the one named [instrument]) to the amount screen, then the amount and bill confirmed. */
    private fun redeemAmount(redeem: RedeemActivity, amount: String, instrument: String? = null) {
        // the named row may be below the fold: the cashier scrolls the list down to it
        fun row(): View? {
            val list = shown(redeem)?.view?.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.recyclerViewWallet)
            if (instrument == null || list == null) return shown(redeem)?.view
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { instrument in texts(it) }
                ?: null.also { list.scrollBy(0, maxOf(list.height, 1)) }
        }
        fun choose() = row()?.findViewById<View?>(R.id.buttonChoose)?.takeIf { it.isShown && it.isEnabled }
        // the list's buttons ignore a tap within a second of the last one: a cashier waits, and taps again if it did not take
        idleUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            choose()?.performClick()
            shown(redeem) is RedeemAmountFragment
        }
        val amountScreen = waitFor<RedeemAmountFragment>(redeem).requireView()
        amountScreen.findViewById<EditText>(R.id.editTextBillNumber).setText("B-2001")
        // an emptied amount cannot be redeemed
        amountScreen.findViewById<EditText>(R.id.editTextTransactionAmount).setText("1")
        amountScreen.findViewById<EditText>(R.id.editTextTransactionAmount).setText("")
        assertFalse(amountScreen.findViewById<View>(R.id.buttonRedeem).isEnabled)
        amountScreen.findViewById<EditText>(R.id.editTextTransactionAmount).setText(amount)
        amountScreen.findViewById<View>(R.id.buttonRedeem).performClick()
        proceed(redeem, "confirmation_redeem")
    }

    /** Phone number → the owner's cards → the gift card → amount → the OTP screen. */
    private fun giftCardByPhoneToOtp(): RedeemActivity {
        val scan = scanScreen()
        submit(scan, R.id.radioButtonPhoneNumber, "81234567890")
        val redeem = AppHarness.next(scan) as RedeemActivity
        idleUntil { clickText(redeem.window.decorView, "Kopi Kita Gift Card") }
        redeemAmount(redeem, "50000")
        waitFor<OtpValidationFragment>(redeem)
        idleUntil { StandIns.lastOtp(giftCard) != null }
        return redeem
    }

    private fun enterOtp(redeem: RedeemActivity, otp: String) =
        waitFor<OtpValidationFragment>(redeem).requireView().findViewById<EditText>(R.id.pinEntryEditText).setText(otp)

    // ---- jobs ----

    /** A card found by the owner's phone needs the SMS code and the card PIN; the balance goes down. */
    @Test
    fun redeemsBalanceOfCardFoundByPhoneWithOtpAndPin() {
        val redeem = giftCardByPhoneToOtp()
        enterOtp(redeem, StandIns.lastOtp(giftCard)!!)

        val pin = waitFor<CardPinFragment>(redeem)
        assertEquals(giftCard, AppHarness.app.appPreferences.getString("LATEST_OTP_VALIDATION_CARD", null))
        pin.requireView().findViewById<EditText>(R.id.pinView).setText("1234")

        val success = waitFor<RedeemSuccessFragment>(redeem)
        assertEquals(200000.0, balance(giftCard), 0.001)
        idleUntil { texts(success.requireView()).containsAll(listOf(latestTransaction()["trxNo"], "Rp 50.000", "Kopi Kita Gift Card")) }
    }

    /** A scanned card (16 characters) shows its points; redeeming needs no OTP or PIN. */
    @Test
    fun redeemsPointsOfScannedCard() {
        val redeem = scannedRewardsCard()
        redeemAmount(redeem, "10000")

        val success = waitFor<RedeemSuccessFragment>(redeem)
        assertEquals(42000.0, balance(rewardsCard), 0.001)
        assertNull(StandIns.lastOtp(rewardsCard))
        idleUntil { texts(success.requireView()).containsAll(listOf(latestTransaction()["trxNo"], "Points", "Kopi Kita Rewards")) }
        success.requireView().findViewById<View>(R.id.buttonFinish).performClick()
        idleUntil { redeem.isFinishing }
    }

    /** A redeem the server refuses (the points were spent meanwhile) is said with the server's message. */
    @Test
    fun refusedRedeemIsSaid() {
        val redeem = scannedRewardsCard()
        @Suppress("UNCHECKED_CAST")
        synchronized(StandIns.api!!.db) { (StandIns.api!!.db["cards"] as List<MutableMap<String, Any?>>).first { it["no"] == rewardsCard }["balance"] = 5000.0 }
        redeemAmount(redeem, "10000")
        idleUntil { message()?.contains("Insufficient balance") == true }
    }

    /** The success screen's void asks for the terminal PIN: a wrong one is said, the right one voids the redeem and closes. */
    @Test
    fun voidFromSuccessScreen() {
        val redeem = scannedRewardsCard()
        redeemAmount(redeem, "10000")
        val success = waitFor<RedeemSuccessFragment>(redeem)
        val trxNo = latestTransaction()["trxNo"]
        idleUntil { trxNo in texts(success.requireView()) }
        clickText(success.requireView(), "Void transaction")
        val sheet = AppHarness.answerPinSheet("111111")
        assertTrue("Enter the terminal PIN" in texts(sheet))
        idleUntil { message()?.contains("Invalid terminal PIN") == true }
        ShadowDialog.getLatestDialog().dismiss()
        clickText(success.requireView(), "Void transaction")
        AppHarness.answerPinSheet("654321")
        idleUntil { redeem.isFinishing }
        assertEquals("Transaction voided.", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShown)
        assertEquals(52000.0, balance(rewardsCard), 0.001)
        assertEquals("void", latestTransaction()["trxType"])
    }

    /** Wallet: the scanned card's "Stamp" wallet (4 stamps) is redeemed from; the stamps go down, not the points. */
    @Test
    fun redeemsFromWalletOfScannedCard() {
        val redeem = scannedRewardsCard()
        redeemAmount(redeem, "3", "Stamp")

        val success = waitFor<RedeemSuccessFragment>(redeem)
        assertEquals(1.0, walletBalance(rewardsCard, "Stamp"), 0.001)
        assertEquals(52000.0, balance(rewardsCard), 0.001)
        val trx = latestTransaction()
        assertEquals("walletRedemption", trx["trxType"])
        assertEquals("Stamp", trx["walletName"])
        assertEquals(3.0, (trx["trxAmount"] as Number).toDouble(), 0.001)
        idleUntil { texts(success.requireView()).containsAll(listOf(trx["trxNo"], "Stamp", "Kopi Kita Rewards", "B-2001")) }
    }

    /** Wallet: more stamps than the wallet holds are cut to what it holds; the wallet is emptied, not overdrawn. */
    @Test
    fun walletRedeemIsCutToWhatTheWalletHolds() {
        val redeem = scannedRewardsCard()
        redeemAmount(redeem, "9", "Stamp")

        val success = waitFor<RedeemSuccessFragment>(redeem).requireView()
        assertEquals(0.0, walletBalance(rewardsCard, "Stamp"), 0.001)
        assertEquals(4.0, (latestTransaction()["trxAmount"] as Number).toDouble(), 0.001)
        // the success screen shows the 4 redeemed, not the 9 typed
        idleUntil { success.findViewById<TextView>(R.id.textViewAmount).text.endsWith(" 4") }
    }

    /** A wrong SMS code is refused and sends nothing; a wrong card PIN is refused with the server's message. */
    @Test
    fun wrongOtpAndWrongPinAreRefused() {
        val redeem = giftCardByPhoneToOtp()
        val otp = StandIns.lastOtp(giftCard)!!
        enterOtp(redeem, if (otp == "000000") "111111" else "000000")
        idleUntil { message()?.contains("Invalid OTP.") == true }
        assertTrue(shown(redeem) is OtpValidationFragment)

        // the code that was sent still holds
        enterOtp(redeem, otp)
        waitFor<CardPinFragment>(redeem).requireView().findViewById<EditText>(R.id.pinView).setText("9999")
        idleUntil { message()?.contains("Invalid card PIN") == true }
        assertTrue(shown(redeem) is CardPinFragment)
        assertEquals(250000.0, balance(giftCard), 0.001)
    }

    /** An e-voucher code opens its detail; redeeming it opens the transaction; a second try shows it redeemed. */
    @Test
    fun redeemsEVoucherOnce() {
        val main = AppHarness.mainScreen()
        val scan = scanScreen(main)
        submit(scan, R.id.radioButtonVoucher, "KOPIAMER01")
        val redeem = AppHarness.next(scan) as RedeemActivity
        val detail = waitFor<VoucherDetailFragment>(redeem)
        idleUntil { "Available" in texts(detail.requireView()) }
        detail.requireView().findViewById<View>(R.id.buttonRedeem).performClick()
        proceed(redeem, "name")

        val trx = opensLatestTransaction(redeem)
        assertEquals("used", egiftStatus("KOPIAMER01"))
        // the transaction screen shows the redeemed voucher
        idleUntil { texts(trx).containsAll(listOf(latestTransaction()["trxNo"], "KOPIAMER01", "Free Americano")) }

        val again = scanScreen(main)
        submit(again, R.id.radioButtonVoucher, "KOPIAMER01")
        val redeem2 = AppHarness.next(again) as RedeemActivity
        val detail2 = waitFor<VoucherDetailFragment>(redeem2)
        idleUntil { "Redeemed" in texts(detail2.requireView()) }
        assertFalse(detail2.requireView().findViewById<View>(R.id.buttonRedeem).isEnabled)
    }

    /** Extra sales: the whole bill must reach the voucher's minimum; the discount is taken off the bill. */
    @Test
    fun redeemsExtraSalesVoucher() {
        val scan = scanScreen()
        submit(scan, R.id.radioButtonVoucher, "KOPI20OFF1")
        val redeem = AppHarness.next(scan) as RedeemActivity
        val detail = waitFor<VoucherDetailExtraSalesFragment>(redeem).requireView()
        val button = detail.findViewById<View>(R.id.buttonRedeem)
        detail.findViewById<TextInputLayout>(R.id.textInputBillNumber).editText!!.setText("B-3001")
        detail.findViewById<TextInputLayout>(R.id.textInputTransactionAmount).editText!!.setText("40000")
        idleUntil { !button.isEnabled }
        detail.findViewById<TextInputLayout>(R.id.textInputTransactionAmount).editText!!.setText("60000")
        idleUntil { button.isEnabled }
        button.performClick()
        proceed(redeem, "ConfirmationDialog")

        opensLatestTransaction(redeem)
        assertEquals("used", egiftStatus("KOPI20OFF1"))
        // 20% of 60000 is taken off: the bill sent is 48000, and the voucher is booked at 12000
        assertEquals(48000.0, ((latestTransaction()["metaData"] as Map<*, *>)["amount"] as Number).toDouble(), 0.001)
        assertEquals(12000.0, (latestTransaction()["trxAmount"] as Number).toDouble(), 0.001)
    }

    /** An unknown card number and an unknown voucher code are reported with the server's message. */
    @Test
    fun unknownCardAndVoucherAreReported() {
        val scan = scanScreen()
        submit(scan, R.id.radioButtonCardNumber, "6032999999999999")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Card 6032999999999999 not found" }
        submit(scan, R.id.radioButtonVoucher, "NOSUCHCODE")
        idleUntil { ShadowToast.getTextOfLatestToast() == "e-Voucher not found" }
        assertNull(shadowOf(scan).peekNextStartedActivity())
    }

    /** The PIN screen's help item opens the four pages of PIN tips. */
    @Test
    fun pinHelpOpensFromPinScreen() {
        val redeem = giftCardByPhoneToOtp()
        enterOtp(redeem, StandIns.lastOtp(giftCard)!!)
        waitFor<CardPinFragment>(redeem)
        shadowOf(redeem).clickMenuItem(R.id.action_help)
        val help = AppHarness.next(redeem)
        idleUntil { "Ask the customer for the card PIN." in texts(help) }
        val pager = help.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        help.findViewById<View>(R.id.buttonClose).performClick()
        idleUntil { help.isFinishing }
    }
}
