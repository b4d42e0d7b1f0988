package app.order.detail.events

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as c

/**
 * Stateless singleton, so one instance can be shared by every caller.
 */
internal object DismissBottomSheetAction : (c) -> Unit {
    override fun invoke(config: c) {
        config.dismiss()
    }
}
