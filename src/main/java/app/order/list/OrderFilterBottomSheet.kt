/*
 * Shows the order list's sort and order-type filter as a bottom sheet. When the dialog is built,
 * it copies the values of the given OrderFilter into its radio buttons and checkboxes. Only when
 * Apply is tapped does it write the widget state back into that same OrderFilter object, then it
 * notifies the callback and closes. Because the object is changed in place, the caller sees the
 * new values through its own reference. Close and reset are handled by FilterButtonListener, which
 * reaches the widgets through the public binding.
 */
package app.order.list

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.order.list.OrderFilter
import app.order.OrderTimeField
import app.ui.binding.DialogOrderFilterBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderFilterBottomSheet(
    private val orderFilterManager: OrderFilter = OrderFilter(),
    private val callback: FilterChangeListener? = null
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog and left public so FilterButtonListener can reset the widgets;
     * reading it before the dialog is built throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogOrderFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs here rather than in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy that the framework re-creates (rotation, process restore) has lost the board's
        // filter and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The layout is inflated with no parent and is attached to the dialog by the
        // setContentView call below.
        binding = DialogOrderFilterBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_order_filter,
                null,
                false,
            )
        )
        dialog.setContentView(binding.root)
        val bottomSheetBehavior =
            BottomSheetBehavior.from(binding.root.parent as View).apply {
                this.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            }

        // For ORDER_TIME, only the exact string "ASC" selects the ascending radio; any other
        // sortOrder, such as "asc" or "DESC", selects descending.
        when (orderFilterManager.sortBy) {
            OrderTimeField.PROCESS_TIME -> {
                binding.radioDeliveryTime.isChecked = true
            }
            OrderTimeField.ORDER_TIME -> {
                if (orderFilterManager.sortOrder == "ASC") {
                    binding.radioOrderTimeAsc.isChecked = true
                }else{
                    binding.radioOrderTimeDesc.isChecked = true
                }
            }
        }
        // Each box is checked only if its string is in types; for example, types holding just
        // "DINE_IN" leaves the other three unchecked.
        binding.checkboxDineIn.isChecked = orderFilterManager.types.contains("DINE_IN")
        binding.checkboxTakeaway.isChecked = orderFilterManager.types.contains("TAKEAWAY")
        binding.checkboxDelivery.isChecked = orderFilterManager.types.contains("DELIVERY")
        binding.checkboxDeliveryLater.isChecked = orderFilterManager.types.contains("DELIVERY_LATER")
        binding.buttonClose.setOnClickListener(FilterButtonListener(0, this@OrderFilterBottomSheet))
        binding.buttonReset.setOnClickListener(FilterButtonListener(1, this@OrderFilterBottomSheet))
        binding.buttonApply.onClick {
            // Any checked id other than the two order-time radios, including -1 when nothing is
            // checked, falls to PROCESS_TIME with "ASC".
            when (binding.sortingRadioGroup.checkedRadioButtonId) {
                binding.radioOrderTimeAsc.id ->{
                    orderFilterManager.sortBy = OrderTimeField.ORDER_TIME
                    orderFilterManager.sortOrder = "ASC"
                }
                binding.radioOrderTimeDesc.id ->{
                    orderFilterManager.sortBy = OrderTimeField.ORDER_TIME
                    orderFilterManager.sortOrder = "DESC"
                }
                else ->{
                    orderFilterManager.sortBy = OrderTimeField.PROCESS_TIME
                    orderFilterManager.sortOrder = "ASC"
                }
            }
            // Each checkbox adds or removes only its own string, so any other strings already in
            // types stay as they are.
            binding.checkboxDineIn.apply {
                if (this.isChecked) {
                    orderFilterManager.types.add("DINE_IN")
                } else {
                    orderFilterManager.types.remove("DINE_IN")
                }
            }
            binding.checkboxTakeaway.apply {
                if (this.isChecked) {
                    orderFilterManager.types.add("TAKEAWAY")
                } else {
                    orderFilterManager.types.remove("TAKEAWAY")
                }
            }
            binding.checkboxDelivery.apply {
                if (this.isChecked) {
                    orderFilterManager.types.add("DELIVERY")
                } else {
                    orderFilterManager.types.remove("DELIVERY")
                }
            }
            binding.checkboxDeliveryLater.apply {
                if (this.isChecked) {
                    orderFilterManager.types.add("DELIVERY_LATER")
                } else {
                    orderFilterManager.types.remove("DELIVERY_LATER")
                }
            }
            // The callback runs after every field is written, so it reads the final state; with a
            // null callback the changes sit in the object without notice.
            callback?.onFilterChanged()
            dismiss()

        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
