/*
 * loadOtp and generateOrder both go through request. request sets Loading, runs the API call in
 * scope through safeApiCall, and then sets state to Loaded or Failed. A successful reply also sets
 * verificationTitle, built by title from the returned code. Before asking for a new code,
 * generateOrder finds this terminal's id in the cached partner info for the saved outlet code.
 */
package orderotp

import androidx.lifecycle.MutableLiveData
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.preferences.PreferenceKey
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.local.CacheDatabase
import com.eldarel.partner.datasource.remote.models.OrderVerificationCode
import com.eldarel.partner.datasource.remote.request.GenerateOrderVerificationCodeRequest
import com.eldarel.partner.datasource.remote.response.GenerateOrderVerificationCodeResponse
import id.tada.partner.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.inject
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The pickup verification code of one online order (by its invoice number): the code still valid
 * is loaded when the screen opens, and a new one is generated for this terminal on request.
 */
class OrderOtpViewModel : BaseViewModel() {
    private val network: PartnerApi by inject()
    private val cacheDb: CacheDatabase by inject()

    sealed class OtpState {
        object Idle : OtpState()
        object Loading : OtpState()
        /** [code] is null while the order has no valid code. */
        class Loaded(val code: OrderVerificationCode?) : OtpState()
        class Failed(val failure: RemoteResult.Failure) : OtpState()
    }

    val state = MutableStateFlow<OtpState>(OtpState.Idle)

    /** Tells whether a code is valid, and until when. */
    val verificationTitle = MutableLiveData<String>()

    fun loadOtp(orderNumber: String) = request { network.getOrderVerificationCode(orderNumber) }

    fun generateOrder(orderNumber: String) = request {
        val outletCode = application.sharedPreferences().getString(PreferenceKey.OUTLET_CODE.name, null).orEmpty()
        // The Room lookup runs on the IO dispatcher. When no partner row matches the outlet code,
        // or the row has no id, terminal 0 is sent.
        val terminalId = withContext(Dispatchers.IO) { cacheDb.partnerInfoDao().findByUsername(outletCode)?.id } ?: 0
        network.generateOrderVerificationCode(GenerateOrderVerificationCodeRequest(orderNumber, terminalId))
    }

    private fun request(call: suspend () -> Response<GenerateOrderVerificationCodeResponse>) {
        // Loading is set before the launch, so a collector sees it at once, for example to disable
        // the generate button.
        state.value = OtpState.Loading
        scope.launch {
            val result = CoroutineUtils.safeApiCall(call)
            state.value = when {
                // Any other result, including a Success whose success flag is false or null,
                // becomes UnknownFailure rather than Loaded.
                result is RemoteResult.Success && result.value.success == true -> {
                    verificationTitle.value = title(result.value.data)
                    OtpState.Loaded(result.value.data)
                }
                result is RemoteResult.Failure -> OtpState.Failed(result)
                else -> OtpState.Failed(RemoteResult.Failure.UnknownFailure)
            }
        }
    }

    private fun title(code: OrderVerificationCode?): String {
        // expiredAt is read as a UTC ISO timestamp and printed as the local hour and minute:
        // 14:30Z shows as 21:30 on a device at UTC+7. If parsing fails, the raw string is shown
        // instead.
        val expiry = code?.expiredAt?.let { at ->
            val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            runCatching { SimpleDateFormat("HH:mm", Locale.getDefault()).format(iso.parse(at)!!) }.getOrDefault(at)
        }
        // The choice depends only on otp, so a code that has an expiry but no otp still gets the
        // "none" title.
        return if (code?.otp == null) application.getString(R.string.order_otp_title_none)
        else application.getString(R.string.order_otp_title_valid, expiry.orEmpty())
    }
}
