package app.shared

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

class ViewModelProviderLazy(
    private val owner: LifecycleOwner, 
    private val initializer: () -> ViewModel
) : () -> Any? {

    /**
     * initializer runs on every invoke, before owner.viewModel receives its result.
     */
    override fun invoke(): Any? {
        return owner.viewModel(initializer())
    }
}
