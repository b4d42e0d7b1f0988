package app.order.hours

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ExpandSheetRunnable(private val data: OperationHourSheet) : Runnable {

    private val body = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                data.dismiss()
            }
        }

    }

    override fun run() {
        // The fragment view's parent is the sheet container whose layout params hold the
        // BottomSheetBehavior. If view is null, the cast throws.
        val bottomSheet = data.view?.parent as View
        val parent = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val bottomSheetBehavior = parent.behavior as BottomSheetBehavior<*>?
        data.lifecycleScope.launchWhenCreated {
            bottomSheetBehavior?.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                // Opens fully with no peek height, so a collapse means the user dragged it away,
                // and the body callback then dismisses the sheet.
                peekHeight = 0
            }

            // the same callback on every start: the behavior holds it once
            bottomSheetBehavior?.addBottomSheetCallback(body)
        }
    }

}
