/*
 * Discount kinds, each carrying a camel-case string in value, plus UNDEFINED.
 */
package app.model

enum class DiscountType (val value: String){
    VALUE("value"),
    PERCENTAGE_DISCOUNT("percentageDiscount"),
    ITEM("item"),
    FREE_ITEM("freeItem"),
    UNDEFINED("undefined")
}
