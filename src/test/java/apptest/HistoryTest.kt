package apptest

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.eldarel.partner.ui.history.TransactionHistoryActivity
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** The transaction history from the bottom menu, and a transaction's detail by its type. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    @Suppress("UNCHECKED_CAST")
    private val transactions get() = StandIns.api!!.db["transactions"] as MutableList<MutableMap<String, Any?>>

    /** The history screen from the main screen's bottom menu, once its list has loaded. */
    private fun history(main: Activity = AppHarness.mainScreen()): Activity {
        val history = AppHarness.openMenu(main, "Transaction history")
        assertTrue(history is TransactionHistoryActivity)
        AppHarness.idleUntil { AppHarness.texts(history).contains("Rp 35.000") }
        return history
    }

    /** The amounts and types of the rows shown. */
    private fun rows(history: Activity) = AppHarness.texts(history).filter { it in listOf("Redeem", "Top up") || it.startsWith("Rp ") }

    /** Taps the row that shows [text] and returns the detail screen it opens. */
    private fun open(history: Activity, text: String): Activity {
        AppHarness.clickText(history.window.decorView, text)
        val detail = AppHarness.next(history)
        assertTrue(detail is DetailTransactionActivity)
        return detail
    }

    @Test
    fun historyListsTransactionsAndOpensTheirDetail() {
        val main = AppHarness.mainScreen()
        val history = history(main)
        // the seed's three transactions, newest first, with their types and amounts
        assertEquals(listOf("Rp 35.000", "Redeem", "Rp 100.000", "Top up", "Rp 50.000", "Top up"), rows(history))
        // the redeem opens the redeem detail with the stand-in's values
        val redeem = open(history, "Rp 35.000")
        assertEquals(2, redeem.intent.getIntExtra("TRANSACTION_ID", 0))
        AppHarness.idleUntil { AppHarness.texts(redeem).contains("TRX000002") }
        assertTrue(AppHarness.texts(redeem).containsAll(listOf("Rp 35.000", "B-1002", "Redeem successful", "Void transaction")))
        // the top-up opens the top-up detail
        val topUp = open(history, "Rp 100.000")
        AppHarness.idleUntil { AppHarness.texts(topUp).contains("TRX000001") }
        assertTrue(AppHarness.texts(topUp).containsAll(listOf("Rp 100.000", "B-1001")))
        // a top-up of Budi's gift card made from the main screen's "Top up" is then listed first
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA)
        val scan = AppHarness.openMenu(main, "Top up")
        scan.findViewById<View>(R.id.radioButtonCardNumber).performClick()
        scan.findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText!!.setText("6032000100010001")
        scan.findViewById<View>(R.id.buttonSubmit).performClick()
        val made = AppHarness.next(scan)
        AppHarness.idleUntil { made.findViewById<View?>(R.id.editTextTransactionAmount)?.isShown == true }
        TopUpTest.submitAmount(made, "25000")
        AppHarness.idleUntil { made.findViewById<TextView?>(R.id.textViewTransactionId)?.text?.isNotBlank() == true }
        assertEquals(listOf("Rp 25.000", "Top up"), rows(history(main)).take(2))
    }

    @Test
    fun voidTransactionOpensVoidScreen() {
        // a void of the seed redeem, as the stand-in records one
        val redeem = transactions.first { (it["id"] as Number).toInt() == 2 }
        transactions += linkedMapOf("id" to 4, "trxNo" to "TRX000004", "trxType" to "void", "trxAmount" to 35000.0,
            "trxAmountType" to "balance", "trxStatus" to "accepted", "trxTime" to standin.Dates.iso(),
            "cardNo" to redeem["cardNo"], "distributionId" to redeem["distributionId"], "phone" to redeem["phone"],
            "programId" to redeem["programId"], "voidOf" to 2, "metaData" to redeem["metaData"])
        redeem["voidByTransactionId"] = 4
        redeem["trxStatus"] = "voided trx_no:TRX000004"
        val history = history()
        AppHarness.idleUntil { AppHarness.texts(history).contains("Void") }
        val void = open(history, "Void")
        AppHarness.idleUntil { AppHarness.texts(void).contains("TRX000004") }
        assertTrue(AppHarness.texts(void).containsAll(listOf("Rp 35.000", "Void successful")))
    }

    @Test
    fun renewalOpensSubscriptionDetailAndIsVoided() {
        // Siti's subscription renewed a month on, as the stand-in records a renewal
        @Suppress("UNCHECKED_CAST")
        val card = (StandIns.api!!.db["cards"] as List<MutableMap<String, Any?>>).first { it["no"] == "6032000300030003" }
        @Suppress("UNCHECKED_CAST")
        val subscription = card["subscription"] as MutableMap<String, Any?>
        val before = subscription["endAt"] as String
        subscription["endAt"] = standin.Dates.iso(standin.Dates.parse(before)!! + 30L * 86_400_000L)
        transactions += linkedMapOf("id" to 4, "trxNo" to "TRX000004", "trxType" to "subscriptionRenewal", "trxAmount" to 150000.0,
            "trxAmountType" to "cash", "trxStatus" to "accepted", "trxTime" to standin.Dates.iso(), "cardNo" to card["no"],
            "distributionId" to card["no"], "phone" to card["phone"], "programId" to "P-SUBS", "prevEndAt" to before)
        val history = history()
        val detail = open(history, "Rp 150.000")
        AppHarness.idleUntil { AppHarness.texts(detail).contains("TRX000004") }
        assertTrue(AppHarness.texts(detail).containsAll(listOf("Subscription renewal", "Kopi Kita Monthly", "Rp 150.000")))
        // voided with the terminal PIN: the subscription ends where it did before the renewal
        AppHarness.clickText(detail.window.decorView, "Void transaction")
        AppHarness.answerPinSheet("654321")
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && detail.getString(R.string.message_void_success) in AppHarness.texts(it.window!!.decorView) } == true }
        AppHarness.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        AppHarness.idleUntil { detail.isFinishing }
        assertEquals(before, subscription["endAt"])
        assertEquals("void", transactions.last()["trxType"])
    }

    @Test
    fun missingTransactionShowsError() {
        val history = history()
        // the transaction is gone from the server by the time its row is tapped
        transactions.removeIf { (it["id"] as Number).toInt() == 2 }
        val detail = open(history, "Rp 35.000")
        AppHarness.idleUntil { detail.findViewById<View?>(R.id.textViewError)?.visibility == View.VISIBLE }
        assertTrue(AppHarness.texts(detail).contains("Something went wrong. Please try again."))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.progressBar).visibility)
    }
}
