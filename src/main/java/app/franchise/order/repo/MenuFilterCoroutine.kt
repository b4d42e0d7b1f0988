/*
 * Emits the cached menu items of one category whose names match the query into a LiveData builder
 * scope.
 */
package app.franchise.order.repo

import androidx.lifecycle.LiveDataScope
import app.form.Menu as Menu2

class MenuFilterCoroutine(
        private val repo: OrderRepo,
        private val categoryId: Int,
        private val query: String?
) {
    suspend fun invoke(scope: LiveDataScope<List<Menu2>>) {
        // A null cache gives an empty list, and a null or empty query keeps every item of the
        // category.
        val filteredMenuItems = repo.menuItems.value?.filter { menuItem ->
            menuItem.categoryId == categoryId &&
                    (query.isNullOrEmpty() || menuItem.name?.contains(query, ignoreCase = true) == true)
        }.orEmpty()

        scope.emit(filteredMenuItems)
    }
}
