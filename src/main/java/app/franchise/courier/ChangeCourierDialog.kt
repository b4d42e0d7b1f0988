/*
 * A two-step bottom sheet for choosing a courier and then entering a tracking number. Shipping
 * companies come from the arguments bundle under ARG_SHIPPING_METHOD, or from shippingMethods if
 * no arguments were set. onViewCreated filters and sorts them into a list. Tapping a row stores
 * selectedCompany and swaps the list for the tracking input. The change-courier button swaps back,
 * and the update button hands the selected company and the typed text to onShippingSelected. The
 * list is built once from shippingMethods, so the value must be in place before the view is
 * created.
 */
package app.franchise.courier

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.models.ShippingCompany
import id.tada.partner.R
import app.ui.decoration.InsetDividerDecoration
import org.jetbrains.anko.sdk27.coroutines.onClick

internal class ChangeCourierDialog : BottomSheetDialogFragment() {

    /**
     * Overwritten in onCreate whenever arguments exist; read only in onViewCreated, so later
     * assignments don't reach the visible list.
     */
    internal var shippingMethods: List<ShippingCompany> = listOf()
    internal var onShippingSelected: ((ShippingCompany, String) -> Unit)? = null
    /**
     * Null until a row is tapped; going back to the list keeps the previous choice.
     */
    private var selectedCompany: ShippingCompany? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // With no arguments, a value assigned from outside is kept; with arguments but no list
        // under the key, the list becomes empty.
        arguments?.let {
            shippingMethods =
                it.getParcelableArrayList<ShippingCompany>(ARG_SHIPPING_METHOD)?.toList()
                    ?: listOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_shipping_method_list, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row tap moves to step 2: hides the list, shows the tracking input and focuses its text
        // field.
        val adapter = ShippingMethodRecyclerAdapter {
            selectedCompany = it

            requireView().findViewById<ConstraintLayout>(R.id.containerInputTrackingNumber).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewShippingMethod).visibility =
                View.GONE

            requireView().findViewById<TextView>(R.id.textViewCourier).text = it.companyName
            requireView().findViewById<TextInputLayout>(R.id.textInputDeliveryNumber).editText?.requestFocus()
            requireView().findViewById<TextView>(R.id.textViewStep).text = getString(R.string.label_step_choose_courier_2_2)

            // The name comparison ignores case, so "Internal Courier" also gets the optional hint.
            requireView().findViewById<TextInputLayout>(R.id.textInputDeliveryNumber)
                .editText?.hint = if (it.companyName.equals("internal courier", true)) {
                getString(R.string.hint_tracking_number_optional)
            } else {
                getString(R.string.hint_tracking_number)
            }
        }

        // Drops "internal courier" and "Ecommerce" in any case, and companies whose active is
        // false; a null active counts as active. Example: ids 3 and 1 active, id 2 inactive, gives
        // 1, 3.
        adapter.shippingMethods =
            shippingMethods.filter { !it.companyName.equals("internal courier", true) && !it.companyName.equals("Ecommerce", true) && (it.active ?: true)   }.sortedWith(ShippingIdComparator())
        // A full refresh is needed because the whole list was replaced.
        adapter.notifyDataSetChanged()

        // Returns to step 1; selectedCompany and the typed number are left unchanged.
        requireView().findViewById<AppCompatButton>(R.id.buttonChangeCourier).onClick {
            requireView().findViewById<ConstraintLayout>(R.id.containerInputTrackingNumber).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewShippingMethod).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewStep).text = getString(R.string.label_step_choose_courier_1_2)
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonDeliveryUpdate).onClick {
            val trackingNumber =
                requireView().findViewById<TextInputLayout>(R.id.textInputDeliveryNumber).editText?.text.toString()
            // Does nothing until a company has been picked.
            selectedCompany?.let { it1 -> onShippingSelected?.invoke(it1, trackingNumber) }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewShippingMethod).apply {
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = adapter
            // The divider is added only when a context is attached and the drawable resolves; the
            // drawable and 16 go to InsetDividerDecoration.
            this@ChangeCourierDialog.context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.separator
                )
                    ?.let {
                        InsetDividerDecoration(
                            it,
                            16
                        )
                    }
            }
                ?.let {
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewShippingMethod)
                        .addItemDecoration(
                            it
                        )
                }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle key for the parcelable company list read in onCreate.
         */
        const val ARG_SHIPPING_METHOD = "ARG_SHIPPING_METHOD"
    }
}
