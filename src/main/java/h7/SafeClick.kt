/*
 * Shorter alias that hands the action to setSafeOnClickListener unchanged.
 */
package h7

import android.view.View
import app.util.view.setSafeOnClickListener

fun View.setOnSafeClick(action: (View) -> Unit) = setSafeOnClickListener(action)
