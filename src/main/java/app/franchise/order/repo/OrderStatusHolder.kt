/*
 * Holds order-status counts as private LiveData on top of BaseRepository.
 */
package app.franchise.order.repo

import androidx.lifecycle.MutableLiveData

class OrderStatusHolder: BaseRepository() {

    private val _orderState = MutableLiveData<OrderCount>()
}
