/*
 * Immutable record of a menu entry with its stock count and a flag for ignoring stock.
 */
package app.form

data class Menu(
    val id: Int,
    val menuId: Int,
    val isActive: Boolean,
    val categoryId: Int,
    val name: String?,
    val image: String?,
    val stock: Int,
    val ignoreStock: Boolean
)
