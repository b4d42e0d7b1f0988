package apptest

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import apptest.AppHarness.clickText
import apptest.AppHarness.idleUntil
import apptest.AppHarness.texts
import app.preferences.PreferenceKey
import com.eldarel.partner.ui.franchise.detail.NewDetailFranchiseOrderActivity
import com.eldarel.partner.ui.franchise.search.SearchFranchiseOrderActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.R as MR
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Virtual-franchise orders (board, processing, history, search, stock, store settings). */
@RunWith(RobolectricTestRunner::class)
class FranchiseTest {
    // each test's own Application for the AndroidViewModels (the printer's)
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    private fun board(main: Activity = AppHarness.mainScreen()): Activity = AppHarness.openMenu(main, "Virtual franchise")

    /** Taps the board's status tab at [index] (0 new, 1 on process, 2 on delivery, 3 completed, 4 cancelled). */
    private fun tab(board: Activity, index: Int) {
        board.findViewById<TabLayout>(R.id.statusTabLayout).getTabAt(index)!!.view.performClick()
    }

    private fun see(a: Activity, text: String) = idleUntil { text in texts(a) }

    private fun tap(a: Activity, text: String) = idleUntil { clickText(a.window.decorView, text) }

    /** The dialog or sheet now showing. */
    private fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** Taps [text] until a dialog or sheet shows (the tap does nothing until the screen's data is loaded). */
    private fun tapForDialog(a: Activity, text: String) {
        idleUntil { dialog() == null && text in texts(a) } // no loader in front
        idleUntil { dialog() != null || run { clickText(a.window.decorView, text); false } }
    }

    private fun inDialog(text: String) = idleUntil { dialog()?.let { clickText(it, text) } == true }

    /** Opens the order [number] from the list shown; the detail screen once the order is loaded. */
    private fun open(list: Activity, number: String): Activity {
        // a list may be redrawn as results arrive: tap until the order screen is started
        idleUntil { shadowOf(list).peekNextStartedActivity() != null || run { clickText(list.window.decorView, number); false } }
        val detail = AppHarness.next(list)
        idleUntil { detail.findViewById<View?>(R.id.tvStatus)?.isShown == true }
        return detail
    }

    @Suppress("UNCHECKED_CAST")
    private fun store(key: String, match: (Map<String, Any?>) -> Boolean): MutableMap<String, Any?> = synchronized(StandIns.api!!.db) {
        (StandIns.api!!.db[key] as List<MutableMap<String, Any?>>).first(match)
    }

    private fun order(number: String) = store("franchiseOrders") { it["orderNumber"] == number }

    @Suppress("UNCHECKED_CAST")
    private fun awb(number: String) = ((order(number)["OrderItems"] as List<Map<String, Any?>>)[0]["AwbOrder"] as Map<String, Any?>)["Awb"] as Map<String, Any?>

    /** The board lists each order under its status tab; a tap opens the order. */
    @Test
    fun boardListsOrdersByStatusAndOpensOne() {
        val board = board()
        see(board, "FO-0001")
        assertFalse("FO-0003" in texts(board))
        tab(board, 1); see(board, "FO-0002")
        tab(board, 3); see(board, "FO-0003")
        tab(board, 4); see(board, "FO-0004")
        tab(board, 0)
        val detail = open(board, "FO-0001")
        assertEquals(NewDetailFranchiseOrderActivity::class.java, detail.javaClass)
        assertEquals("FO-0001", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("New", detail.findViewById<TextView>(R.id.tvStatus).text.toString())
    }

    /** A new order is confirmed, handed to a courier with its tracking number, then completed. */
    @Test
    fun newOrderIsConfirmedShippedAndCompleted() {
        val main = AppHarness.mainScreen()
        val detail = open(board(main), "FO-0001")
        tapForDialog(detail, "Proceed"); inDialog("Yes")
        idleUntil { order("FO-0001")["status"] == "on process" }
        // the refreshed order no longer offers the new order's actions
        see(detail, "Choose courier"); assertFalse("Decline" in texts(detail))
        // the refreshed order offers the courier choice: JNE with a tracking number
        tapForDialog(detail, "Choose courier")
        inDialog("PT Tiki Jalur Nugraha Ekakurir")
        idleUntil { dialog()?.findViewById<TextInputLayout>(R.id.textInputDeliveryNumber)?.isShown == true }
        dialog()!!.findViewById<TextInputLayout>(R.id.textInputDeliveryNumber).editText!!.setText("JNE000111")
        inDialog("Update delivery")
        idleUntil { detail.isFinishing }
        assertEquals("on courier", order("FO-0001")["status"])
        assertEquals("JNE000111", awb("FO-0001")["trackingNumber"])
        assertEquals(1, (awb("FO-0001")["ShippingCompanyId"] as Number).toInt())

        // back on the board it is on delivery; there it is completed
        val board = board(main)
        tab(board, 2)
        val shipped = open(board, "FO-0001")
        see(shipped, "JNE000111")
        tapForDialog(shipped, "Complete order"); inDialog("Yes")
        idleUntil { order("FO-0001")["status"] == "completed" }
        idleUntil { shipped.findViewById<TextView>(R.id.tvStatus).text.toString() == "Completed" }
        val after = board(main)
        tab(after, 3); see(after, "FO-0001")
    }

    /** A new order declined with a reason goes to the cancelled tab, the reason kept. */
    @Test
    fun newOrderIsDeclinedWithAReason() {
        val main = AppHarness.mainScreen()
        val detail = open(board(main), "FO-0001")
        tap(detail, "Decline")
        inDialog("Store closed")
        inDialog("Cancel order")
        idleUntil { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals("canceled", order("FO-0001")["status"])
        assertEquals("Store closed", order("FO-0001")["notes"])
        val after = board(main)
        tab(after, 4); see(after, "FO-0001")
    }

    /** Rule: a decline with no reason picked sends the first reason, the one the sheet starts with. */
    @Test
    fun declineWithNoReasonPickedSendsTheFirst() {
        val detail = open(board(), "FO-0001")
        tap(detail, "Decline")
        inDialog("Cancel order")
        idleUntil { detail.isFinishing }
        assertEquals("Out of stock", order("FO-0001")["notes"])
    }

    /** Instant courier: a pickup request gets a driver, whom the order then shows. */
    @Test
    fun instantOrderGetsADriverOnPickupRequest() {
        val main = AppHarness.mainScreen()
        val board = board(main)
        tab(board, 1)
        val detail = open(board, "FO-0002")
        tapForDialog(detail, "Request pickup"); inDialog("Yes")
        idleUntil { detail.isFinishing }
        assertEquals("on courier", order("FO-0002")["status"])
        val after = board(main)
        tab(after, 2)
        val shipped = open(after, "FO-0002")
        idleUntil { texts(shipped).any { "Agus Kurniawan" in it } }
    }

    /** Rule: a courier update that the server refuses (the order was cancelled meanwhile) is shown, the screen stays. */
    @Test
    fun refusedCourierUpdateIsReported() {
        synchronized(StandIns.api!!.db) { order("FO-0001")["status"] = "on process" }
        val board = board()
        tab(board, 1)
        val detail = open(board, "FO-0001")
        tapForDialog(detail, "Choose courier")
        synchronized(StandIns.api!!.db) { order("FO-0001")["status"] = "canceled" }
        inDialog("PT SiCepat Ekspres Indonesia")
        idleUntil { dialog()?.findViewById<TextInputLayout>(R.id.textInputDeliveryNumber)?.isShown == true }
        dialog()!!.findViewById<TextInputLayout>(R.id.textInputDeliveryNumber).editText!!.setText("SC1")
        inDialog("Update delivery")
        idleUntil { dialog()?.let { "Order is canceled" in texts(it) } == true }
        assertFalse(detail.isFinishing)
        assertEquals("canceled", order("FO-0001")["status"])
    }

    /** Rule: a confirmation that the server refuses (the order was cancelled meanwhile) is shown. */
    @Test
    fun refusedConfirmationIsReported() {
        val detail = open(board(), "FO-0001")
        tapForDialog(detail, "Proceed")
        synchronized(StandIns.api!!.db) { order("FO-0001")["status"] = "canceled" }
        inDialog("Yes")
        idleUntil { dialog()?.let { "Order FO-0001 is canceled" in texts(it) } == true }
    }

    /** The history tab lists the orders of the last month by default, then those of a chosen range. */
    @Test
    fun historyListsTheLastMonth() {
        val franchise = board()
        franchise.findViewById<View>(R.id.mHistory).performClick()
        see(franchise, "FO-0003")
        assertTrue(texts(franchise).containsAll(listOf("FO-0001", "FO-0002", "Order history")))
        // FO-0004 is 40 days old
        assertFalse("FO-0004" in texts(franchise))
        val today = java.text.SimpleDateFormat("dd MMMM yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        assertTrue(franchise.findViewById<TextView>(R.id.textViewDateRange).text.endsWith(" - $today"))

        // 10 to 2 days ago, typed in the picker's text mode (its short date, days in UTC as the picker and the
        // stand-in take them): FO-0003 (6 days old) is listed, FO-0001 of the day after not
        franchise.findViewById<View>(R.id.buttonChange).performClick()
        idleUntil { dialog()?.findViewById<View>(MR.id.mtrl_picker_header_toggle) != null }
        dialog()!!.findViewById<View>(MR.id.mtrl_picker_header_toggle).performClick()
        val day = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        fun type(id: Int, daysAgo: Int) = idleUntil {
            dialog()?.findViewById<TextInputLayout>(id)?.editText?.setText(day.format(java.util.Date(System.currentTimeMillis() - daysAgo * 86_400_000L))) != null
        }
        type(MR.id.mtrl_picker_text_input_range_start, 10)
        type(MR.id.mtrl_picker_text_input_range_end, 2)
        dialog()!!.findViewById<View>(MR.id.confirm_button).performClick()
        idleUntil { texts(franchise).let { "FO-0003" in it && "FO-0001" !in it } }
    }

    /** The history's range picker comes back when the system restores the screen from the state it kept. */
    @Test
    fun historyPickerComesBackAfterRestore() {
        val franchise = board()
        franchise.findViewById<View>(R.id.mHistory).performClick()
        see(franchise, "FO-0003")
        franchise.findViewById<View>(R.id.buttonChange).performClick()
        idleUntil { dialog()?.findViewById<View>(MR.id.mtrl_picker_header_toggle) != null }
        // as for a stopped process: the saved state is written to a parcel and read back
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(franchise, it) }
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        val restored = Robolectric.buildActivity(franchise.javaClass, franchise.intent).setup(parcel.readBundle(javaClass.classLoader)).get()
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity === restored }
            ?.window?.decorView?.findViewById<View>(MR.id.mtrl_picker_header_toggle) != null }
    }

    /** Search by order number and by ordering outlet; a result opens the order. */
    @Test
    fun searchFindsOrdersByNumberAndOutlet() {
        val board = board()
        tap(board, "Search")
        val search = AppHarness.next(board)
        assertEquals(SearchFranchiseOrderActivity::class.java, search.javaClass)
        fun query(q: String) = search.findViewById<TextInputLayout>(R.id.textInputSearch).editText!!.run {
            setText(q); onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        query("FO-0003")
        see(search, "FO-0003")
        assertFalse("FO-0001" in texts(search))
        query("Bintaro")
        idleUntil { texts(search).containsAll(listOf("FO-0001", "FO-0004")) && "FO-0003" !in texts(search) }
        query("FO-9999")
        see(search, "Order not found.")
        query("FO-0001")
        val detail = open(search, "FO-0001")
        assertEquals("FO-0001", detail.intent.getStringExtra(NewDetailFranchiseOrderActivity.EXTRA_ORDER_ID))
    }

    /** A search that can't reach the server ends its loading and shows no result. */
    @Test
    fun searchWithoutConnectionEndsLoading() {
        val board = board()
        tap(board, "Search")
        val search = AppHarness.next(board)
        StandIns.api!!.stop()
        search.findViewById<TextInputLayout>(R.id.textInputSearch).editText!!.run {
            setText("FO-0003"); onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        idleUntil { "Order not found." in texts(search) && !search.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
    }

    /** The list row (a child of a RecyclerView) that shows [text]. */
    private fun row(root: View, text: String): View {
        var v: View = AppHarness.run {
            fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Suppress("UNCHECKED_CAST")
    private fun item(id: Int) = store("items") { (it["id"] as Number).toInt() == id }

    /** An item switched off and a variant switched on for the store are kept by the server. */
    @Test
    fun stockSwitchesItemAndVariantForTheStore() {
        val franchise = board()
        franchise.findViewById<View>(R.id.mStock).performClick()
        see(franchise, "Arabica Beans")
        val beans = row(franchise.window.decorView, "Arabica Beans")
        assertTrue(beans.findViewById<Switch>(R.id.swMenu).isChecked)
        beans.findViewById<Switch>(R.id.swMenu).performClick()
        @Suppress("UNCHECKED_CAST")
        fun availability() = synchronized(StandIns.api!!.db) { item(1)["ItemStoreAvailability"] as Map<String, List<Any?>> }
        idleUntil { "21" in availability()["disabledStoreIds"]!! }
        assertFalse("21" in availability()["enabledStoreIds"]!!)
        // the 500 g variant, off for the store, is switched on
        tap(franchise, "Expand")
        see(franchise, "500 g")
        val variant = row(franchise.window.decorView, "500 g").findViewById<Switch>(R.id.swMenuVariant)
        assertFalse(variant.isChecked)
        variant.performClick()
        @Suppress("UNCHECKED_CAST")
        idleUntil { synchronized(StandIns.api!!.db) { ((item(1)["Variants"] as List<Map<String, Any?>>)[1]["disabledStoreIds"] as List<*>).isEmpty() } }
    }

    /** The store switched closed in the settings tab reads closed at the server and on screen. */
    @Test
    fun settingsSwitchClosesTheStore() {
        val franchise = board()
        franchise.findViewById<View>(R.id.mSetting).performClick()
        idleUntil { franchise.findViewById<Switch?>(R.id.swStore)?.isChecked == true }
        franchise.findViewById<Switch>(R.id.swStore).performClick()
        @Suppress("UNCHECKED_CAST")
        idleUntil { synchronized(StandIns.api!!.db) { ((StandIns.api!!.db["partnerInfo"] as Map<String, Any?>)["Store"] as Map<String, Any?>)["active"] == false } }
        assertFalse(franchise.findViewById<Switch>(R.id.swStore).isChecked)
    }

    /** Hours: a day's hours edited in the sheet are kept by the server; an end before the start is refused. */
    @Test
    fun settingsHoursEditedInTheSheet() {
        val franchise = board()
        franchise.findViewById<View>(R.id.mSetting).performClick()
        // day 0 is the one open 09:00 - 21:00
        tapForDialog(franchise, "09:00 - 21:00")
        idleUntil { dialog()?.findViewById<android.widget.TimePicker?>(R.id.tpEnd)?.hour == 21 }
        val sheet = dialog()!!
        sheet.findViewById<android.widget.TimePicker>(R.id.tpEnd).hour = 8
        clickText(sheet, "Save")
        idleUntil { dialog()?.let { it !== sheet && "Save" !in texts(it) } == true }
        @Suppress("UNCHECKED_CAST")
        fun day0() = synchronized(StandIns.api!!.db) { (((StandIns.api!!.db["partnerInfo"] as Map<String, Any?>)["Store"] as Map<String, Any?>)["operationHours"] as List<Map<String, Any?>>)[0] }
        assertEquals("21:00", day0()["end"])
        ShadowDialog.getLatestDialog().dismiss()
        sheet.findViewById<android.widget.TimePicker>(R.id.tpEnd).hour = 20
        clickText(sheet, "Save")
        idleUntil { day0()["end"] == "20:00" }
        assertEquals("09:00", day0()["start"])
        see(franchise, "09:00 - 20:00")
    }

    /** Hours: the device turned while the hours sheet is open recreates the screen without a crash. */
    @Test
    fun hoursSheetOpenWhenTheDeviceTurns() {
        val franchise = board()
        franchise.findViewById<View>(R.id.mSetting).performClick()
        tapForDialog(franchise, "09:00 - 21:00")
        franchise.recreate()
        idleUntil { franchise.isDestroyed && dialog() == null }
    }

    /** The order's ticket goes to the Wi-Fi printer set up at the stand-in. */
    @Test
    fun orderTicketIsPrinted() {
        val detail = open(board(), "FO-0001")
        idleUntil { detail.findViewById<View>(R.id.bPrint).isShown }
        // the Wi-Fi printer as the printer setup saves it
        AppHarness.app.preferences.edit().putString(PreferenceKey.PRINTER_IP.name, AppHarness.host).commit()
        detail.findViewById<View>(R.id.bPrint).performClick()
        idleUntil { String(StandIns.printed, Charsets.ISO_8859_1).let { "FO-0001" in it && "Arabica Beans" in it } }
        idleUntil { ShadowToast.getTextOfLatestToast() == "Receipt printed" }
    }
}
