/*
 * Suspending fragment extension that only calls the fragment's copyAddress.
 */
package com.eldarel.partner.ui.franchise.detail

import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment

private suspend fun NewDetailFranchiseOrderFragment.ViewCreatedCoroutine()  {
    copyAddress()
}
