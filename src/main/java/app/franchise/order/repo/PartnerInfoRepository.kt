package app.franchise.order.repo

import androidx.lifecycle.LiveData
import app.model.transaction.PartnerInfoEntity

/**
 * The outlet code is matched against the username column; the LiveData stays bound to this one
 * code.
 */
internal class PartnerInfoRepository(private val outletCode: String) : BaseRepository() {
    val partnerInfo: LiveData<PartnerInfoEntity> = getCacheDb().partnerInfoDao().getPartnerInfo(outletCode)
}
