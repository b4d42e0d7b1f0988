/*
 * Keeps the order screen's state in LiveData and derives two views of the raw orders list. Each
 * new orders value runs through two filters: one keeps in-process orders with an item on courier,
 * the other keeps the remaining in-process orders plus ready ones. The courier view and
 * deliveryOrders are joined into mergedOrders by creation time. The menu, upload and store fields
 * are plain holders filled from outside.
 */
package app.franchise.order.repo

import androidx.lifecycle.LiveData
import app.datasource.remote.RemoteResult
import app.model.OrderStatus
import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.Store
import com.eldarel.partner.models.FranchiseOrder
import androidx.lifecycle.Transformations
import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class FranchiseOrderViewModel(): BaseRepository() {

  val deliveryOrders = MutableLiveData<List<FranchiseOrder>>()

  val pendingOrders = MutableLiveData<List<FranchiseOrder>>()
  val orders = MutableLiveData<List<FranchiseOrder>>()
  val sortedOrders: LiveData<List<FranchiseOrder>> = Transformations.map(orders, OrderFilterFunction.notCourierFilter)
  val filteredOrders: LiveData<List<FranchiseOrder>> = Transformations.map(orders, OrderFilterFunction.courierFilter)
  val mergedOrders = MediatorLiveData<List<FranchiseOrder>>()

  /**
   * Declared after filteredOrders and mergedOrders so both exist when the sources are added. The
   * merge runs only while mergedOrders is observed, and a side with no value yet counts as empty.
   */
  init {
    // Re-merge whenever either the courier orders or the delivery orders change
    val mergeFunction = OrderMergeFunction(mergedOrders)
    mergedOrders.addSource(filteredOrders, { data ->
      val delivery = deliveryOrders.value ?: emptyList()
      mergeFunction.mergeOrders(data, delivery)
    })
    mergedOrders.addSource(deliveryOrders, { data ->
      mergeFunction.mergeOrders(filteredOrders.value ?: emptyList(), data)
    })
  }

  val historyOrders = MutableLiveData<List<FranchiseOrder>>()
  val completedOrders = MutableLiveData<List<FranchiseOrder>>()


  val outletMenu = MutableLiveData<List<FranchiseItem>>()
  val outletMenuState = MutableLiveData<RemoteResult<*>>()
  val uploadState = MutableLiveData<RemoteResult<*>>()
  val selectedStore = MutableLiveData<Store>()


  internal class OrderFilterFunction private constructor(private val mode: Int): Function<List<FranchiseOrder>, List<FranchiseOrder>> {
    override fun apply(original: List<FranchiseOrder>): List<FranchiseOrder> {
      // Example: an "on process" order with an item whose awb status is ON_COURIER goes only to
      // the courier list. An "order ready" order goes to the other list even with such an item.
      // Only that other list is sorted.
      return  if (mode == Companion.HANDLED_BY_COURIER) original.filter {
        it.status == "on process" && hasCourierItems(it)
      }
      else original.filter {
        (it.status == "on process" && !hasCourierItems(it)) || it.status == "order ready"
      }.sortedWith(OrderNumberComparator())
    }

    // A null item list, or any null link in the awb chain, counts as no courier item.
    private fun hasCourierItems(order: FranchiseOrder) = order.orderItems?.any { it.awbOrder?.awb?.status == OrderStatus.ON_COURIER } == true

    companion object {
      private const val NOT_HANDLED_BY_COURIER = 0
      private const val HANDLED_BY_COURIER = 1
      val notCourierFilter = OrderFilterFunction(NOT_HANDLED_BY_COURIER)
      val courierFilter = OrderFilterFunction(HANDLED_BY_COURIER)
    }
  }


  class OrderMergeFunction(private val merged: MediatorLiveData<List<FranchiseOrder>>) : (List<FranchiseOrder>, List<FranchiseOrder>) -> Unit {
    override fun invoke(processDeliveryOrder: List<FranchiseOrder>, deliveryOrders: List<FranchiseOrder>) {
      return mergeOrders(processDeliveryOrder, deliveryOrders)
    }

    fun mergeOrders(processDeliveryOrder: List<FranchiseOrder>, deliveryOrders: List<FranchiseOrder>) {
      val list = mutableListOf<FranchiseOrder>()
      list.addAll(processDeliveryOrder)
      list.addAll(deliveryOrders)
      // Example: A created at 5 and B at 3 become [B, A]; compareValues puts a null createdAt
      // first.
      if(list.size > 1) list.sortWith(CreatedAtComparator())
      merged.postValue(list)
    }


    internal class CreatedAtComparator : Comparator<FranchiseOrder> {
      override fun compare(lhs: FranchiseOrder, rhs: FranchiseOrder): Int {
        return compareValues(lhs.createdAt, rhs.createdAt)
      }
    }
  }

}
