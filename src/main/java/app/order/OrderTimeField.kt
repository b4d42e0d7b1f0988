/*
 * Two order time choices, each paired with a fixed label string.
 */
package app.order

enum class OrderTimeField(val label: String) {
    PROCESS_TIME("START_PROCESS_AT"),
    ORDER_TIME("PAID_AT")
}
