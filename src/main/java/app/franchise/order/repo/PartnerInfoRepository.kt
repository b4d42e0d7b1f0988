package app.franchise.order.repo

import androidx.lifecycle.LiveData
import app.base.view.BaseViewModel
import app.model.transaction.PartnerInfoEntity
import app.preferences.PreferenceKey

/**
 * The outlet code is matched against the username column; the LiveData stays bound to this one
 * code.
 */
internal class PartnerInfoRepository(private val outletCode: String) : BaseRepository() {
    val partnerInfo: LiveData<PartnerInfoEntity> = cacheDb.partnerInfoDao().getPartnerInfo(outletCode)

    /** The row as the cache holds it now (the cache database allows main-thread reads; the prints read it on IO). */
    fun current(): PartnerInfoEntity? = cacheDb.partnerInfoDao().findByUsername(outletCode)

    companion object {
        /** The repository of the logged-in outlet (Prefs OUTLET_CODE), for [viewModel]. */
        fun getInstance(viewModel: BaseViewModel) = PartnerInfoRepository(
            viewModel.application.sharedPreferences().getString(PreferenceKey.OUTLET_CODE.name, null).orEmpty()
        )
    }
}

/** Same as [PartnerInfoRepository.getInstance]. */
internal fun partnerInfoRepository(viewModel: BaseViewModel) = PartnerInfoRepository.getInstance(viewModel)
