/*
 * Sets a pill-shaped background, with a radius of half the measured height, on the first layout
 * change.
 */
package app.shared

import android.graphics.drawable.GradientDrawable
import android.view.View

internal class RoundedBackgroundListener(private val view: View, private val color: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val drawable = GradientDrawable().apply {
            cornerRadius = view.measuredHeight / 2f
            setColor(color)
        }

        view.background = drawable
        // Removing the listener means later size changes keep the old radius.
        view.removeOnLayoutChangeListener(this)
    }
}
