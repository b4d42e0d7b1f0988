/*
 * Receives the WhatsApp and call taps of OrderCustomerView.
 */
package app.order.view

interface OrderCustomerListener {
    fun onWhatsAppClick()
    fun onCallClick()
}
