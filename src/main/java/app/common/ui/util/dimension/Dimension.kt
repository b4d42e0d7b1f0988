/*
 * Converts dp to pixels with this context's display metrics.
 */
package app.common.ui.util.dimension

import android.content.Context
import android.util.TypedValue

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
