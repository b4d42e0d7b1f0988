/*
 * One main-menu entry. Its badge is mutable so counts can change in place, and a null or
 * non-positive badge is hidden.
 */
package app.menu

import com.eldarel.partner.ui.main.AccessMenuType
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MainMenu(
    @param:StringRes val resTitle: Int,
    @param:DrawableRes val resImage: Int,
    val menuType: AccessMenuType,
    var badge: Int? = null
)
