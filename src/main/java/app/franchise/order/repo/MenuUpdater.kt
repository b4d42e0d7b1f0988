/*
 * Puts the edited entry into the shared menuItems list before calling the server, so observers see
 * it first; the returned LiveData emits Loading, then the call's result.
 */
package app.franchise.order.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.datasource.remote.RemoteResult
import app.form.Menu as Menu2
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.request.UpdateMenuRequest

internal fun OrderRepo.updateMenu(item: Menu2): LiveData<RemoteResult<*>> = liveData {
    emit(RemoteResult.Loading)

    val menuList = menuItems.value?.map {
        if (it.id == item.id) item
        else it
    }
    menuItems.postValue(menuList)

    val response = CoroutineUtils.safeApiCall {
        // isActive picks the method: true sends add, false sends remove.
        service.updateMenu(body = UpdateMenuRequest(item.menuId), method = if (item.isActive) "add" else "remove")
    }

    emit(response)
}
