package variant

/**
 * Told when a variant option's switch is toggled by the user, with the option id and the state
 * the switch now shows.
 */
interface VariantActionListener {
    fun onVariantEnabledChanged(variantId: Int, enabled: Boolean)
}
