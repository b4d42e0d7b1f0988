/*
 * Keeps payment reward rows, each an id, a value and a priority, in the PaymentRewardEntity table
 * behind the SettingsDao interface. insertAll writes a whole list through the single kept
 * insertion adapter inside one transaction. all wraps a priority-ordered SELECT in a
 * PaymentRewardListLoader, which the invalidation tracker reruns as LiveData whenever that table
 * changes. Both paths use the public database field.
 */
package app.data.local.dao;

import androidx.lifecycle.LiveData;

import app.model.transaction.IdValuePair;

import java.util.List;

public final class PaymentRewardDaoImpl implements SettingsDao {

    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<IdValuePair> insertionAdapter;

  public PaymentRewardDaoImpl(final androidx.room.RoomDatabase _db) {
    this.database = _db;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<IdValuePair>(_db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row whose id already exists overwrite the stored one, so a second
        // insert with id "a" replaces the first instead of failing.
        return "INSERT OR REPLACE INTO `PaymentRewardEntity` (`id`,`value`,`priority`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, IdValuePair item) {
        IdValuePair value = (IdValuePair) item;
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
        statement.bindLong(3, value.getPriority());
      }
    };
    // The delete and update adapters are built but not kept.
    new androidx.room.EntityDeletionOrUpdateAdapter<IdValuePair>(_db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PaymentRewardEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, IdValuePair value) {
        statement.bindString(1, value.getId());
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<IdValuePair>(_db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PaymentRewardEntity` SET `id` = ?,`value` = ?,`priority` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, IdValuePair value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getValue());
        statement.bindLong(3, value.getPriority());
        statement.bindString(4, value.getId());
      }
    };

  }

  @Override
  public LiveData<List<IdValuePair>> all() {
    // The 0 declares no bind arguments. Rows come back in ascending priority, so priorities 3, 1,
    // 2 arrive as 1, 2, 3.
    final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM PaymentRewardEntity ORDER BY priority", 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"PaymentRewardEntity"}, false,
        new PaymentRewardListLoader(this, query));
  }

  @Override
  public void insertAll(List<IdValuePair> paymentRewards) {
    // All rows commit together or none do: setTransactionSuccessful is reached only when every
    // insert succeeds, and endTransaction in finally rolls back if one throws.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(paymentRewards);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
