/*
 * Settings view model that resolves PartnerInfoRepository through Koin at construction. It exposes
 * the repository's partnerInfo LiveData as state without changing it.
 */
package app.settings

import androidx.lifecycle.LiveData
import app.base.view.BaseViewModel
import app.franchise.order.repo.PartnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import org.koin.core.KoinComponent
import org.koin.core.get

class SettingsViewModel : BaseViewModel(), KoinComponent {
    private val repository: PartnerInfoRepository = get()

    val state: LiveData<PartnerInfoEntity> = repository.partnerInfo
}
