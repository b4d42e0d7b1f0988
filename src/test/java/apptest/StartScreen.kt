package apptest

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the stand-ins run, the host starts the launcher activity, and the screen
 * is printed (texts of the shown views) and saved as target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @After fun stop() = standin.StandIns.stop()

    @Test
    fun start() {
        AppHarness.startServers()
        val activity = AppHarness.launch().get()
        val seconds = System.getProperty("start.seconds")?.toLongOrNull() ?: 3
        runCatching { AppHarness.idleUntil(seconds * 1000) { false } }
        println("SCREEN " + activity.javaClass.name)
        AppHarness.texts(activity).forEach { println("  | $it") }
        val png = File(System.getProperty("start.png") ?: "target/start-screen.png")
        AppHarness.savePng(activity, png)
        println("PNG " + png.absolutePath)
    }
}
