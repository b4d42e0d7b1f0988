/*
 * Handles taps on the filter sheet's close and reset buttons, with the action chosen by the index
 * given at construction.
 */
package app.order.list

import android.view.View

class FilterButtonListener(
    private val index: Int,
    private val owner: OrderFilterBottomSheet
) : View.OnClickListener {
    // 0 closes the dialog, 1 resets every filter to its default selection
    override fun onClick(view: View?) {
        when (index) {
            0 -> owner.dialog?.dismiss()
            1 -> {
                // Reset only changes the widgets, so the OrderFilter object keeps its old values
                // until Apply is tapped.
                owner.binding.apply {
                    radioDeliveryTime.isChecked = true
                    checkboxDineIn.isChecked = true
                    checkboxTakeaway.isChecked = true
                    checkboxDelivery.isChecked = true
                    checkboxDeliveryLater.isChecked = true
                }
            }
            else -> throw NullPointerException()
        }
    }
}
