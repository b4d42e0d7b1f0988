/*
 * Room access to PartnerInfoEntity rows by username, observed or read directly, with an insert
 * that overwrites clashing rows.
 */
package app.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.transaction.PartnerInfoEntity

@Dao
interface PartnerInfoDao {

    /**
     * Room runs this query again whenever the table changes.
     */
    @Query("SELECT * FROM PartnerInfoEntity WHERE username = :username")
    fun getPartnerInfo(username : String) : LiveData<PartnerInfoEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PartnerInfoEntity)

    /**
     * Blocking read that returns null when no row has this username.
     */
    @Query("SELECT * FROM PartnerInfoEntity WHERE username = :username")
    fun findByUsername(username: String): PartnerInfoEntity?
}
