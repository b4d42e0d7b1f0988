package app.franchise.order.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.form.Menu as Menu2

/** The loaded menu items of [categoryId] whose name contains [keyword] (see [MenuFilterCoroutine]). */
internal fun OrderRepo.searchMenu(categoryId: Int, keyword: String?): LiveData<List<Menu2>> = liveData {
    MenuFilterCoroutine(this@searchMenu, categoryId, keyword).invoke(this)
}
