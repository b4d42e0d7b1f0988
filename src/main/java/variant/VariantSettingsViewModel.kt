/*
 * Exposes the menu variants as LiveData. Its builder block runs when the screen first observes it,
 * makes the call through the order repository's service, and wraps that call in
 * CoroutineUtils.safeApiCall.
 */
package variant

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.datasource.remote.RemoteResult
import app.franchise.order.repo.OrderRepo
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.models.MenuVariant

class VariantSettingsViewModel : ViewModel() {

    val repository = OrderRepo()

    // Loaded when the screen first observes it; a failed call lists nothing.
    val variants: LiveData<List<MenuVariant>> = liveData {
        val result = CoroutineUtils.safeApiCall { repository.service.getMenuVariants() }
        emit(if (result is RemoteResult.Success) result.value else emptyList())
    }
}
