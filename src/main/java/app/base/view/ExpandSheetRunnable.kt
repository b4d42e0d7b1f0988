package app.base.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandSheetRunnable(private val fragment: NoPeekBottomSheetDialogFragment) : Runnable {

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                fragment.dismiss()
            }
        }
    }

    override fun run() {
        val view = fragment.view
        // Throws if the fragment has no view or the view has no parent; the parent must have
        // CoordinatorLayout layout params.
        val parent = view?.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams

        val behavior = params.behavior as BottomSheetBehavior<*>?

        fragment.lifecycleScope.launchWhenResumed {
            behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With zero peek height a collapsed sheet shows nothing, and the sheet callback
                // dismisses the fragment on collapse.
                peekHeight = 0
            }

            // dismiss instead of resting in the collapsed (peek) state
            // the same callback on every start: the behavior holds it once
            behavior?.addBottomSheetCallback(sheetCallback)
        }
    }
}
