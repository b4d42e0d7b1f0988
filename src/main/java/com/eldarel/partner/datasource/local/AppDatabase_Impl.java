/*
 * Provides the Room-backed SQLite database that holds a single ConversationEntity table and hands
 * out one shared ConversationDao. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * validates and opens the schema, then builds the platform open helper from the configuration's
 * factory. On open, the delegate stores the live database and starts the invalidation tracker
 * before it notifies registered callbacks. clearAllTables empties the table in a transaction, then
 * checkpoints and compacts the file.
 */
package com.eldarel.partner.datasource.local;

import android.content.Context;

import dao.ConversationDao;
import dao.ConversationDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Created lazily by dao(); volatile so the unlocked null check there sees a fully built
     * instance published by another thread.
     */
    public volatile ConversationDao_Impl _conversationDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty and the tracker watches only
        // ConversationEntity for changes.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConversationEntity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version that migrations are measured against.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // username is the non-null primary key, so inserting a second row with the same
                // username conflicts; restoreId may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationEntity` (`username` TEXT NOT NULL, `restoreId` TEXT, PRIMARY KEY(`username`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, holding the same
                // identity string that is passed to RoomOpenHelper below so later opens can
                // compare the two.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c35c975a703952fc5006b5a6c097112')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ConversationEntity`");
                // Registered callbacks are only checked for null here
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set and the tracker initialised before callbacks run, so any
                // callback that queries or observes through this database finds it ready.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Sync triggers are dropped before a migration runs so they do not act on tables
                // while those tables are being changed.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsConversationEntity = new HashMap<String, TableInfo.Column>(2);
                // Arguments are name, type, not-null, primary-key position, default value and
                // origin; username is required and is key column 1.
                _columnsConversationEntity.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, 1));
                // restoreId is nullable and not part of the key, so its position is 0.
                _columnsConversationEntity.put("restoreId", new TableInfo.Column("restoreId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysConversationEntity = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesConversationEntity = new HashSet<TableInfo.Index>(0);
                TableInfo _infoConversationEntity = new TableInfo("ConversationEntity", _columnsConversationEntity, _foreignKeysConversationEntity, _indicesConversationEntity);
                TableInfo _existingConversationEntity = TableInfo.read(_db, "ConversationEntity");
                // Any difference in columns, keys or indices from the table actually on disk fails
                // validation, and the message shows both the expected and the found layouts.
                if (!_infoConversationEntity.equals(_existingConversationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ConversationEntity(com.eldarel.partner.datasource.local.entities.ConversationEntity).\n Expected:\n" + _infoConversationEntity + "\n" + " Found:\n" + _existingConversationEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4c35c975a703952fc5006b5a6c097112", "995b872ce1656b9f375763bd04d4b754");
        Context context = config.context;
        String name = config.name;
        // The name may be null, which SupportSQLiteOpenHelper treats as an in-memory database, but
        // a context is always required.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming are blocking disk work, so calls from the main thread are
        // rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in its own transaction so it either removes all rows or none.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ConversationEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally so that, even after a failed delete, the write-ahead log is flushed
            // into the main file before compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so if the caller wrapped this call in an
            // outer transaction, compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There is only one schema version, so no automatic migrations are supplied.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ConversationDao is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(ConversationDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ConversationDao dao() {
        ConversationDao _dao;
        // This fast path avoids locking once the DAO exists, and the second check under the lock
        // stops two racing threads from each creating an instance.
        if (this._conversationDao != null) {
            return this._conversationDao;
        }
        synchronized (this) {
            if (this._conversationDao == null) {
                this._conversationDao = new ConversationDao_Impl(this);
            }
            _dao = this._conversationDao;
        }
        return _dao;
    }
}
