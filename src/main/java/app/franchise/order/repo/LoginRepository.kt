/*
 * Holds the LiveData that a terminal login posts to: the overall call result and the fetched
 * partner info.
 */
package app.franchise.order.repo

import androidx.lifecycle.MutableLiveData
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.models.PartnerInfo

class LoginRepository : BaseRepository() {

    val resultLiveData = MutableLiveData<RemoteResult<*>>()
    val partnerInfoLiveData = MutableLiveData<PartnerInfo>()
}
