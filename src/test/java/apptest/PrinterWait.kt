package apptest

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.printer.PrinterViewModel

/**
 * Waits until the printer of the screen in the nav host [host] holds the outlet's partner info that a
 * print reads (Room loads it as the screen opens; a cashier's tap comes later than a test's).
 */
internal fun printerReady(host: Fragment) {
    val screen = host.childFragmentManager.primaryNavigationFragment!!
    val printer = ViewModelProvider(screen)[PrinterViewModel::class.java]
    val state = PrinterViewModel::class.java.getDeclaredField("stateLiveData").apply { isAccessible = true }
    AppHarness.idleUntil { (state.get(printer) as LiveData<*>).value != null }
}
