/*
 * Registers eight definitions as Koin singletons, each built once on first request.
 * ApiServiceDefinition resolves the AuthInterceptor and TransferUtilityDefinition resolves the
 * AmazonS3 client registered here.
 */
package app.di

import org.koin.core.module.Module

val DependencyRegistrar: Module.() -> Unit = {
    single(definition = TadaPartnerAppDefinition)
    single(definition = AuthInterceptorDefinition)
    single(definition = ApiServiceDefinition)
    single(definition = CacheDatabaseDefinition)
    single(definition = GeocoderDefinition)
    single(definition = AmazonS3Definition)
    single(definition = TransferUtilityDefinition)
    single(definition = FirebaseAnalyticsDefinition)
}
