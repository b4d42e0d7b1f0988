/*
 * Declares the single callback used to announce a filter change.
 */
package app.order.list

interface FilterChangeListener {
    fun onFilterChanged()
}
