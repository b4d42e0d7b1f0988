/*
 * Adapts a no-argument action to a Throwable handler, running it and ignoring the cause.
 */
package app.update.ktx

class OnFailureWrapper(
    private val onFailureAction: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        onFailureAction.invoke()
    }
}
