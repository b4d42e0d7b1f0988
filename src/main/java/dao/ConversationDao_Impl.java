package dao;

import androidx.room.RoomDatabase;

/**
 * The implementation of {@link ConversationDao} for AppDatabase_Impl; it declares no queries, so
 * it only keeps the database.
 */
public final class ConversationDao_Impl implements ConversationDao {
    private final RoomDatabase __db;

    public ConversationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
