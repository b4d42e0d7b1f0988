package app.base.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class NoPeekBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        // Without a dialog there is no sheet to expand, so nothing is posted.
        if (dialog != null) {
            // expand the sheet once the view has been attached to its parent
            view?.post(ExpandSheetRunnable(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
