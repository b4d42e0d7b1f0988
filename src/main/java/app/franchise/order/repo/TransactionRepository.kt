package app.franchise.order.repo

import app.data.local.dao.TransactionDaoImpl
import androidx.room.RoomSQLiteQuery

class TransactionRepository(): BaseRepository() {

  companion object {}

  init {
    // The transaction DAO has to be present before its query is prepared
    cacheDb.transactionDao() as TransactionDaoImpl? ?: throw NullPointerException()
    RoomSQLiteQuery.acquire("SELECT * FROM TransactionEntity ORDER BY transactionId DESC", 0)
  }

}
