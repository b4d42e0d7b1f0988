/*
 * Maps the result of a prepared single-row country code query into one CountryCode, as the body of
 * an observable query. Each call runs the statement against the DAO's database and yields the
 * first row or null; the statement is kept across calls and released only at finalization.
 */
package app.data.local.dao;

import android.database.Cursor;

import com.eldarel.partner.datasource.local.entities.CountryCode;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class SingleCountryCodeCallable implements Callable<CountryCode> {

    public final CountryCodeDaoImpl countryCodeDao;
    public final androidx.room.RoomSQLiteQuery statement;

    public SingleCountryCodeCallable(CountryCodeDaoImpl countryCodeDao, androidx.room.RoomSQLiteQuery statement) {
        this.countryCodeDao = countryCodeDao;
        this.statement = statement;
    }

    @Override
    public CountryCode call() throws Exception {
        CountryCode countryCode = null;
        Cursor mCursorHolder = DBUtil.query(countryCodeDao.database, statement, false, null);

        try {
            int codeIdx = CursorUtil.getColumnIndexOrThrow(mCursorHolder, "code");
            int nameIdx = CursorUtil.getColumnIndexOrThrow(mCursorHolder, "name");
            int dialCodeIdx =
                    CursorUtil.getColumnIndexOrThrow(mCursorHolder, "dial_code");
            // Only the first row is read; with no match the method returns null, which the
            // LiveData delivers as its value.
            if (mCursorHolder.moveToFirst()) {
                final String tmpCode = mCursorHolder.getString(codeIdx);
                final String tmpName = mCursorHolder.getString(nameIdx);
                final String tmpDialCode = mCursorHolder.getString(dialCodeIdx);
                countryCode = new CountryCode(tmpCode, tmpName, tmpDialCode);
            }
        } finally {
            mCursorHolder.close();
        }
        return countryCode;
    }

    @Override
    public void finalize() {
        // Returns the statement to Room's pool once this callable is no longer reachable.
        statement.release();
    }
}
