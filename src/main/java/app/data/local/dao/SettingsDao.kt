/*
 * Room DAO that reads and bulk-writes the IdValuePair rows of PaymentRewardEntity.
 */
package app.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.transaction.IdValuePair

/**
 * The distributor's payment rewards (table PaymentRewardEntity), in their stored order.
 */
@Dao
interface SettingsDao {

    /**
     * Sorted by ascending priority, and sent to observers again after each table change.
     */
    @Query("SELECT * FROM PaymentRewardEntity ORDER BY priority")
    fun all(): LiveData<List<IdValuePair>>

    /**
     * Rows that clash with a stored key replace it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(paymentRewards: List<IdValuePair>)
}
