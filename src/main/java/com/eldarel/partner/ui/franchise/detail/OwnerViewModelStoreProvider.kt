/*
 * Returns a lambda that fetches the produced owner's viewModelStore.
 */
package com.eldarel.partner.ui.franchise.detail

import androidx.lifecycle.ViewModelStoreOwner

private fun OwnerViewModelStoreProvider(ownerProducer: () -> ViewModelStoreOwner) = {
    ownerProducer().viewModelStore
}
