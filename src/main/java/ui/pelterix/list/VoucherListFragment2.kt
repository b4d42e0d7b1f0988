/*
 * Shows one tab's voucher list. The title argument decides whether it observes the shared view
 * model's single or package e-gifts, and each update replaces the adapter's items. The currency
 * label and format symbols are read once in onCreate from the view model's pinNumber value and
 * passed into the adapter built in onViewCreated. Row clicks go to the onItemClick function given
 * at construction.
 */
package ui.pelterix.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.TadaPartnerApp
import app.res.ids.ViewIds
import app.pelterix.PelteRixViewModel
import com.eldarel.partner.datasource.remote.models.Egift
import id.tada.partner.R
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormatSymbols

class VoucherListFragment2(private val onItemClick: (Egift) -> Unit) : Fragment(), KoinComponent {

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * both tabs read the same lists.
     */
    private val viewModel:PelteRixViewModel by activityViewModels()
    private var title: String? = null
    private lateinit var voucherListAdapter: VoucherListAdapter
    private val application: TadaPartnerApp by inject()
    private var currencySymbols: DecimalFormatSymbols? = null
    private var currency: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set by VoucherPagerAdapter.createFragment. It must match one of the two titles checked
        // in onViewCreated, or no list is observed.
        title = this.arguments?.getString("ARG_TITLE")

        val partner = viewModel.pinNumber.value
        // Falls back to "Rp" when pinNumber has no value yet, and currencySymbols then stays null.
        currency = partner?.currencyLabel ?: "Rp"
        currencySymbols = partner?.currency?.createDecimalFormatSymbols()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_voucher_list_content, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mengisi Adapter Dengan Data
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewVoucher).layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)
        if (context != null) {
            // Built here, after onCreate, so the adapter receives the currency values read there.
            voucherListAdapter = VoucherListAdapter(context!!, currency, currencySymbols) {
                onItemClick(it)
            }
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewVoucher).adapter = voucherListAdapter
        }

        if ("SINGLE E-VOUCHER" == title) {
            // Tying the observer to viewLifecycleOwner stops updates once this fragment's view is
            // destroyed.
            viewModel.singleEgifts.observe(viewLifecycleOwner, {
                voucherListAdapter.setItems(it)
            })
        }

        if ("PACKAGE E-VOUCHER" == title) {
            viewModel.packageEgifts.observe(viewLifecycleOwner, {
                voucherListAdapter.setItems(it)
            })
        }
    }

    companion object
}
