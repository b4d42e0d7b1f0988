/*
 * Callbacks for the header's call, WhatsApp and driver-tracking button presses.
 */
package app.order.view

interface OrderHeaderListener {
    fun onDeliveryCall()
    fun onDeliveryWhatsApp()
    fun onTrackDriver()
}
