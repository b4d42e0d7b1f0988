package apptest

import android.app.Activity
import android.view.View
import com.eldarel.partner.ui.history.TransactionHistoryActivity
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** Jobs 21-22: the transaction history from the bottom menu, and a transaction's detail by its type. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    @Suppress("UNCHECKED_CAST")
    private val transactions get() = StandIns.api!!.db["transactions"] as MutableList<MutableMap<String, Any?>>

    /** The history screen from the main screen's bottom menu, once its list has loaded. */
    private fun history(): Activity {
        val history = AppHarness.openMenu(AppHarness.mainScreen(), "Transaction history")
        assertTrue(history is TransactionHistoryActivity)
        AppHarness.idleUntil { AppHarness.texts(history).contains("Rp 35.000") }
        return history
    }

    /** Taps the row that shows [text] and returns the detail screen it opens. */
    private fun open(history: Activity, text: String): Activity {
        AppHarness.clickText(history.window.decorView, text)
        val detail = AppHarness.next(history)
        assertTrue(detail is DetailTransactionActivity)
        return detail
    }

    @Test
    fun historyListsTransactionsAndOpensTheirDetail() {
        val history = history()
        // the seed's three transactions, newest first, with their types and amounts
        val rows = AppHarness.texts(history).filter { it in listOf("Redeem", "Top up") || it.startsWith("Rp ") }
        assertEquals(listOf("Rp 35.000", "Redeem", "Rp 100.000", "Top up", "Rp 50.000", "Top up"), rows)
        // the redeem opens the redeem detail with the stand-in's values
        val redeem = open(history, "Rp 35.000")
        assertEquals(2, redeem.intent.getIntExtra("TRANSACTION_ID", 0))
        AppHarness.idleUntil { AppHarness.texts(redeem).contains("TRX000002") }
        assertTrue(AppHarness.texts(redeem).containsAll(listOf("Rp 35.000", "B-1002", "Redeem successful", "Void transaction")))
        // the top-up opens the top-up detail
        val topUp = open(history, "Rp 100.000")
        AppHarness.idleUntil { AppHarness.texts(topUp).contains("TRX000001") }
        assertTrue(AppHarness.texts(topUp).containsAll(listOf("Rp 100.000", "B-1001")))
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
