/*
 * Requests an OTP for a phone number, sending the code and constant 6.
 */
package app.redeem

import com.eldarel.partner.datasource.remote.request.OtpRequest

private suspend fun RedeemViewModel.requestOtpSuspend(phoneNumber: String, otpCode: String) = service3.requestOtp(OtpRequest(phoneNumber, otpCode, 6))
