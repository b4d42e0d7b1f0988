package app.base.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class NoPeekBottomSheetDialogFragment : BottomSheetDialogFragment() {

    // One runnable per sheet, so each start hands the behavior the same callback again.
    private val expandSheet = ExpandSheetRunnable(this)

    override fun onStart() {
        super.onStart()
        // Without a dialog there is no sheet to expand, so nothing is posted.
        if (dialog != null) {
            // expand the sheet once the view has been attached to its parent
            view?.post(expandSheet)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
