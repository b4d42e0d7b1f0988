package app.ui.balance

/**
 * Owner of a clickable list of rows; ItemClickListener hands a row's item to itemList.itemClick.
 */
interface ItemHost {
    val itemList: ItemList

    /**
     * The items shown, by position, and what a click on one of them does.
     */
    interface ItemList {
        val items: List<Any?>
        val itemClick: (Any?) -> Unit
    }
}
