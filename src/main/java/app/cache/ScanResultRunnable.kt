/*
 * Passes key to the owner's callback, then clears the owner's isScanned flag unless the callback
 * returns true, including when no callback is set.
 */
package app.cache

import com.eldarel.scanner.ScanFragment

class ScanResultRunnable(
    private val owner: ScanFragment,
    private val key: String
) : Runnable {
    override fun run() {
        val shouldResetIsScanned = owner.scanCallback?.invoke(key, null)
        if (shouldResetIsScanned != true) {
            owner.isScanned = false
        }
    }
}
