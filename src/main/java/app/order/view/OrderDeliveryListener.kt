/*
 * Receives map and copy-address taps from OrderDeliveryView.
 */
package app.order.view

interface OrderDeliveryListener {
    fun onMapClick()
    fun onCopyAddressClick()
}
