/*
 * Validates an OTP for a phone number via service3, sending constant 6.
 */
package app.redeem

import com.eldarel.partner.datasource.remote.request.OtpValidateRequest

private suspend fun RedeemViewModel.validateOtpSuspend(phoneNumber: String, otpCode: String) = service3.validateOtp(OtpValidateRequest(phoneNumber, otpCode, 6))
