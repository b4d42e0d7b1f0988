/*
 * Base activity that unregisters its optional keyboard visibility listener on destroy, before the
 * superclass teardown runs.
 */
package app.scan

import app.base.BaseActivity
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

abstract class ScanBaseActivity: BaseActivity() {

    /**
     * Disposable keyboard event object
     */
    var disposable: Unregistrar? = null
    override fun onDestroy() {
        disposable?.unregister()
        super.onDestroy()
    }

}
