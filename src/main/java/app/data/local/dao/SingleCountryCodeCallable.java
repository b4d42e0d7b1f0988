package app.data.local.dao;

import android.database.Cursor;

import com.eldarel.partner.datasource.local.entities.CountryCode;

import java.util.concurrent.Callable;

import p.a.a.b.h;

public class SingleCountryCodeCallable implements Callable<CountryCode> {

    public final CountryCodeDaoImpl countryCodeDao;
    public final q.y.k statement;

    public SingleCountryCodeCallable(CountryCodeDaoImpl countryCodeDao, q.y.k statement) {
        this.countryCodeDao = countryCodeDao;
        this.statement = statement;
    }

    @Override
    public CountryCode call() throws Exception {
        CountryCode countryCode = null;
        Cursor mCursorHolder = q.y.r.b.a(countryCodeDao.database, statement, false, null);

        try {
            int codeIdx = h.b(mCursorHolder, "code");
            int nameIdx = h.b(mCursorHolder, "name");
            int dialCodeIdx =
                    h.b(mCursorHolder, "dial_code");
            // Only the first row is read; any further rows are ignored.
            if (mCursorHolder.moveToFirst()) {
                final String tmpCode = mCursorHolder.getString(codeIdx);
                final String tmpName = mCursorHolder.getString(nameIdx);
                final String tmpDialCode = mCursorHolder.getString(dialCodeIdx);
                countryCode = new CountryCode(tmpCode, tmpName, tmpDialCode);
            }
        } finally {
            // The cursor is closed even when reading a column throws.
            mCursorHolder.close();
        }
        return countryCode;
    }

    @Override
    public void finalize() {
        statement.b();
    }
}
