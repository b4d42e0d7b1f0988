/*
 * Loads outlet categories and menus into the repo's shared LiveData, with outletStatus reporting
 * progress. Menus are fetched only after categories succeed, and outletStatus ends with the
 * category result, so a failed menu call leaves menuItems untouched while status still shows
 * success.
 */
package app.franchise.order.repo

import app.datasource.remote.RemoteResult
import app.form.Menu as Menu2
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.Category

internal suspend fun OrderRepo.loadOutletMenu() {
    outletStatus.postValue(RemoteResult.Loading)

    val catResponse = CoroutineUtils.safeApiCall {
        service.getOutletCategories(100)
    }

    when (catResponse) {
        is RemoteResult.Success -> {
            // A category is kept when available and its disabledOutletIds is null or empty, or the
            // outlet id is known and not in it; e.g. ids [3, 7] keep it for outlet 5 and drop it
            // for outlet 7, while with no outletDetail any non-empty list drops it.
            val categoryList =
                catResponse.value.rows?.filter { category ->
                    // hanya tampilkan jika available global & tidak di-disable untuk outlet ini
                    category.isAvailable && outletDetail.value?.id.let { outletId ->
                        !(category.disabledOutletIds?.isNotEmpty() == true && (outletId == null || category.disabledOutletIds!!.contains(outletId)))
                    }
                }?.map {
                    Category(
                        id = it.id,
                        name = it.name,
                        isAvailable = it.isAvailable,
                        disabledOutletIds = it.disabledOutletIds
                    )
                }
                    ?: emptyList()

            val menuResponse = CoroutineUtils.safeApiCall {
                service.getOutletMenus()
            }

            when (menuResponse) {
                is RemoteResult.Success -> {
                    menuItems.postValue(
                        menuResponse.value.rows?.map {
                            Menu2(
                                id = it.id,
                                menuId = it.menuId,
                                isActive = it.isActive,
                                categoryId = it.menu?.categoryId ?: 0,
                                name = it.menu?.name,
                                image = it.menu?.image,
                                stock = it.menu?.stock ?: 0,
                                ignoreStock = it.menu?.ignoreStock ?: false
                            )
                        }
                            ?: emptyList()
                    )
                }
                else -> {
                }
            }

            // Categories are posted whether or not the menu call succeeded.
            categories.postValue(categoryList)
            outletStatus.postValue(catResponse)
        }

        else -> outletStatus.postValue(catResponse)
    }
}
