/*
 * Room DAO that stores a list of CountryCode rows and exposes them as LiveData, either all of them
 * or one by code.
 */
package app.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.partner.datasource.local.entities.CountryCode

/**
 * The country codes (table CountryCode), seeded from the bundled country_code.json.
 */
@Dao
interface StatusDao {

    /**
     * A code that clashes with a stored row replaces it, so inserting the same list twice does not
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(countryCodes: List<CountryCode>)

    @Query("SELECT * FROM CountryCode")
    fun getAllCountryCodes(): LiveData<List<CountryCode>>

    /**
     * Emits null while no row has this code.
     */
    @Query("SELECT * FROM CountryCode WHERE code = :code")
    fun findByCode(code: String): LiveData<CountryCode?>
}
