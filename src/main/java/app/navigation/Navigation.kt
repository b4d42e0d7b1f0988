package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Follows a navigation action (or goes to a destination) of the graph hosting this fragment.
 */
fun Fragment.navigateTo(@IdRes actionId: Int, bundle: Bundle? = null) {
    findNavController().navigate(actionId, bundle)
}
