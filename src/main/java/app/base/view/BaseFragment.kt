/*
 * Provides a base fragment that passes its layout to BaseDialogFragment and adds Toolbar helpers.
 * The resource-id overload resolves the title and delegates to the String overload. That overload
 * styles the toolbar, makes it the support action bar and wraps the navigation callback, which
 * pops the back stack by default.
 */
package app.base.view

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import id.tada.partner.R

abstract class BaseFragment(@LayoutRes layoutRes: Int) :
    BaseDialogFragment(
        layoutRes,
    ) {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun Toolbar.initToolbar(
        resTitle: Int,
        onNavigationClick: (v: View) -> Unit = {
            findNavController().popBackStack()
        }
    ) {
        initToolbar(getString(resTitle), onNavigationClick)
    }

    open fun Toolbar.initToolbar(
        title: String = "",
        onNavigationClick: (v: View) -> Unit = {
            findNavController().popBackStack()
        }
    ) {
        this.title = title
        setTitleTextAppearance(context, R.style.AppTheme_Toolbar_Title)
        setTitleTextColor(ContextCompat.getColor(context, R.color.white))
        setNavigationIcon(R.drawable.ic_24_chevron_left_white)

        (activity as AppCompatActivity).setSupportActionBar(this)

        // The AppCompatActivity cast above throws if the host activity is of another type.
        setNavigationOnClickListener(ToolbarNavigationListener(onNavigationClick))
    }

}
