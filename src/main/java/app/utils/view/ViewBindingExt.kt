package app.utils.view

import android.view.View
import androidx.fragment.app.Fragment
import java.util.WeakHashMap
import kotlin.properties.ReadOnlyProperty

private val bindings = WeakHashMap<Fragment, Any>()

/** Binds the fragment's view once, on first read, and keeps it until clearViewBinding. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> bindings.getOrPut(fragment) { bind(fragment.requireView()) } as T }

fun Fragment.clearViewBinding() {
    bindings.remove(this)
}
