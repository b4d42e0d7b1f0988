package apptest

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.ui.main.MainActivity
import id.tada.partner.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandIns
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * What the tests share: the stand-in servers on the ports that surefire's environment gives the app
 * (PARTNER_BASE_URL, PARTNER_S3_ENDPOINT), the launcher started as the host starts it, and reading the screen.
 */
object AppHarness {
    const val API_PORT = 18080
    const val S3_PORT = 18081
    const val PRINTER_PORT = 9100
    /** The loopback address of the stand-ins (surefire's STANDIN_HOST); a Wi-Fi printer set up at it reaches the stand-in. */
    val host: String = System.getenv("STANDIN_HOST") ?: "127.0.0.1"

    /** Starts fresh stand-ins (a new store from the seed) for each test. */
    fun startServers(): StandIns {
        // androidx keeps one AndroidViewModelFactory per process with the first Application it was given; each test
        // has its own Application, so the app's AndroidViewModels (the printer's) must not get an earlier test's
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        return StandIns.start(API_PORT, S3_PORT, PRINTER_PORT)
    }

    /**
     * What a device gives WorkManager and this host does not: the app in its own named process with a validated
     * network, and the start-up provider created with the process (Robolectric creates providers only on demand).
     */
    fun deviceWorkManager() {
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Stops the stand-ins and the app's Koin, which outlive a test's Application. */
    fun stop() {
        StandIns.stop()
        stopKoin()
        // WorkManager, its androidx.startup initializer and Airship keep one instance per process, made for the first
        // Application: clear them so the next test's Application starts its own (and Airship makes its channels again)
        for ((cls, fields) in listOf(androidx.work.impl.WorkManagerImpl::class.java to listOf("sDelegatedInstance", "sDefaultInstance"),
                androidx.startup.AppInitializer::class.java to listOf("sInstance"),
                com.urbanairship.UAirship::class.java to listOf("sharedAirship", "application")))
            for (f in fields) cls.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
    }

    val app: TadaPartnerApp get() = RuntimeEnvironment.getApplication() as TadaPartnerApp

    /** The launcher activity of the manifest, created and resumed. */
    fun launch(): ActivityController<out Activity> {
        // a device has an id; Robolectric's host leaves it unset
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** From the launcher through the onboarding's Skip to the login form, then submits it. */
    fun logIn(outletCode: String = "OUTLET001", password: String = "Kopi#2024"): Activity {
        val auth = launch().get()
        idleUntil { auth.findViewById<View?>(R.id.textInputUser) != null || skip(auth) }
        idleUntil { auth.findViewById<TextView?>(R.id.textInputUser) != null }
        auth.findViewById<TextView>(R.id.textInputUser).text = outletCode
        auth.findViewById<TextView>(R.id.textInputPassword).text = password
        auth.findViewById<View>(R.id.buttonLogin).performClick()
        return auth
    }

    /** Logs the seed terminal in and returns the main screen that the login starts. */
    fun mainScreen(): MainActivity {
        val auth = logIn()
        idleUntil { shadowOf(auth).peekNextStartedActivity() != null }
        return started(auth, MainActivity::class.java)!!
    }

    /** Taps the shown text [text] as a finger would; false when none is shown. */
    fun clickText(root: View, text: String): Boolean {
        fun find(v: View): View? =
            if (v.isShown && v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // the tap lands on the view with the listener: the text itself or the row, card or button around it
        var target: View? = find(root) ?: return false
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        return (target ?: find(root))!!.performClick() || true
    }

    /** Types [pin] into the PIN sheet in front (the latest showing dialog with a text field), taps its OK and returns the sheet's view. */
    fun answerPinSheet(pin: String): View {
        fun edit(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        var sheet: View? = null
        idleUntil {
            sheet = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && edit(it.window!!.decorView) != null }?.window?.decorView
            sheet != null
        }
        val root = sheet!!
        edit(root)!!.setText(pin)
        clickText(root, "OK")
        return root
    }

    private fun skip(activity: Activity): Boolean = "Skip" in texts(activity) && clickText(activity.window.decorView, "Skip")

    /** Runs the main looper until [done] holds, letting background work (network, database) finish. */
    fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** As [idleUntil], but lets the looper's clock run on, so that layout passes (list rows) happen too. */
    fun framesUntil(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    /** The activity now in front, as the host sees it. */
    fun <T : Activity> started(from: Activity, cls: Class<T>): T? {
        val next = shadowOf(from).peekNextStartedActivity() ?: return null
        if (next.component?.className != cls.name) return null
        return Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** Waits for [from] to start an activity, then creates and resumes it, whatever its class. */
    fun next(from: Activity): Activity {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Re-creates [activity] as a rotation does (its ActivityController saves, destroys and restores it); returns the new one. */
    @Suppress("UNCHECKED_CAST")
    fun recreate(activity: Activity): Activity {
        val field = org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
        return (field.get(shadowOf(activity)) as ActivityController<Activity>).recreate().get()
    }

    /** Taps the main screen's menu item titled [title] and returns the screen it opens. */
    fun openMenu(main: Activity, title: String): Activity {
        idleUntil { clickText(main.window.decorView, title) }
        return next(main)
    }

    /** The texts of the shown text views, in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Draws the window into a PNG file. */
    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
