/*
 * Turns a tap in a device list dialog into the printer view model's selected Bluetooth device.
 */
package app.settings

import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import com.eldarel.partner.ui.settings.SettingsActivity

class DeviceSelectListener(private val activity: SettingsActivity, private val devices: List<*>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        // The index i picks the same position in devices, and an item that is not a
        // BluetoothDevice throws on the cast.
        val selected = devices[i] as BluetoothDevice
        activity.printerViewModel.selectedDevice.value = selected
    }
}
