/*
 * Order stages, each paired with a lowercase label whose words are separated by spaces.
 */
package app.model

enum class OrderStatus(val label: String) {
    ORDER_READY("order ready"),
    ON_COURIER("on courier"),
    COMPLETED("completed"),
    RETURNED("returned")
}
