package listeners

import android.view.View
import androidx.core.widget.NestedScrollView
import com.eldarel.partner.view.PartnerToolbar
import id.tada.partner.R

/**
 * Moves the toolbar's background with the content while scrollY is below the background's height,
 * as the detail screens do with their own toolbar background. Past that it keeps its last offset.
 * kind is the case number the listener was created with; this toolbar uses 28.
 */
class ScrollChangeListener(
    private val toolbar: PartnerToolbar,
    private val kind: Int
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val viewBackground = toolbar.findViewById<View>(R.id.viewBackground)
        if (scrollY < viewBackground.height) {
            viewBackground.translationY = scrollY.toFloat()
        }
    }
}
