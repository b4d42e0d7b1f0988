/*
 * Shows a tab with a text label and a number badge, and switches both between an active and an
 * inactive look. The constructor inflates the layout, then resolves four drawables and four colors
 * from R.styleable.TabCountView, falling back to hard-coded resources, and finishes in the
 * inactive style. applyActiveStyle and applyInactiveStyle then only copy the stored values onto
 * the views, so nothing is re-read from resources after construction. The label and count
 * properties keep no state of their own and read and write the text views directly.
 */
package app.order.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import id.tada.partner.R
import kotlinx.android.synthetic.main.view_tab_count.view.*

class TabCountView : LinearLayout {
    fun setActive(active: Boolean) {}

    // Root and badge drawables for each state, filled in once by the constructor; a styled value
    // replaces the default only when the attribute has a value.
    private var activeRootBackground: Drawable? = null
    private var inactiveRootBackground: Drawable? = null
    private var activeCountBackground: Drawable? = null
    private var inactiveCountBackground: Drawable? = null

    // ARGB colors for label and badge text; the zero initial values are always overwritten in the
    // constructor.
    private var activeLabelColor: Int = 0
    private var inactiveLabelColor: Int = 0
    private var activeCountColor: Int = 0
    private var inactiveCountColor: Int = 0

    constructor(context: Context) : super(context) {
        // Must run first, because the label assignment and applyInactiveStyle below reach tvLabel,
        // tvCount and clRoot through the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_tab_count, this, true)
        activeRootBackground = ContextCompat.getDrawable(context, R.drawable.capsule_white)
        inactiveRootBackground = context.getDrawable(R.drawable.capsule_white_transparent)

        activeCountBackground = context.getDrawable(R.drawable.capsule_orange)
        inactiveCountBackground = context.getDrawable(R.drawable.capsule_white)

        // Indices refer to the attributes of R.styleable.TabCountView
        context.obtainStyledAttributes(null, R.styleable.TabCountView, 0, 0).apply {
            try {
                val label = getString(4)
                this@TabCountView.label = label ?: ""
                activeLabelColor = getColor(
                    5,
                    ContextCompat.getColor(context, R.color.blaze_orange)
                )
                inactiveLabelColor = getColor(
                    6,
                    ContextCompat.getColor(context, R.color.white)
                )
                activeCountColor = getColor(
                    1,
                    ContextCompat.getColor(context, R.color.white)
                )
                inactiveCountColor = getColor(
                    3,
                    ContextCompat.getColor(context, R.color.mariner)
                )

                if (hasValue(0)) {
                    activeCountBackground =
                        getDrawable(0)
                }

                if (hasValue(2)) {
                    inactiveCountBackground =
                        getDrawable(2)
                }

                if (hasValue(7)) {
                    activeRootBackground =  getDrawable(7)
                }

                if (hasValue(8)) {
                    inactiveRootBackground = getDrawable(8)
                }
            } finally {
                // Runs even if a lookup throws, so the TypedArray is always handed back.
                recycle()
            }
        }
        applyInactiveStyle()
    }

    var label: String
        get() = tvLabel.text.toString()
        set(value) {
            tvLabel.text = value
        }

    // Parses the badge text, so text that is not a number reads as 0: "12" gives 12, while "" or
    // "9+" gives 0.
    var count: Int
        get() = tvCount.text.toString().toIntOrNull() ?: 0
        set(value) {
            tvCount.text = value.toString()
        }

    fun applyActiveStyle() {
        clRoot.background = activeRootBackground
        tvLabel.setTextColor(activeLabelColor)
        tvCount.setTextColor(activeCountColor)
        tvCount.background = activeCountBackground
    }

    fun applyInactiveStyle() {
        clRoot.background = inactiveRootBackground
        tvLabel.setTextColor(inactiveLabelColor)
        tvCount.setTextColor(inactiveCountColor)
        tvCount.background = inactiveCountBackground
    }
}
