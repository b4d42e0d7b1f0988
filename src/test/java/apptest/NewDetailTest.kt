package apptest

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import apptest.AppHarness.idleUntil
import apptest.AppHarness.texts
import com.eldarel.partner.ui.history.detailnew.ActivationDetailTransactionFragment
import com.eldarel.partner.ui.history.detailnew.GeneralDetailTransactionFragment
import com.eldarel.partner.ui.history.detailnew.NewDetailTransactionActivity
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

/** The newer transaction detail, started by its own intent (nothing in the app opens it). */
@RunWith(RobolectricTestRunner::class)
class NewDetailTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    /**
     * A getter rather than a stored value, so each use reads the db's current list, including
     * entries added during the test.
     */
    @Suppress("UNCHECKED_CAST")
    private val transactions get() = StandIns.api!!.db["transactions"] as MutableList<MutableMap<String, Any?>>

    /** The detail screen for transaction [id], started as its createIntent says, once the terminal is logged in. */
    private fun open(id: Int, footerVisible: Boolean): Activity {
        // mainScreen logs the terminal in, and its activity serves as the Context for
        // createIntent.
        val main = AppHarness.mainScreen()
        val intent = NewDetailTransactionActivity.createIntent(main, id, footerVisible)
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(NewDetailTransactionActivity::class.java, intent).setup().get()
    }

    /** The screen that the nav host shows now. */
    private fun shown(activity: Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_transaction)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Uses Locale.getDefault() so the expected text matches the screen's formatting under the same
     * locale; hh is a 12-hour clock, and aa adds the AM/PM marker.
     */
    private fun time(trx: Map<String, Any?>) =
        SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(Date(standin.Dates.parse(trx["trxTime"] as String)!!))

    @Test
    fun topUpShowsGeneralDetailAndFinishes() {
        val trx = transactions.first { (it["id"] as Number).toInt() == 1 }
        val detail = open(1, true)
        // The detail loads its data after the screen opens, so the test waits for the transaction
        // number before checking anything else.
        idleUntil { texts(detail).contains(trx["trxNo"]) }
        assertTrue(shown(detail) is GeneralDetailTransactionFragment)
        // the stand-in's number, time, amount and card (all but its last four digits hidden)
        assertTrue(texts(detail).containsAll(listOf("TRX000001", time(trx), "100.000", "************0001")))
        // then its item (category, name, price, quantity, SKU) and its total
        idleUntil { texts(detail).contains("TOPUP") }
        // indexOfSubList needs these texts to be next to each other and in this order. That checks
        // the item row's layout and the total after it, not just that each text is present
        // somewhere.
        assertTrue(Collections.indexOfSubList(texts(detail),
            listOf("Giftcard", "Top up", "Rp 100.000", "1", "TOPUP", "Transaction total", "Rp 100.000")) >= 0)
        // The footer is visible because open was called with footerVisible = true.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.footerArea).visibility)
        detail.findViewById<View>(R.id.buttonFinish).performClick()
        assertTrue(detail.isFinishing)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun activationOpensActivationDetailWithoutFooter() {
        // an activation of the seed's inactive card, as the stand-in records one
        val trx = linkedMapOf<String, Any?>("id" to 4, "trxNo" to "TRX000004", "trxType" to "activation", "trxAmount" to 100000.0,
            "trxAmountType" to "balance", "trxStatus" to "accepted", "trxTime" to standin.Dates.iso(),
            "cardNo" to "6032000400040004", "distributionId" to "6032000400040004", "balanceDelta" to 100000.0)
        // The transaction is added before open, so the screen's fetch of id 4 finds it; 4 is the
        // next id after the seed's three transactions.
        transactions += trx
        (StandIns.api!!.db["cards"] as List<MutableMap<String, Any?>>).first { it["distributionId"] == "6032000400040004" }
            .apply { put("status", "activated"); put("no", "6032000400040004"); put("balance", 100000.0) }
        // Passing footerVisible = false is what the GONE footer assertion below checks.
        val detail = open(4, false)
        idleUntil { texts(detail).contains("TRX000004") }
        assertTrue(shown(detail) is ActivationDetailTransactionFragment)
        assertTrue(texts(detail).containsAll(listOf(time(trx), "100.000", "************0004")))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.footerArea).visibility)
    }

    @Test
    fun missingTransactionShowsError() {
        // Id 99 is not in the seed data, so the fetch fails and the error view is shown.
        val detail = open(99, true)
        idleUntil { detail.findViewById<View?>(R.id.textViewError)?.visibility == View.VISIBLE }
        assertTrue(texts(detail).contains("Something went wrong. Please try again."))
    }
}
