package app.data.local.dao

import androidx.room.Dao

/**
 * Declares no queries, so Room generates an implementation with no methods.
 */
@Dao
interface SettingsDao
