/*
 * Zero-argument callback that does nothing when invoked, usable as a default action.
 */
package app.update.ktx

object NoOpCallback: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
