/*
 * Paints a divider drawable under each visible child in onDraw, behind the item views. It is inset
 * from the list padding by insetDp, converted to pixels on every draw; a null inset counts as 0.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.recyclerview.widget.RecyclerView

class InsetDividerDecoration(
    private var divider: Drawable?,
    insetDp: Int? = 0
) : RecyclerView.ItemDecoration() {

    private var insetDp: Int = insetDp ?: 0

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val insetPx = if (insetDp <= 0) {
            0f
        } else with(parent) {
            // Scales by densityDpi / 160. For example, insetDp 8 at 480 dpi gives 8 × 3 = 24 px.
            insetDp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        val dividerLeft = parent.paddingLeft + insetPx.toInt()
        val dividerRight = parent.width - (parent.paddingRight + insetPx.toInt())

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val dividerTop = child.bottom + params.bottomMargin
            // The band height is the drawable's intrinsic height. The divider must be non-null
            // whenever the list has children.
            val dividerBottom = dividerTop + divider!!.intrinsicHeight

            divider!!.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider!!.draw(canvas)
        }
    }

}
