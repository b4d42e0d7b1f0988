package apptest

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.partner.ui.auth.BaseConfig
import com.eldarel.partner.ui.auth.WelcomeFragment
import com.eldarel.partner.ui.maintenance.MaintenanceActivity
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** The launcher's maintenance gate (S3 status file) and the onboarding step. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    /**
     * Each test calls this before launching, so the status is in place when the launcher starts.
     */
    private fun putStatus(text: String) =
        StandIns.s3!!.put("bucket.example", "status/production/env", text.toByteArray())

    /**
     * Finds the shown step as the nav host's primaryNavigationFragment; the casts fail if the
     * activity is not a FragmentActivity or lacks that container.
     */
    private fun currentFragment(activity: Activity) =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container_fragment_auth) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun offlineStatusOpensMaintenance() {
        // A comment line comes before STATUS=OFFLINE, yet the launcher still opens maintenance.
        putStatus("# maintenance window\nSTATUS=OFFLINE\n")
        val auth = AppHarness.launch().get()
        // The hand-off is asynchronous, so the test waits until a started activity is queued
        // before reading it.
        AppHarness.idleUntil { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals(MaintenanceActivity::class.java.name, shadowOf(auth).nextStartedActivity.component!!.className)
        assertTrue(auth.isFinishing)
    }

    @Test
    fun serverUpWithoutLoginShowsOnboarding() {
        putStatus("STATUS=ONLINE\n")
        val auth = AppHarness.launch().get()
        AppHarness.idleUntil { currentFragment(auth) is WelcomeFragment }
        assertFalse(auth.isFinishing)
        // Reaching the welcome step does not by itself mark onboarding as seen.
        assertFalse(AppHarness.app.preferences.getBoolean(BaseConfig.SHARED_PREF_ONBOARDING_SEEN, false))
    }
}
