package com.eldarel.partner.ui.franchise.detail

/**
 * Extension on the fragment whose only step is calling copyAddress.
 */
private suspend fun NewDetailFranchiseOrderFragment.ViewCreatedCoroutine()  {
    copyAddress()
}
