/*
 * Koin definition that returns the FirebaseAnalytics instance for a Context resolved from Koin.
 */
package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.definition.Definition

val FirebaseAnalyticsDefinition: Definition<FirebaseAnalytics> = { FirebaseAnalytics.getInstance(get()) }
