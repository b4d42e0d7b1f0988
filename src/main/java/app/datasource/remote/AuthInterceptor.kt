/*
 * OkHttp interceptor that adds an Authorization header to each request: a request whose auth
 * header says bearer gets the stored access token, and any other request gets Basic credentials
 * built from NativeHandler values.
 */
package app.datasource.remote

import android.app.Application
import android.util.Base64
import app.preferences.PreferenceKey
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.NativeHandler
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(val application: Application) : Interceptor {

    /**
     * Cached token; while it is null or blank the getter rereads preferences, and any caller may
     * overwrite it.
     */
    var inProgressToken: String? = null

    private val accessToken: String?
        get() {
            if (inProgressToken.isNullOrBlank()) {
                // Read lazily from the stored preferences on first use
                inProgressToken = (application as TadaPartnerApp).preferences.getString(PreferenceKey.ACCESS_TOKEN.name, null)
            }

            return inProgressToken
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        val authType = request.header("auth")
        val token = accessToken
        // Case-insensitive match, so bearer or Bearer both pick the token; a missing auth header
        // falls through to Basic.
        val authValue = if ("bearer".equals(authType, ignoreCase = true)) {
            "Bearer $token"
        } else {
            val credentials = String.format("%s:%s", NativeHandler.getAuthUserProduction(), NativeHandler.getAuthPassProduction())
            "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
        }
        newRequest.addHeader("Authorization", authValue)
        return chain.proceed(newRequest.build())
    }
}
