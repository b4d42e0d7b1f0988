/*
 * Room database that exposes one DAO and keeps a shared, nullable instance slot.
 */
package com.eldarel.partner.datasource.local

import androidx.room.RoomDatabase
import dao.ConversationDao as AppDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): AppDao

    companion object {
        var instance: AppDatabase? = null
    }
}
