/*
 * A fragment base class that gives subclasses guarded navigation, a blocking loading dialog and a
 * one-button message dialog. The navigation controller and the loader are each built lazily and
 * then reused, so repeated showLoader and dismissLoader calls act on one dialog. onDestroy cancels
 * the loader and the latest message dialog so neither outlives the fragment.
 */
package app.base.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.Navigation
import id.tada.partner.R

abstract class BaseDialogFragment(
    @LayoutRes layout: Int
) : Fragment(layout) {

    /**
     * Resolved from the fragment's view on first use, so the first navigateTo must run while the
     * view exists; after that the cached controller is reused.
     */
    private val navController by lazy { Navigation.findNavController(view!!) }

    /**
     * Built on first access from the custom loading layout; because it is not cancelable, a back
     * press does not close it, and only dismissLoader or onDestroy hides it.
     */
    private val loader by lazy {
        val context = context!!
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.custom_loading_layout, null)

        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(layout)
        dialogBuilder.setCancelable(false)

        dialogBuilder.create()
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    /**
     * Keeps only the most recent message dialog, so a second showMessage replaces the reference
     * and onDestroy cancels just that one.
     */
    private var messageDialog: AlertDialog? = null

    // Navigates only when the action is known and does not lead to the current destination
    fun navigateTo(@IdRes actionId: Int, bundle: Bundle? = null) {
        // An action defined on the current destination is used first; otherwise the graph's own
        // action with that id is used.
        val action: NavAction? = navController.currentDestination?.getAction(actionId)
            ?: run { navController.graph.getAction(actionId) }
        if (action != null &&
            (navController.currentDestination?.id != action.destinationId)
        ) {
            navController.navigate(actionId, bundle)
        }
    }

    fun showLoader() {
        loader?.show()
    }

    fun dismissLoader() {
        loader?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        loader?.cancel()
        messageDialog?.cancel()
    }

    /**
     * Does nothing when the fragment has no context, so a call after detaching shows no dialog.
     */
    fun showMessage(message: String) {
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setMessage(message)
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }.create().also {
                messageDialog = it
                it?.show()
            }
        }
    }

}
