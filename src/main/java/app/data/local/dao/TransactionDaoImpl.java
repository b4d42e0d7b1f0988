package app.data.local.dao;

import app.model.transaction.TransactionEntity;
import app.model.TransactionType;

import q.y.n;

public final class TransactionDaoImpl implements TransactionDao {
	public final q.y.i database;

	public final TransactionEntity.Converter converter = new TransactionEntity.Converter();

	public final q.y.c<TransactionEntity> insertionAdapter;

	public TransactionDaoImpl(q.y.i database) {
		this.database = database;
		// Rows are written with INSERT OR REPLACE, so inserting an entity whose transactionId
		// already exists overwrites that row instead of failing.
		this.insertionAdapter = new q.y.c<TransactionEntity>(database) {
			@Override
			public String b() {
				return "INSERT OR REPLACE INTO `TransactionEntity` (`transactionId`,`transactionNo`,`transactionType`,`merchant`,`transactionAmount`,`transactionTime`,`transactionStatus`,`transactionProgramName`,`walletName`,`phone`,`cardNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void a(q.a0.a.f.f stmt, TransactionEntity value) {
				// Parameter indexes 1 to 11 follow the column order in the INSERT text above;
				// adding or moving a column means changing both places together.
				stmt.e.bindLong(1, value.transactionId);
				if (value.transactionNo == null) {
					stmt.e.bindNull(2);
				} else {
					stmt.e.bindString(2, value.transactionNo);
				}
				final TransactionType type = value.transactionType;
				// The type is stored as its value string; a null type, or a type whose value is
				// null, stores SQL NULL.
				final String tmp = type != null ? type.value : null;
				if (tmp == null) {
					stmt.e.bindNull(3);
				} else {
					stmt.e.bindString(3, tmp);
				}
				if (value.merchant == null) {
					stmt.e.bindNull(4);
				} else {
					stmt.e.bindString(4, value.merchant);
				}
				if (value.transactionAmount == null) {
					stmt.e.bindNull(5);
				} else {
					// The amount is stored as a double only after the null check, so a null amount
					// never gets unboxed here.
					stmt.e.bindDouble(5, value.transactionAmount);
				}
				if (value.transactionTime == null) {
					stmt.e.bindNull(6);
				} else {
					stmt.e.bindString(6, value.transactionTime);
				}
				if (value.transactionStatus == null) {
					stmt.e.bindNull(7);
				} else {
					stmt.e.bindString(7, value.transactionStatus);
				}
				if (value.transactionProgramName == null) {
					stmt.e.bindNull(8);
				} else {
					stmt.e.bindString(8, value.transactionProgramName);
				}
				if (value.walletName == null) {
					stmt.e.bindNull(9);
				} else {
					stmt.e.bindString(9, value.walletName);
				}
				if (value.phone == null) {
					stmt.e.bindNull(10);
				} else {
					stmt.e.bindString(10, value.phone);
				}
				if (value.cardNumber == null) {
					stmt.e.bindNull(11);
				} else {
					stmt.e.bindString(11, value.cardNumber);
				}
			}
		};
		// The delete, update and clear statements are created but not kept.
		new q.y.b<TransactionEntity>(database) {
			@Override
			public String b() {
				return "DELETE FROM `TransactionEntity` WHERE `transactionId` = ?";
			}
		};
		new q.y.b<TransactionEntity>(database) {
			@Override
			public String b() {
				// The twelfth placeholder is the WHERE key, so an update needs the id bound twice:
				// once as a column value and once in the key.
				return "UPDATE OR ABORT `TransactionEntity` SET `transactionId` = ?,`transactionNo` = ?,`transactionType` = ?,`merchant` = ?,`transactionAmount` = ?,`transactionTime` = ?,`transactionStatus` = ?,`transactionProgramName` = ?,`walletName` = ?,`phone` = ?,`cardNumber` = ? WHERE `transactionId` = ?";
			}
		};
		new n(database) {
			@Override
			public String b() {
				return "DELETE FROM TransactionEntity";
			}
		};
	}
}
