package apptest

import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home dashboard after login. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    @Test
    fun showsOutletAndMenu() {
        val main = AppHarness.mainScreen()
        // the seed outlet's brand, code and place, and the menu that its visual profile allows
        val expected = listOf("Kopi Kita", "OUTLET001", "Kemang, Jakarta Selatan", "Top up", "Redeem", "Settlement", "Transaction history")
        AppHarness.idleUntil { AppHarness.texts(main).containsAll(expected) }
    }
}
