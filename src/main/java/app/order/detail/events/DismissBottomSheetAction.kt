/*
 * Stateless single-instance action that only dismisses the bottom sheet passed to it.
 */
package app.order.detail.events

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal object DismissBottomSheetAction : (BottomSheetDialogFragment) -> Unit {
    override fun invoke(config: BottomSheetDialogFragment) {
        config.dismiss()
    }
}
