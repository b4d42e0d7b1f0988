/*
 * Holds order counts for each status, and every count can be changed after construction.
 */
package app.franchise.order.repo

data class OrderCount(
    var new: Int,
    var onProcess: Int,
    var onDelivery: Int,
    var completed: Int,
    var canceled: Int
)
