package apptest

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import apptest.AppHarness.framesUntil
import com.eldarel.partner.ui.order.menu.VariantSettingsActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** Menu variant option availability (VariantSettingsActivity, which nothing in the app opens). */
@RunWith(RobolectricTestRunner::class)
class VariantSettingsTest {
    /**
     * Servers start before each test and stop after it, so screen() has them to load from.
     */
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    /** The screen as its own code starts it (a plain intent), with the variants listed. */
    private fun screen(): VariantSettingsActivity {
        val main = AppHarness.mainScreen()
        val screen = Robolectric.buildActivity(VariantSettingsActivity::class.java,
            Intent(main, VariantSettingsActivity::class.java)).setup().get()
        // Waits until every listed label is shown, so the switches exist before a test looks them
        // up.
        framesUntil { AppHarness.texts(screen).containsAll(listOf("Size", "Regular", "Large", "Milk", "Oat milk", "Almond milk")) }
        return screen
    }

    /**
     * Depth-first search by label that returns null when nothing matches, so !! fails at once
     * while ?. inside framesUntil keeps waiting.
     */
    private fun switch(v: View, text: String): Switch? =
        if (v is Switch && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switch(g.getChildAt(it), text) } }

    @Suppress("UNCHECKED_CAST")
    private fun options(): MutableList<MutableMap<String, Any?>> = synchronized(StandIns.api!!.db) {
        (StandIns.api!!.db["menuVariants"] as List<Map<String, Any?>>).flatMap { it["variantOptions"] as List<MutableMap<String, Any?>> }.toMutableList()
    }

    /**
     * first throws if no option has the id; Number.toInt lets Int, Long or Double ids match.
     */
    private fun available(id: Int) = synchronized(StandIns.api!!.db) { options().first { (it["id"] as Number).toInt() == id }["isAvailable"] }

    @Test
    fun listsVariantsAndTogglesOptionAvailability() {
        val screen = screen()
        assertTrue("Variant settings" in AppHarness.texts(screen))
        assertFalse(switch(screen.window.decorView, "Almond milk")!!.isChecked)

        switch(screen.window.decorView, "Large")!!.performClick()
        framesUntil { available(12) == false }
        switch(screen.window.decorView, "Almond milk")!!.performClick()
        framesUntil { available(22) == true }
        framesUntil { switch(screen.window.decorView, "Large")?.isChecked == false && switch(screen.window.decorView, "Almond milk")?.isChecked == true }
        // Option 11 was not clicked, so its flag must still be true.
        assertTrue(available(11) == true)
    }

    @Test
    fun refusedToggleSwitchesBackAndShowsTheServerMessage() {
        val screen = screen()
        // the option is gone on the server by the time the cashier toggles it
        synchronized(StandIns.api!!.db) {
            @Suppress("UNCHECKED_CAST")
            val milk = (StandIns.api!!.db["menuVariants"] as List<MutableMap<String, Any?>>).first { it["name"] == "Milk" }
            // Drops option 21 from Milk's list, so the server answers the click with its not-found
            // message.
            milk["variantOptions"] = (milk["variantOptions"] as List<Map<String, Any?>>).filter { (it["id"] as Number).toInt() != 21 }
        }
        switch(screen.window.decorView, "Oat milk")!!.performClick()
        framesUntil { ShadowDialog.getLatestDialog()?.let { "Variant option 21 not found" in AppHarness.texts(it.window!!.decorView) } == true }
        // After the refusal the switch must show as on again.
        framesUntil { switch(screen.window.decorView, "Oat milk")?.isChecked == true }
    }
}
