/*
 * Runs the query handed in by PaymentRewardDaoImpl against that DAO's database and maps each row
 * to an IdValuePair, acting as the loader behind the DAO's LiveData. The query object is kept so
 * every rerun executes the same statement.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.transaction.IdValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PaymentRewardListLoader implements Callable<List<IdValuePair>> {
    public final PaymentRewardDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;
    public PaymentRewardListLoader(final PaymentRewardDaoImpl __outer__
            , final androidx.room.RoomSQLiteQuery query) {
        this.dao = __outer__;
        this.query = query;
    }

    @Override
    public List<IdValuePair> call() throws Exception {
        final List<IdValuePair> _result;
        // The cursor is closed in finally even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Indexes are resolved by name once, before the loop, and a column missing from the
            // result makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            // Zero rows give an empty list, never null, and the list keeps the cursor's row order.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final IdValuePair _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item = new IdValuePair(_tmpId,_tmpValue,_tmpPriority);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    // Releases the query once this loader is collected.
    @Override
    public void finalize() {
        query.release();
    }
}
