package locationpicker

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.IOException

/** The place picked on the map: the address the geocoder gives for the map's centre. */
class LocationPickerViewModel : ViewModel(), KoinComponent {
    private val geocoder: Geocoder by inject()

    /** Null until a place is looked up, or when the geocoder knows no address there. */
    val location = MutableLiveData<Address?>()

    fun pickLocation(latLng: LatLng) {
        viewModelScope.launch(Dispatchers.IO) {
            val address = try {
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            location.postValue(address)
        }
    }
}
