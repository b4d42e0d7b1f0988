package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.datasource.remote.RemoteResult
import app.model.transaction.PartnerInfoEntity
import com.common.android.util.ext.getRightOrientation
import com.eldarel.partner.common.extensions.getErrorMessage
import com.eldarel.partner.datasource.remote.models.Currency
import com.eldarel.partner.datasource.remote.models.PartnerInfo
import com.eldarel.partner.datasource.remote.response.ErrorResponse
import com.eldarel.partner.util.showErrorDialog as showUpdateErrorDialog
import com.partner.android.utils.ext.isPackageInstalled
import id.tada.partner.R
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.serialization.json.Json
import retrofit2.Response
import java.io.IOException
import java.text.DecimalFormatSymbols
import app.utils.copyToClipboard as copyToClipboardOf
import app.utils.showKeyboard as showKeyboardOn
import com.partner.android.utils.ext.openWhatsApp as openWhatsAppChat

/**
 * Network calls turned into [RemoteResult]s, the LiveData that run them, and the small message,
 * keyboard and format helpers the screens and receipts share.
 */
object CoroutineUtils {

    private const val TAG = "CoroutineUtils"

    private val errorJson = Json { ignoreUnknownKeys = true; isLenient = true }

    // region network

    /**
     * Runs the call: a 2xx answer with a body is a Success, one without a body an EmptyFailure;
     * any other answer is an ApiFailure carrying the decoded error body (or an empty one) and the
     * HTTP code; a server that can't be reached (an IOException) is an UnknownFailure, which the
     * screens read as no connection, and any other thrown exception but
     * cancellation is an ExceptionFailure.
     */
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): RemoteResult<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) RemoteResult.Success(body) else RemoteResult.Failure.EmptyFailure
            } else {
                RemoteResult.Failure.ApiFailure(errorOf(response), response.code())
            }
        } catch (e: IOException) {
            Log.w(TAG, "no connection", e)
            RemoteResult.Failure.UnknownFailure
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "call failed", e)
            RemoteResult.Failure.ExceptionFailure(e)
        }
    }

    suspend fun <T> executeCall(call: suspend () -> Response<T>): RemoteResult<T> = safeApiCall(call)

    /** Emits Loading, then the result of the call; the call runs on the IO dispatcher. */
    fun <T> resultLiveData(networkCall: suspend () -> Response<T>): LiveData<RemoteResult<T>> =
        liveData(Dispatchers.IO) {
            emit(RemoteResult.Loading)
            emit(safeApiCall(networkCall))
        }

    private fun errorOf(response: Response<*>): ErrorResponse {
        val text = try {
            response.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        if (text.isNullOrBlank()) return ErrorResponse()
        return try {
            errorJson.decodeFromString(ErrorResponse.serializer(), text)
        } catch (e: Exception) {
            ErrorResponse(message = text)
        }
    }

    // endregion

    // region partner info

    /** The Room row of the partner info fetched at login; the username is the outlet code. */
    fun toPartnerInfoEntity(info: PartnerInfo): PartnerInfoEntity = PartnerInfoEntity(
        id = info.id,
        username = info.username,
        terminalType = info.terminalType,
        terminalPhone = info.terminalPhone,
        terminalEmail = info.terminalEmail,
        storeId = info.storeId,
        store = info.store?.let {
            PartnerInfoEntity.Store(
                it.id, it.sId, it.location, it.phone, it.latitude, it.longitude, it.coordinate,
                it.address, it.active, it.storeType, it.distributorId
            )
        },
        merchant = info.merchant?.let {
            PartnerInfoEntity.Merchant(
                it.id, it.mId, it.brand, it.company, it.countryCode, it.active, it.countryName,
                currencyOf(it.currency)
            )
        },
        distributor = info.distributor?.let {
            PartnerInfoEntity.Distributor(
                it.id, it.dId, it.distributorType, it.company, it.brand, it.email, it.phone,
                it.address, it.active, it.enablePaymentReward, it.merchantId, it.countryCode,
                it.timezone, it.config, currencyOf(it.currency)
            )
        },
        visualProfile = info.visualProfile?.let { profile ->
            PartnerInfoEntity.VisualProfile(profile.id, profile.visualAttributes?.let {
                PartnerInfoEntity.VisualProfile.VisualAttribute(
                    it.showAdd, it.showRedeem, it.showCardActivation, it.showAddMember,
                    it.showRenewal, it.showVirtualFranchise, it.showDeliveryOrder
                )
            })
        },
        qrString = info.qrString,
        eGiftGeneration = info.eGiftGeneration
    )

    fun toEntity(info: PartnerInfo): PartnerInfoEntity = toPartnerInfoEntity(info)

    private fun currencyOf(currency: Currency?): PartnerInfoEntity.Currency? = currency?.let {
        PartnerInfoEntity.Currency(
            it.symbol, it.name, it.symbolNative, it.decimalDigits, it.rounding, it.code,
            it.namePlural, it.thousandSeparator, it.decimalSeparator
        )
    }

    // endregion

    // region formats

    fun firstCharOrNull(text: String): Char? = text.firstOrNull()

    fun formatCurrency(
        number: Double?,
        decimalSymbols: DecimalFormatSymbols? = null,
        decimalSeparator: DecimalFormatSymbols? = null
    ): String = amountText(number, decimalSymbols ?: decimalSeparator)

    /** The amount, or [fallback] when there is none. */
    fun formatAmount(
        amount: Double?,
        fallback: Double? = null,
        decimalFormatSymbols: DecimalFormatSymbols? = null
    ): String = amountText(amount ?: fallback, decimalFormatSymbols)

    fun Double?.toRealRupiah(symbols: DecimalFormatSymbols? = null): String = amountText(this, symbols)

    fun String.formatCardNumber(): String = groupedText(this)

    fun formatPhoneNumber(phone: String?): String = phoneText(phone)

    fun formatVoucherCode(code: String): String = groupedText(code)

    fun maskCardNumber(cardNumber: String): String = groupedText(maskedText(cardNumber))

    // endregion

    // region messages and keyboard

    fun showToast(context: Context, message: String?) = context.showToast(message)

    fun showMessage(fragment: Fragment, message: String?) = fragment.showMessage(message)

    /** An activity about to close shows the message as a toast, which outlives it. */
    fun showMessage(activity: Activity, message: String?) = activity.showToast(message)

    fun showFragmentMessage(fragment: Fragment, message: String?) = fragment.showMessage(message)

    fun showContextMessage(context: Context, message: String?) = context.showToast(message)

    fun displayMessage(fragment: Fragment, message: String?) {
        fragment.context?.showToast(message)
    }

    /** The message of the server's error body, or the generic one. */
    fun showError(fragment: Fragment, failure: RemoteResult.Failure.ApiFailure) {
        fragment.showMessage(failure.getErrorMessage() ?: fragment.getString(R.string.message_something_went_wrong))
    }

    /** The failure's message as a toast; [message] replaces a missing server message. */
    fun showFailure(activity: Activity, failure: RemoteResult.Failure, title: String?, message: String?) {
        val text = failure.getErrorMessage() ?: message ?: activity.getString(R.string.message_something_went_wrong)
        activity.showToast(if (title.isNullOrBlank()) text else "$title: $text")
    }

    fun showErrorDialog(context: Context, fragmentManager: FragmentManager) =
        context.showUpdateErrorDialog(fragmentManager)

    fun hideKeyboard(fragment: Fragment) = fragment.activity.hideKeyboard()

    fun closeKeyboard(activity: Activity?) = activity.hideKeyboard()

    fun openKeyboard(context: Context?, view: View?) = showKeyboardOn(context, view)

    fun copyText(fragment: Fragment, text: String, message: String) = fragment.copyToClipboardOf(text, message)

    // endregion

    // region device

    fun isAppInstalled(context: Context, packageName: String): Boolean = context.isPackageInstalled(packageName)

    fun openWhatsApp(activity: Activity, phone: String) = activity.openWhatsAppChat(phone)

    fun rotateBitmap(bitmap: Bitmap): Bitmap? = getRightOrientation(bitmap)

    /** Cancels the coroutines the fragment still runs. */
    fun release(fragment: Fragment) {
        fragment.lifecycleScope.coroutineContext.cancelChildren()
    }

    // endregion
}

suspend fun <T> safeApiCall(call: suspend () -> Response<T>): RemoteResult<T> = CoroutineUtils.safeApiCall(call)

fun <T> resultLiveData(networkCall: suspend () -> Response<T>): LiveData<RemoteResult<T>> =
    CoroutineUtils.resultLiveData(networkCall)

/** Shows the failure's message (the server's one when it sent one) in a dialog. */
fun Fragment.showFailure(failure: RemoteResult.Failure) {
    showMessage(failure.getErrorMessage() ?: getString(R.string.message_something_went_wrong))
}
