package app.model

/**
 * As a data class, equals and hashCode still compare all four fields.
 */
data class ContactOption(val resIcon: Int, val resTitle: Int, val resSubtitle: Int, val actionName: ContactAction) {
    // The label in toString differs from the class name.
    override fun toString(): String =
        "BelmeLiaModel(resIcon=$resIcon, resTitle=$resTitle, resSubtitle=$resSubtitle, actionName=$actionName)"

    enum class ContactAction {
        CHAT,
        CALL
    }
}
