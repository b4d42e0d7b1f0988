/*
 * Room-style data access for the CountryCode table: it stores lists of country codes and exposes
 * observable queries over them. Inserts go through a prepared insertion adapter inside one
 * transaction. Reads are built as parameterized queries that the database's invalidation tracker
 * wraps into LiveData, which reruns them whenever the CountryCode table changes. The single-row
 * lookup hands its query to SingleCountryCodeCallable, which reads this class's database field, so
 * that field must be set before any query runs.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.eldarel.partner.datasource.local.entities.CountryCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CountryCodeDaoImpl implements StatusDao {

    /**
     * Shared with SingleCountryCodeCallable, which runs its query through it; every insert and
     * read here uses this database.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Built once per DAO and reused for each row passed to insert.
     */
    public final androidx.room.EntityInsertionAdapter<CountryCode> insertionAdapter;

    public CountryCodeDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<CountryCode>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts with a unique or primary key already
                // stored replaces the stored row instead of aborting the insert.
                return "INSERT OR REPLACE INTO `CountryCode` (`code`,`name`,`dial_code`) VALUES (?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CountryCode value) {
                // Placeholders are 1-based and follow the column order in createQuery: code, name,
                // dial_code; each null field is bound explicitly as SQL NULL.
                if (value.getCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCode());
                }

                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDial_code() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDial_code());
                }
            }
        };
    }

    @Override
    public void insert(List<CountryCode> countryCodes) {
        // Room guard that fails fast if this blocking call is made inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // All rows share one transaction: if any row fails, endTransaction runs without the
        // success mark and the whole batch rolls back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(countryCodes);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    @Override
    public LiveData<List<CountryCode>> getAllCountryCodes() {
        // The query has no parameters, so the statement is acquired with zero bind slots.
        final androidx.room.RoomSQLiteQuery sql = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CountryCode", 0);
        // false means the query is not wrapped in a transaction; the LiveData reruns the callable
        // after each change to the listed table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CountryCode"}, false,
                new Callable<List<CountryCode>>() {
                    @Override
                    public List<CountryCode> call() throws Exception {
                        // Runs each time the LiveData refreshes, reusing the same acquired
                        // statement on every rerun.
                        Cursor _cursor = DBUtil.query(database, sql, false, null);

                        try {
                            final int codeColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                            final int nameColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int dialCodeColumn =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "dial_code");

                            // Pre-sized to the row count; an empty table yields an empty list, not
                            // null.
                            final List<CountryCode> _result = new ArrayList<CountryCode>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final CountryCode _item = new CountryCode(_cursor.getString(codeColumn), _cursor.getString(nameColumn), _cursor.getString(dialCodeColumn));
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closed in finally so a missing column, which makes
                            // getColumnIndexOrThrow throw, does not leak the cursor.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // The statement goes back to Room's pool only when the callable is
                        // garbage-collected, because every rerun still needs it.
                        sql.release();
                    }
                });
    }

    @Override
    public LiveData<CountryCode> findByCode(String code) {
        final androidx.room.RoomSQLiteQuery sql = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CountryCode WHERE code = ?", 1);
        // A null code is bound as SQL NULL; since code = NULL never matches in SQL, the lookup
        // then emits null.
        if (code == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, code);
        }
        // Watches the same table as the list query; the row mapping lives in
        // SingleCountryCodeCallable.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CountryCode"}, false,
                new SingleCountryCodeCallable(this, sql));
    }
}
