/*
 * Wraps any context so that it resolves resources with the app's AppTheme style.
 */
package app.shared

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import id.tada.partner.R

class AppThemeContextWrapper(base: Context) : ContextThemeWrapper(base, R.style.AppTheme) {

    companion object
}
