package apptest

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.preferences.PreferenceKey
import com.google.android.material.bottomnavigation.BottomNavigationView
import apptest.AppHarness.framesUntil
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import androidx.recyclerview.widget.RecyclerView
import ordersearch.OrderAdapter
import org.robolectric.RobolectricTestRunner
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import com.eldarel.partner.ui.location.LocationPickerActivity
import com.eldarel.partner.ui.order.OrderActivity
import com.eldarel.partner.ui.order.detail.OrderDetailActivity
import com.eldarel.partner.ui.order.search.SearchDeliveryOrderActivity
import com.eldarel.partner.ui.scan.transaction.ScanBillTransactionActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertNull
import org.koin.core.context.KoinContextHandler as GlobalContext
import java.time.Duration
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** The outlet's online orders ("Online order" on the main menu). */
@RunWith(RobolectricTestRunner::class)
class OnlineOrderTest {
    @Before fun servers() { AppHarness.startServers() }
    /**
     * Besides stopping the servers, this removes the printer IP that newOrderPrintsOnWifiPrinter
     * stores, so it does not carry over into later tests.
     */
    @After fun stop() {
        AppHarness.stop()
        AppHarness.app.preferences.edit().remove(PreferenceKey.PRINTER_IP.name).apply()
    }

    /**
     * The cast lets tests reach the fragment manager and menu items of the board.
     */
    private fun board(): FragmentActivity = AppHarness.openMenu(AppHarness.mainScreen(), "Online order") as FragmentActivity

    @Suppress("UNCHECKED_CAST")
    private fun order(id: Int): Map<String, Any?> = synchronized(StandIns.api!!.db) {
        (StandIns.api!!.db["ootOrders"] as List<Map<String, Any?>>).first { (it["id"] as Number).toInt() == id }
    }

    private fun shows(a: Activity, text: String) = text in AppHarness.texts(a)

    /** Taps the footer button [action], confirms it and waits until the detail screen closes. */
    private fun act(detail: FragmentActivity, action: String, closes: Boolean = true) {
        // clickText is retried every frame until the button with that label exists and has been
        // clicked.
        framesUntil { AppHarness.clickText(detail.window.decorView, action) }
        // lateinit lets the lambda below store the dialog it finds, so the dialog can be used
        // after the wait ends.
        lateinit var dialog: DialogFragment
        // The confirmation is looked up by the tag "confirmationDialog" once the fragment manager
        // has added it.
        framesUntil { (detail.supportFragmentManager.findFragmentByTag("confirmationDialog") as DialogFragment?)?.also { dialog = it } != null }
        dialog.requireView().findViewById<View>(R.id.bPositive).performClick()
        // closes = false is for actions after which the detail stays open, such as requesting a
        // pickup.
        if (closes) framesUntil { detail.isFinishing }
    }

    /**
     * Depth-first search for the first TextView that is shown and whose text equals text exactly;
     * hidden views are skipped, and null comes back when there is no match.
     */
    private fun textView(v: View, text: String): View? =
        if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textView(g.getChildAt(it), text) } }

    /** The board opened for order [id] as a push's deep link oot/{id} opens it (OrderActivity.newInstance), and the detail on top. */
    private fun orderFromLink(id: Int, main: Activity = AppHarness.mainScreen()): FragmentActivity {
        // The board gets the id as a string and starts the detail itself; AppHarness.next returns
        // that started detail.
        val board = Robolectric.buildActivity(OrderActivity::class.java, OrderActivity.newInstance(main, id.toString())).setup().get()
        val detail = AppHarness.next(board) as FragmentActivity
        // The order number is derived from the id: 1002 gives 1002 - 1000 = 2, formatted "%04d" as
        // "OOT/0002". More than three texts means the body has loaded, not just the header.
        framesUntil { shows(detail, "OOT/%04d".format(id - 1000)) && AppHarness.texts(detail).size > 3 }
        return detail
    }

    @Test
    fun boardOpensFromMenuWithItsTabs() {
        val board = board()
        framesUntil { AppHarness.texts(board).containsAll(listOf("Orders", "New", "On process", "On delivery", "Completed", "Cancelled")) }
        // the New tab lists the seed's new orders; a tap on a row opens that order
        framesUntil { AppHarness.texts(board).any { "OOT/0001" in it } }
        // The row text may hold more than the number, so the full text containing "OOT/0001" is
        // found first and then its TextView.
        var row = AppHarness.texts(board).first { "OOT/0001" in it }.let { t -> textView(board.window.decorView, t)!! }
        // The loop climbs until the view is a direct child of the RecyclerView, which is the row
        // that takes the tap.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val detail = AppHarness.next(board)
        assertTrue(detail is OrderDetailActivity)
        framesUntil { shows(detail, "OOT/0001") }
    }

    /** The terminal turned while the board's filter sheet is open: the board comes back without it. */
    @Test
    fun filterSheetClosesWhenBoardIsRecreated() {
        val board = board()
        framesUntil { AppHarness.texts(board).any { "OOT/0001" in it } }
        // The filter menu item opens the sheet, which ShadowDialog then reports as showing.
        shadowOf(board).clickMenuItem(R.id.action_filter)
        framesUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Recreating stands for a configuration change; the sheet must not come back with the
        // board.
        AppHarness.recreate(board)
        // != true also passes when there is no dialog at all.
        framesUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    @Test
    fun newDineInOrderIsProcessedThenCompleted() {
        val main = AppHarness.mainScreen()
        val detail = orderFromLink(1002, main)
        assertTrue(AppHarness.texts(detail).any { "Rizky Pratama" in it })
        act(detail, "Process")
        assertEquals("ON_PROCESS", order(1002)["status"])
        // The detail sets RESULT_OK before it closes after the action.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // a dine-in order in process goes straight to completed
        val again = orderFromLink(1002, main)
        // For this dine-in order the only next action is "Order completed"; there is no delivery
        // step.
        act(again, "Order completed")
        assertEquals("COMPLETED", order(1002)["status"])
    }

    @Test
    fun newOrderDeclinedAfterConfirmation() {
        val detail = orderFromLink(1001)
        act(detail, "Cancel")
        assertEquals("DECLINED", order(1001)["status"])
    }

    @Test
    fun instantDeliveryInProcessAsksForPickup() {
        // 1001 is delivered by an instant courier: once in process, the next step is a pickup request
        val main = AppHarness.mainScreen()
        act(orderFromLink(1001, main), "Process")
        val again = orderFromLink(1001, main)
        // closes = false because the screen stays open while it waits for a driver.
        act(again, "Request pickup", closes = false)
        // The status change arrives through a request, so the test waits for it instead of
        // asserting at once.
        framesUntil { order(1001)["status"] == "ON_DELIVERY" }
        // while it waits for its driver the screen still shows the order
        framesUntil { AppHarness.texts(again).containsAll(listOf("On delivery", "Caffe Latte")) }
    }

    @Test
    fun newOrderPrintsOnWifiPrinter() {
        // Pointing the printer IP at the harness host makes printing go to StandIns.printer.
        AppHarness.app.preferences.edit().putString(PreferenceKey.PRINTER_IP.name, AppHarness.host).apply()
        val detail = orderFromLink(1001)
        detail.findViewById<View>(R.id.bPrint).performClick()
        framesUntil { StandIns.printer!!.text().let { "OOT/0001" in it && "Caffe Latte" in it } }
    }

    @Test
    fun menuItemSwitchedOffStaysOff() {
        val board = board()
        // Setting selectedItemId switches the board to the stock tab.
        board.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.mStock
        framesUntil { shows(board, "Americano") }
        (textView(board.window.decorView, "Americano")!!.parent as View).findViewById<Switch>(R.id.swMenu).performClick()
        @Suppress("UNCHECKED_CAST")
        fun active() = synchronized(StandIns.api!!.db) {
            (StandIns.api!!.db["outletMenus"] as List<Map<String, Any?>>).first { (it["menuId"] as Number).toInt() == 101 }["isActive"]
        }
        // Turning the switch off must reach the server as isActive = false.
        framesUntil { active() == false }
    }

    @Test
    fun outletClosedInSettings() {
        val board = board()
        board.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.mSetting
        framesUntil { shows(board, "Kopi Kita Kemang") }
        val sw = board.findViewById<Switch>(R.id.swStore)
        // The seed outlet starts as operating, so the switch begins checked.
        assertTrue(sw.isChecked)
        sw.performClick()
        // The switch must update isOperatingNow on the server before the UI state is checked.
        framesUntil { synchronized(StandIns.api!!.db) { (StandIns.api!!.db["outlet"] as Map<*, *>)["isOperatingNow"] } == false }
        assertFalse(board.findViewById<Switch>(R.id.swStore).isChecked)
    }

    @Test
    fun refusedOutletUpdateIsSaid() {
        val board = board()
        board.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.mSetting
        framesUntil { shows(board, "Kopi Kita Kemang") }
        // With the outlet removed from the db, the update request is refused, and the dialog shows
        // "Outlet not found".
        synchronized(StandIns.api!!.db) { StandIns.api!!.db.remove("outlet") }
        board.findViewById<Switch>(R.id.swStore).performClick()
        framesUntil { ShadowDialog.getLatestDialog()?.let { "Outlet not found" in AppHarness.texts(it.window!!.decorView) } == true }
    }

    // ---- screens that nothing in the app opens (jobs 37, 40, 41), started by their own intents ----

    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(AppHarness.app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun searchFindsDeliveryOrderByNumber() {
        AppHarness.mainScreen()
        val search = start(SearchDeliveryOrderActivity::class.java)
        val field = search.findViewById<TextInputLayout>(R.id.textInputSearch).editText!!
        val list = search.findViewById<RecyclerView>(R.id.recyclerViewOrder)
        // the ongoing orders come first (a later arrival would take the list back from the results)
        framesUntil { list.adapter !is OrderAdapter && list.adapter!!.itemCount > 0 }
        // several matches are listed
        field.setText("OOT/000")
        // Moves the main looper clock forward 500 ms, so that work posted with a delay after the
        // text change runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The query "OOT/000" matches five orders, and the list switches to an OrderAdapter
        // showing them.
        framesUntil { list.adapter is OrderAdapter && list.adapter!!.itemCount == 5 && shows(search, "Rizky Pratama") }
        // Several matches only list the results; no detail screen is started.
        assertNull(shadowOf(search).peekNextStartedActivity())
        // a single match opens its detail at once
        field.setText("OOT/0004")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A query with exactly one match starts that order's detail.
        val detail = AppHarness.next(search)
        assertTrue(detail is OrderDetailActivity)
        framesUntil { shows(detail, "OOT/0004") }
    }

    @Test
    fun locationPickerReturnsAfterPlaceFound() {
        AppHarness.mainScreen()
        val picker = start(LocationPickerActivity::class.java)
        val next = picker.findViewById<View>(R.id.bContinue)
        // Continue stays disabled until a place has been found.
        assertFalse(next.isEnabled)
        val place = Address(Locale.US).apply { featureName = "Kemang Raya"; setAddressLine(0, "Jl. Kemang Raya 10"); setAddressLine(1, "Jakarta Selatan") }
        // The Geocoder comes from Koin; its shadow now answers every location lookup with this one
        // address.
        shadowOf(GlobalContext.get().get<Geocoder>()).setFromLocation(listOf(place))
        // where the map would report that it stopped moving over a place
        picker.viewModel.pickLocation(LatLng(-6.2607, 106.8136))
        // The place's featureName is shown as its title.
        framesUntil { shows(picker, "Kemang Raya") }
        // The address lines are joined with ", " on the screen.
        assertTrue(shows(picker, "Jl. Kemang Raya 10, Jakarta Selatan"))
        next.performClick()
        // Continue returns RESULT_OK and closes the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun billScannerOpensCameraAndCloses() {
        // The camera permission is granted before the scanner starts, so its scan fragment can be
        // added.
        shadowOf(AppHarness.app).grantPermissions(android.Manifest.permission.CAMERA)
        AppHarness.mainScreen()
        val scan = start(ScanBillTransactionActivity::class.java)
        // scanFragment must already be added once setup() returns.
        assertTrue(scan.scanFragment.isAdded)
        scan.findViewById<View>(R.id.buttonClose).performClick()
        assertTrue(scan.isFinishing)
    }
}
