/*
 * Builds the Retrofit implementation of PartnerApi that the app calls for network requests. It
 * uses an OkHttp client with 60-second read, connect and write timeouts, no retry after a
 * connection failure, and three interceptors. Bodies are converted with kotlinx.serialization
 * JSON. The base URL comes from NativeHandler.getBaseUrlProduction(). Resolving it needs an
 * AuthInterceptor bound in Koin and Koin started with an Android Application.
 */
package app.di

import app.datasource.remote.AuthInterceptor
import app.datasource.remote.DeviceHeadersInterceptor
import app.datasource.remote.PartnerApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.eldarel.partner.datasource.remote.NativeHandler
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Interceptors run in the order they are added, so the BODY-level logger records each request
 * before the auth and device-header interceptors change it. Response fields the models lack are
 * ignored rather than failing the parse.
 */
val ApiServiceDefinition: Definition<PartnerApi> = {
    val context = androidApplication()
    val authInterceptor = get<AuthInterceptor>()

    val logInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    val okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(logInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(DeviceHeadersInterceptor(context.applicationContext))
            .build()

    val contentType = "application/json".toMediaType()
    // Defaults are not encoded and strict mode is off
    val json = Json { encodeDefaults = false; ignoreUnknownKeys = true; isLenient = true }

    Retrofit.Builder()
        .baseUrl(NativeHandler.getBaseUrlProduction())
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory(contentType))
        .build()
        .create(PartnerApi::class.java)
}
