package com.eldarel.partner.ui.history.detailnew

/**
 * State kept by the voucher detail screen; the screen only creates it.
 */
class StateHolder
