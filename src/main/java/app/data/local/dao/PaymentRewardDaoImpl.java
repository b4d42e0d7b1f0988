package app.data.local.dao;

import app.model.transaction.IdValuePair;

public final class PaymentRewardDaoImpl implements SettingsDao {

    public final q.y.i database;

    public final q.y.c<IdValuePair> insertionAdapter;

  public PaymentRewardDaoImpl(final q.y.i _db) {
    this.database = _db;
    this.insertionAdapter = new q.y.c(_db) {
      @Override
      public String b() {
        // OR REPLACE makes a conflicting insert replace the existing row instead of failing, so
        // saving the same key twice keeps the later values.
        return "INSERT OR REPLACE INTO `PaymentRewardEntity` (`id`,`value`,`priority`) VALUES (?,?,?)";
      }

      @Override
      public void a(q.a0.a.f.f statement, Object item) {
        IdValuePair value = (IdValuePair) item;
        if (value.id == null) {
          statement.e.bindNull(1);
        } else {
          statement.e.bindString(1, value.id);
        }
        if (value.value == null) {
          statement.e.bindNull(2);
        } else {
          statement.e.bindString(2, value.value);
        }
        // priority is a primitive int, so it is always bound and never NULL.
        statement.e.bindLong(3, value.priority);
      }
    };
    // The delete and update adapters are built but not kept.
    new q.y.b<IdValuePair>(_db) {
      @Override
      public String b() {
        return "DELETE FROM `PaymentRewardEntity` WHERE `id` = ?";
      }
    };
    new q.y.b<IdValuePair>(_db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `PaymentRewardEntity` SET `id` = ?,`value` = ?,`priority` = ? WHERE `id` = ?";
      }
    };

  }
}
