/*
 * Holds one shared Room database in tada_cache.db with four DAO accessors; getDatabase builds it
 * on the first call, using double-checked locking, and returns that same instance afterwards.
 */
package com.eldarel.partner.datasource.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.local.dao.ConfigDao
import app.data.local.dao.PartnerInfoDao
import app.data.local.dao.SettingsDao
import app.data.local.dao.StatusDao

abstract class CacheDatabase : RoomDatabase() {

    abstract fun partnerInfoDao(): PartnerInfoDao
    abstract fun countryCodeDao(): StatusDao
    abstract fun paymentRewardDao(): SettingsDao
    abstract fun transactionDao(): ConfigDao

    companion object {
        @Volatile
        private var instance: CacheDatabase? = null

        fun getDatabase(context: Context): CacheDatabase {
            if (instance == null) {
                synchronized(CacheDatabase::class) {
                    // Rechecked under the lock so two threads passing the outer check build only
                    // one database; version changes drop stored data rather than migrate.
                    if (instance == null) instance = Room.databaseBuilder(
                        context, CacheDatabase::class.java, "tada_cache.db")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance!!
        }
    }

}
