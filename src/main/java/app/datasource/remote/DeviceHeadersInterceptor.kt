/*
 * Adds fixed app and device identification headers to every request, replacing any headers of the
 * same name because set overwrites rather than appends.
 */
package app.datasource.remote

import android.content.Context
import android.os.Build
import android.provider.Settings
import id.tada.partner.R
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class DeviceHeadersInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val current = chain.request()

        // A new UUID is made for each request, so the x-vnd-identifier value differs on every
        // call.
        val uuid = UUID.randomUUID().toString()

        val headers = current.headers.newBuilder()
            .set("Content-type", "application/json")
            .set("X-Vnd-App-Platform", "Android")
            .set("X-Vnd-App-Name", context.getString(R.string.app_name).replace("Staging", "").trim())
            .set("X-Vnd-App-Version", "3.9.1")
            .set("X-Vnd-App-Use-decimal", "true")
            .set("x-vnd-app-device-name", Build.MODEL)
            .set("x-vnd-app-device-id", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            .set("x-vnd-identifier", "PARTNER_$uuid")
            .build()

        return chain.proceed(current.newBuilder().headers(headers).build())
    }
}
