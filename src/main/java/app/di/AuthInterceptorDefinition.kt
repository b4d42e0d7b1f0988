/*
 * Koin definition that creates an AuthInterceptor from the Android Application Koin was started
 * with.
 */
package app.di

import app.datasource.remote.AuthInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

val AuthInterceptorDefinition: Definition<AuthInterceptor> = { AuthInterceptor(androidApplication()) }
