/*
 * Holds mutable order-list filter state: sort direction, sort time field and included order types.
 */
package app.order.list

import app.order.OrderTimeField

class OrderFilter {
    var sortOrder: String = "ASC"
    var sortBy: OrderTimeField = OrderTimeField.PROCESS_TIME
    var types: MutableSet<String> = mutableSetOf("DINE_IN", "TAKEAWAY", "DELIVERY", "DELIVERY_LATER")
}
