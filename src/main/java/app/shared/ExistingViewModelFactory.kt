/*
 * Factory that returns its one held view model for every request, cast to the requested type.
 */
package app.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExistingViewModelFactory(private val viewModel: ViewModel) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return viewModel as T
    }
}
