/*
 * One bottom-menu entry, held as resource ids for its title, icon and background color.
 */
package app.menu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomMenu(
    @StringRes val titleId: Int,
    @DrawableRes val resImage: Int,
    @ColorRes val backgroundColor: Int
)
