package shared

import android.location.Address
import androidx.lifecycle.Observer
import com.eldarel.partner.ui.location.LocationPickerActivity

/**
 * Shows the picked place on the picker screen: its name and its address lines joined by ", ",
 * keeping at most [maxAddressLines] lines, then ends the loading state.
 */
class LocationObserver(
    private val activity: LocationPickerActivity,
    private val maxAddressLines: Int
) : Observer<Address?> {
    override fun onChanged(address: Address?) {
        activity.binding.tvName.text = address?.featureName.orEmpty()
        activity.binding.tvAddress.text = address?.let {
            (0..minOf(it.maxAddressLineIndex, maxAddressLines - 1)).joinToString(", ") { i -> it.getAddressLine(i) }
        }.orEmpty()
        activity.setLoading(false)
    }
}
