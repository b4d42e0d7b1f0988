package listener

/**
 * Actions of the card detail sheet: upgrading the membership level, and registering the card from
 * its info box.
 */
interface CardActionListener {
    fun onClickUpgradeLevel()
    fun onClickRegister()
}
