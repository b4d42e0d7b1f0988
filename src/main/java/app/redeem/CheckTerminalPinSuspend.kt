/*
 * Wraps the PIN in a request and asks service3 to check it.
 */
package app.redeem

import com.eldarel.partner.datasource.remote.request.CheckPinRequest

private suspend fun RedeemViewModel.checkTerminalPinSuspend(pin: String) = service3.checkTerminalPin(CheckPinRequest(pin))
