/*
 * Runs a driver search for one order within a lifecycle: start() launches enableDriverFinder in
 * the owner's lifecycleScope, handing it this object for the order number, callback and injected
 * PartnerApi, so the coroutine is cancelled when that lifecycle is destroyed.
 */
package com.eldarel.partner.ui.franchise.detail.driver

import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.models.InstantDriver
import app.datasource.remote.PartnerApi
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.franchise.driver.enableDriverFinder
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class DriverFinder(
    val owner: LifecycleOwner,
    val orderNumber: String,
    val callback: ((FranchiseOrder, InstantDriver) -> Unit)
) : LifecycleObserver, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, not when the object is built.
     */
    internal val network: PartnerApi by inject()

    var driver: InstantDriver? = null

    /** Starts polling the order until a driver is assigned (see [enableDriverFinder]). */
    fun start() {
        owner.lifecycleScope.launch { enableDriverFinder(this@DriverFinder) }
    }

}
