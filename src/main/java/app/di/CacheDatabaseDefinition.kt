/*
 * Koin definition that opens the CacheDatabase through CacheDatabase.getDatabase with the Android
 * context Koin holds.
 */
package app.di

import com.eldarel.partner.datasource.local.CacheDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val CacheDatabaseDefinition: Definition<CacheDatabase> = { CacheDatabase.getDatabase(androidContext()) }
