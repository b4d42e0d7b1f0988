/*
 * A bottom-sheet callback that hides the soft keyboard through the fragment's activity once the
 * sheet collapses; slide progress is ignored.
 */
package e.a.a.a.c.franchisedetail

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog.NewDetailFranchiseOrderFragment
import app.util.hideKeyboard

internal class FragmentBottomSheetCallback(private val fragment: NewDetailFranchiseOrderFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // The activity is null while the fragment is detached, in which case nothing happens.
            fragment.activity?.let { it.hideKeyboard() }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
