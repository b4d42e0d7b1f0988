package locationpicker

import android.Manifest
import android.annotation.SuppressLint
import com.eldarel.partner.ui.location.LocationPickerActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import id.tada.partner.R
import pub.devrel.easypermissions.EasyPermissions

/**
 * Shows the user's location when the location permission is held; otherwise, when
 * [requestPermission] is 1, asks for it (request 600). Each time the map stops moving, the place
 * at its centre is looked up.
 */
class MapReadyCallback(
    private val activity: LocationPickerActivity,
    private val requestPermission: Int
) : OnMapReadyCallback {

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (EasyPermissions.hasPermissions(activity, *perms)) {
            map.isMyLocationEnabled = true
        } else if (requestPermission == 1) {
            EasyPermissions.requestPermissions(
                activity, activity.getString(R.string.permission_desc_location), 600, *perms
            )
        }
        map.setOnCameraIdleListener {
            activity.setLoading(true)
            activity.viewModel.pickLocation(map.cameraPosition.target)
        }
    }
}
