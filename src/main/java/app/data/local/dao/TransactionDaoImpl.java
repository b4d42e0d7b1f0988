/*
 * Sets up Room access to the `TransactionEntity` table: the constructor receives the database and
 * builds statement adapters that turn an entity into bound SQL arguments. The kept insertion
 * adapter writes all eleven columns in one statement, storing the transaction type as its code
 * string and writing NULL for any null field. The delete-by-id, full-row update and delete-all
 * statements follow the same column order and key on `transactionId`.
 */
package app.data.local.dao;

import app.model.transaction.TransactionEntity;
import app.model.TransactionType;


public final class TransactionDaoImpl implements ConfigDao {
	/**
	 * Handed to every adapter and statement built in the constructor; Room obtains and recycles
	 * the compiled statements through it.
	 */
	public final androidx.room.RoomDatabase database;

	public final TransactionEntity.TransactionEntityStub converter = new TransactionEntity.TransactionEntityStub();

	/**
	 * Built once per DAO instance, so its compiled INSERT statement can be reused across calls.
	 */
	public final androidx.room.EntityInsertionAdapter<TransactionEntity> insertionAdapter;

	public TransactionDaoImpl(androidx.room.RoomDatabase database) {
		this.database = database;
		// The placeholder order in `createQuery` and the index order in `bind` must match exactly;
		// reordering either side silently writes values into the wrong columns.
		this.insertionAdapter = new androidx.room.EntityInsertionAdapter<TransactionEntity>(database) {
			@Override
			public String createQuery() {
				// With SQLite's OR REPLACE, a row that clashes with an existing row on a unique or
				// primary key is deleted and the new row written, instead of the insert failing.
				return "INSERT OR REPLACE INTO `TransactionEntity` (`transactionId`,`transactionNo`,`transactionType`,`merchant`,`transactionAmount`,`transactionTime`,`transactionStatus`,`transactionProgramName`,`walletName`,`phone`,`cardNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionEntity value) {
				// The id is bound with no null branch, unlike the other ten columns, which each
				// bind NULL when their getter returns null.
				stmt.bindLong(1, value.getTransactionId());
				if (value.getTransactionNo() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getTransactionNo());
				}
				// The enum is not stored directly: its code string goes into the column, so a type
				// whose code is "A" is stored as "A", and a null type, or a type whose code is
				// null, becomes NULL.
				final TransactionType type = value.getTransactionType();
				final String tmp = type != null ? type.getCode() : null;
				if (tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, tmp);
				}
				if (value.getMerchant() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getMerchant());
				}
				// A null amount is kept as SQL NULL rather than being turned into 0.0; only a
				// non-null value reaches `bindDouble`.
				if (value.getTransactionAmount() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindDouble(5, value.getTransactionAmount());
				}
				if (value.getTransactionTime() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getTransactionTime());
				}
				if (value.getTransactionStatus() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getTransactionStatus());
				}
				if (value.getTransactionProgramName() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getTransactionProgramName());
				}
				if (value.getWalletName() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getWalletName());
				}
				if (value.getPhone() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getPhone());
				}
				if (value.getCardNumber() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getCardNumber());
				}
			}
		};
		// The delete, update and clear statements are created but not kept.
		new androidx.room.EntityDeletionOrUpdateAdapter<TransactionEntity>(database) {
			@Override
			public String createQuery() {
				// Only one placeholder, so `bind` supplies just the id at index 1.
				return "DELETE FROM `TransactionEntity` WHERE `transactionId` = ?";
			}

			@Override
			public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionEntity value) {
				stmt.bindLong(1, value.getTransactionId());
			}
		};
		new androidx.room.EntityDeletionOrUpdateAdapter<TransactionEntity>(database) {
			@Override
			public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionEntity value) {
				// Indices 1 to 11 follow the insert's column order; the id is bound again at index
				// 12 for the WHERE clause.
				stmt.bindLong(1, value.getTransactionId());
				if (value.getTransactionNo() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getTransactionNo());
				}
				final TransactionType type = value.getTransactionType();
				final String tmp = type != null ? type.getCode() : null;
				if (tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, tmp);
				}
				if (value.getMerchant() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getMerchant());
				}
				if (value.getTransactionAmount() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindDouble(5, value.getTransactionAmount());
				}
				if (value.getTransactionTime() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getTransactionTime());
				}
				if (value.getTransactionStatus() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getTransactionStatus());
				}
				if (value.getTransactionProgramName() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getTransactionProgramName());
				}
				if (value.getWalletName() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getWalletName());
				}
				if (value.getPhone() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getPhone());
				}
				if (value.getCardNumber() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getCardNumber());
				}
				// Index 12 fills the WHERE placeholder, so the row to change is found by the
				// entity's own id, and `transactionId` is set to that same value.
				stmt.bindLong(12, value.getTransactionId());
			}

			@Override
			public String createQuery() {
				// With OR ABORT, a constraint violation stops this statement and undoes its
				// changes, but earlier statements in the same transaction are kept.
				return "UPDATE OR ABORT `TransactionEntity` SET `transactionId` = ?,`transactionNo` = ?,`transactionType` = ?,`merchant` = ?,`transactionAmount` = ?,`transactionTime` = ?,`transactionStatus` = ?,`transactionProgramName` = ?,`walletName` = ?,`phone` = ?,`cardNumber` = ? WHERE `transactionId` = ?";
			}
		};
		new androidx.room.SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Takes no arguments and removes every row in the table.
				return "DELETE FROM TransactionEntity";
			}
		};
	}
}
