/*
 * Paints a dashed drawable below every visible child in onDrawOver, so it sits above the item
 * content. The side inset comes from spacingDp and is converted to pixels once, at construction.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.tada.partner.R

class DashedSeparatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var separator: Drawable? = null

    private var insetPx: Int = 0

    init {
        separator = ContextCompat.getDrawable(context, R.drawable.separator_dash)

        // Converts dp to pixels and truncates the result. For example, 16dp at a density of 2.0
        // gives 32 px.
        insetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            spacingDp,
            context.resources.displayMetrics
        ).toInt()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val dividerLeft = insetPx
        val dividerRight = parent.width - insetPx

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The band starts below the child's bottom margin and spans a fixed 10 px, whatever
            // the drawable's own size.
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + 10  // fixed separator height in pixels

            separator?.let {
                it.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                it.draw(canvas)
            }
        }
    }

    companion object {
        /**
         * This value is shared by all instances and read only in init. A change affects only
         * decorations created after it.
         */
        var spacingDp = 16f
    }
}
