package app.shared

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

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

/**
 * The owner's view model of [viewModel]'s class: the one already kept by the owner's store, or
 * [viewModel] itself on the first request.
 */
private fun LifecycleOwner.viewModel(viewModel: ViewModel): ViewModel =
    ViewModelProvider(this as ViewModelStoreOwner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }).get(viewModel.javaClass)
