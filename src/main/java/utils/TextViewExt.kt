/*
 * Another name for setTextColorRes, taking the same colour resource.
 */
package utils

import android.widget.TextView
import androidx.annotation.ColorRes
import extension.setTextColorRes

fun TextView.applyTextColor(@ColorRes color: Int) = setTextColorRes(color)
