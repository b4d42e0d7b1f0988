package app.partner.core.view

/**
 * Told when the register button of the loyalty card sheet is tapped.
 */
interface LoyaltyListener {
    fun onRegisterClick()
}
