package dao

import androidx.room.Dao

/**
 * The DAO of AppDatabase (table ConversationEntity: a username and the chat restoreId). The app
 * declares no queries on it.
 */
@Dao
interface ConversationDao
