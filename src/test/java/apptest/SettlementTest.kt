package apptest

import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import app.preferences.PreferenceKey
import com.eldarel.partner.ui.settlement.SettlementActivity
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** The end-of-day settlement with its printout, and the settlement history with its reprint. */
@RunWith(RobolectricTestRunner::class)
class SettlementTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { noPrinter(); AppHarness.stop() }

    @Suppress("UNCHECKED_CAST")
    private fun table(name: String) = StandIns.api!!.db[name] as List<Map<String, Any?>>

    /** Points the app at the printer stand-in, as the Wi-Fi printer setup saves it. */
    private fun wifiPrinter() = AppHarness.app.preferences.edit(commit = true) { putString(PreferenceKey.PRINTER_IP.name, AppHarness.host) }

    private fun noPrinter() = AppHarness.app.preferences.edit(commit = true) { remove(PreferenceKey.PRINTER_IP.name) }

    /** The settlement screen from the main menu, once its preview has loaded. */
    private fun settlement(): SettlementActivity {
        val s = AppHarness.openMenu(AppHarness.mainScreen(), "Settlement") as SettlementActivity
        AppHarness.idleUntil { AppHarness.texts(s).contains("Rp 135.000") }
        return s
    }

    /** Taps Process and confirms the dialog. */
    private fun process(s: SettlementActivity) {
        AppHarness.clickText(s.window.decorView, "Process")
        AppHarness.idleUntil { (s.supportFragmentManager.findFragmentByTag("confirmation_settlement") as DialogFragment?)?.view != null }
        val dialog = s.supportFragmentManager.findFragmentByTag("confirmation_settlement") as DialogFragment
        assertTrue(AppHarness.texts(dialog.requireView()).contains("201.000"))
        dialog.requireView().findViewById<View>(R.id.buttonProceed).performClick()
        AppHarness.idleUntil { table("settlements").size == 2 }
    }

    @Test
    fun processSettlementPrintsSummary() {
        wifiPrinter()
        val s = settlement()
        // the seed's unsettled top-up and redeem under their balance, and the completed dine-in order
        assertTrue(AppHarness.texts(s).containsAll(listOf("Top up", "Rp 100.000", "Redeem", "Rp 35.000", "BALANCE", "ORDER", "Rp 66.000")))
        process(s)
        // the new batch with the balance and order totals (the order lines come after the balance total)
        AppHarness.idleUntil { "Rp 135.000" in StandIns.printer!!.text() && "Dine in" in StandIns.printer!!.text() }
        val printed = StandIns.printer!!.text()
        assertTrue(printed, "#" + table("settlements").last()["number"] in printed)
        assertTrue(printed, printed.contains(Regex("Redeem \\(1\\) +Rp 35.000")) && printed.contains(Regex("Dine in \\(1\\) +Rp 66.000")))
        // everything is settled under the new settlement, and the screen has nothing left to process
        assertTrue(table("transactions").all { it["settlementId"] != null })
        AppHarness.idleUntil { !s.findViewById<View>(R.id.bProcess).isEnabled }
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.layoutNoContent).visibility)
    }

    @Test
    fun processWithoutPrinterSaysSo() {
        noPrinter()
        val s = settlement()
        process(s)
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "No printer is set up." }
        assertFalse(StandIns.printer!!.text().contains("135.000"))
    }

    @Test
    fun historyShowsSettlementAndReprints() {
        wifiPrinter()
        val s = settlement()
        AppHarness.clickText(s.window.decorView, "History")
        AppHarness.idleUntil { AppHarness.texts(s).contains("#1") }
        assertTrue(AppHarness.texts(s).containsAll(listOf("No settlement yet today.", "Rp 50.000")))
        AppHarness.clickText(s.window.decorView, "#1")
        AppHarness.idleUntil { AppHarness.texts(s).any { it.startsWith("STL0000000001") } && AppHarness.texts(s).contains("Rp 50.000") }
        AppHarness.clickText(s.window.decorView, "Print summary")
        AppHarness.idleUntil { StandIns.printer!!.text().let { "#STL0000000001" in it && it.contains(Regex("Top up \\(1\\) +Rp 50.000")) } }
        // and its detail, the audit of its transactions
        val before = StandIns.printer!!.text().length
        AppHarness.clickText(s.window.decorView, "Print detail")
        AppHarness.idleUntil { StandIns.printer!!.text().substring(before).let { "AUDIT REPORT" in it && "TRX000003" in it && "B-0990" in it } }
    }
}
