package apptest

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.preferences.PreferenceKey
import app.res.ids.ViewIds
import app.ui.common.UpdateAppDialog
import com.eldarel.partner.datasource.local.CacheDatabase
import com.eldarel.partner.ui.auth.AuthActivity
import com.eldarel.partner.ui.history.TransactionHistoryActivity
import com.eldarel.partner.ui.main.MainActivity
import com.google.firebase.FirebaseApp
import com.urbanairship.UAirship
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns
import java.util.concurrent.Executors

/** Log out, the app update check, and a bottom-menu row opening its screen. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { clearRemoteConfig(); AppHarness.stop() }

    /** The Remote Config stand-in's store (its app's preference files): "fetched" holds what the console published. */
    private fun remoteConfigStore(name: String) =
        FirebaseApp.getInstance().applicationContext.getSharedPreferences(name, 0)

    /** Publishes a config value as the Remote Config console would; the splash screen's fetchAndActivate takes it. */
    private fun publishRemoteConfig(key: String, value: String) {
        remoteConfigStore("frc_standin_fetched").edit().putString(key, value).commit()
    }

    private fun clearRemoteConfig() {
        remoteConfigStore("frc_standin_fetched").edit().clear().commit()
        remoteConfigStore("frc_standin_active").edit().clear().commit()
    }

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().let { e ->
        try { e.submit(block).get() } finally { e.shutdown() }
    }

    @Test
    fun logoutClearsSessionAndReturnsToLogin() {
        val main = AppHarness.mainScreen()
        // the push named user of the signed-in terminal: distributor_store_apiUser
        assertEquals("41_21_31", UAirship.shared().namedUser.id)
        // the last row of the bottom menu, scrolled into view as a finger would
        main.findViewById<RecyclerView>(R.id.recyclerBottomMenu).scrollToPosition(3)
        AppHarness.idleUntil { AppHarness.clickText(main.window.decorView, "Log out") }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(ViewIds.positiveButton).performClick()

        val next = shadowOf(main).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(main.isFinishing)
        val prefs = AppHarness.app.preferences
        assertNull(prefs.getString(PreferenceKey.ACCESS_TOKEN.name, null))
        assertNull(prefs.getString(PreferenceKey.OUTLET_CODE.name, null))
        assertNull(prefs.getString(PreferenceKey.COUNTRY_CODE.name, null))
        assertNull(UAirship.shared().namedUser.id)
        val db = KoinContextHandler.get().get<CacheDatabase>()
        AppHarness.idleUntil { offMain { db.partnerInfoDao().findByUsername("OUTLET001") } == null }
    }

    @Test
    fun bottomMenuHistoryOpensItsScreen() {
        val main = AppHarness.mainScreen()
        AppHarness.idleUntil { AppHarness.clickText(main.window.decorView, "Transaction history") }
        // the main menu grid has no item of that title, so the tap is the bottom menu's
        assertEquals(TransactionHistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun minimumVersionAboveInstalledForcesUpdate() {
        publishRemoteConfig("android_version", """{"minimum_version":95,"latest_version":96}""")
        val main = AppHarness.mainScreen()
        AppHarness.idleUntil { main.supportFragmentManager.findFragmentByTag("showForceUpdate") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("showForceUpdate") as DialogFragment
        AppHarness.idleUntil { dialog.view != null }
        // Update opens the store page; Exit closes the app
        dialog.requireView().findViewById<View>(R.id.btnUpdate).performClick()
        AppHarness.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(main.isFinishing)
        dialog.requireView().findViewById<View>(R.id.btnExit).performClick()
        AppHarness.idleUntil { main.isFinishing }
    }

    /** Turned while the forced update is shown: the screen shows it once again, and its Exit still closes the app. */
    @Test
    fun forcedUpdateIsShownOnceAfterRecreate() {
        publishRemoteConfig("android_version", """{"minimum_version":95,"latest_version":96}""")
        val first = AppHarness.mainScreen()
        AppHarness.idleUntil { first.supportFragmentManager.findFragmentByTag("showForceUpdate")?.view != null }
        val main = AppHarness.recreate(first) as MainActivity
        // Exit on the update dialog that the new version check shows closes the app; no copy without callbacks is shown beside it
        // (the host lists a dialog again at each show, hence distinct)
        AppHarness.idleUntil {
            main.supportFragmentManager.fragments.forEach { (it as? UpdateAppDialog)?.view?.findViewById<View>(R.id.btnExit)?.performClick() }
            main.isFinishing
        }
        assertEquals(1, ShadowDialog.getShownDialogs().distinct().count { it.isShowing && it.ownerActivity === main })
    }

    @Test
    fun minimumVersionMetAndNoStoreUpdateShowsNothing() {
        // 94 is installed; the Play Core stand-in offers no update, so the ask counter restarts at 1
        publishRemoteConfig("android_version", """{"minimum_version":90,"latest_version":96}""")
        val main = AppHarness.mainScreen()
        AppHarness.idleUntil { AppHarness.app.preferences.getInt("AskUpdateCount", 0) == 1 }
        AppHarness.idleUntil { AppHarness.texts(main).contains("OUTLET001") }
        assertNull(main.supportFragmentManager.findFragmentByTag("showForceUpdate"))
    }
}
