/*
 * Runs the loop only while the owner's lifecycle is at least STARTED; whenStarted pauses it below
 * that state. Each pass fetches the order by orderNumber. Once the body carries a shipping driver,
 * the loop stores it on driverFinder and runs the callback on Main. Storing the driver ends the
 * loop, because the while condition checks it.
 */
package app.franchise.driver

import androidx.lifecycle.whenStarted
import com.eldarel.partner.ui.franchise.detail.driver.DriverFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Polls the order every 7 seconds until a driver has been assigned
internal suspend fun enableDriverFinder(driverFinder: DriverFinder) {
    driverFinder.owner.lifecycle.whenStarted {
        while (driverFinder.driver == null) {
            val r = driverFinder.network.getFranchiseOrder(driverFinder.orderNumber)
            // Failed responses and orders without a driver fall through to the wait and are
            // retried.
            if (r.isSuccessful) {
                val o = r.body()
                val driver = o?.shipping?.driver
                if (o != null && driver != null) {
                    driverFinder.driver = driver
                    withContext(Dispatchers.Main){
                        driverFinder.callback(o, driver)
                    }
                }
            }

            // The wait also follows a successful find, before the loop rechecks driver and exits.
            delay(7000)
        }
    }
}
