package app.menu

import androidx.lifecycle.LiveData
import app.data.local.dao.CountryCodeDaoImpl
import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.local.entities.CountryCode

/**
 * Resolves the current [CountryCode] entity based on the selected [PartnerInfoEntity].
 * If no partner info is available, falls back to ISO code "ID".
 */
class CountryCodeLookup(
    private val viewModel: MainViewModel,
    private val selectedCountry: PartnerInfoEntity?
) {

    /**
     * A null partner, distributor or distributor country code all fall back to "ID".
     */
    fun lookup(): LiveData<CountryCode?> {
        val isoCode = selectedCountry?.distributor?.countryCode ?: "ID"

        return (viewModel.countryCodeRepo.cacheDb.countryCodeDao() as CountryCodeDaoImpl)
            .findByCode(isoCode)
    }
}
