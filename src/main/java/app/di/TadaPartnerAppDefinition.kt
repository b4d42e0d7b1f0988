/*
 * Exposes the started Application as TadaPartnerApp; the cast throws if Koin holds another
 * Application class.
 */
package app.di

import com.eldarel.partner.TadaPartnerApp
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

val TadaPartnerAppDefinition: Definition<TadaPartnerApp> = { androidApplication() as TadaPartnerApp }
