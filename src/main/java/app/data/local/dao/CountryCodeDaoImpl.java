package app.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.eldarel.partner.datasource.local.entities.CountryCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import p.a.a.b.h;

public final class CountryCodeDaoImpl implements StatusDao {

    public final q.y.i database;
    public final q.y.c<CountryCode> insertionAdapter;

    public CountryCodeDaoImpl(q.y.i database) {
        this.database = database;
        // The placeholders bind in column order: 1 = code, 2 = name, 3 = dial_code.
        this.insertionAdapter = new q.y.c<CountryCode>(database) {
            @Override
            public String b() {
                // A row that clashes on a unique key replaces the stored row instead of failing.
                return "INSERT OR REPLACE INTO `CountryCode` (`code`,`name`,`dial_code`) VALUES (?,?,?)";
            }

            @Override
            public void a(q.a0.a.f.f stmt, CountryCode value) {
                // A null field is stored as SQL NULL rather than the string "null".
                if (value.code == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindString(1, value.code);
                }

                if (value.name == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.name);
                }
                if (value.dialCode == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.dialCode);
                }
            }
        };
    }

    @Override
    public void insert(List<CountryCode> countryCodes) {
        this.database.b();
        this.database.c();
        // The finally block makes f() run even when a row fails to insert; i() runs only after
        // every row in the list is written.
        try {
            this.insertionAdapter.a(countryCodes);
            this.database.i();
        } finally {
            this.database.f();
        }
    }


    @Override
    public LiveData<List<CountryCode>> getAllCountryCodes() {
        final q.y.k sql = q.y.k.a("SELECT * FROM CountryCode", 0);
        // Rows are read inside the callable, so the query runs only when call() is invoked, not
        // here.
        return this.database.e_4.a(new String[]{"CountryCode"}, false,
                new Callable<List<CountryCode>>() {
                    @Override
                    public List<CountryCode> call() throws Exception {
                        Cursor _cursor = q.y.r.b.a(database, sql, false, null);

                        try {
                            final int codeColumn = h.b(_cursor, "code");
                            final int nameColumn = h.b(_cursor, "name");
                            final int dialCodeColumn =
                                    h.b(_cursor, "dial_code");

                            // An empty table yields an empty list, never null.
                            final List<CountryCode> _result = new ArrayList<CountryCode>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final CountryCode _item = new CountryCode(_cursor.getString(codeColumn), _cursor.getString(nameColumn), _cursor.getString(dialCodeColumn));
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed even if reading a column throws.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        sql.b();
                    }
                });
    }
}
