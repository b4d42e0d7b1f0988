/*
 * Holds the scanned or typed card number and exposes the result of looking up its card details.
 */
package partner.ui.scan.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import org.koin.core.KoinComponent
import org.koin.core.inject
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult as Resource
import app.util.CoroutineUtils.resultLiveData

class ScanActivationViewModel : BaseViewModel(), KoinComponent {
    internal val service: PartnerApi by inject()

    val cardNumberInput = MutableLiveData<String>()
    /**
     * switchMap starts a new fetch for each card number that is set, and only the latest input's
     * result is emitted; nothing runs until cardDetail is observed.
     */
    val cardDetail: LiveData<Resource<CardDetailResponse>> =
        Transformations.switchMap(cardNumberInput) { input ->
            resultLiveData({ CardDetailFetcher(this, input).fetch() })
        }
}
