/*
 * Adds a fixed gap to the right of every RecyclerView item except the last, giving spacing between
 * items but none at the end.
 */
package app.onboarding

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(context: Context, @DimenRes spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * The dimension is converted to pixels and then truncated, so 8.6px becomes 8.
     */
    private val spacing = context.resources.getDimension(spacing).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // No spacing after the last item
        if (parent.getChildAdapterPosition(view) != state.itemCount - 1) {
            outRect.right = spacing
        }
    }
}
