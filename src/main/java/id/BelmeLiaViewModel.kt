package id

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belmelia.contactOptions
import app.model.ContactOption

/**
 * The contact options of the contact screen: call support, or chat on WhatsApp. The loader is made
 * on first use, and each load publishes the options again.
 */
class BelmeLiaViewModel : ViewModel() {
    private val items = MutableLiveData<List<ContactOption>>()
    val contactItems: LiveData<List<ContactOption>> = items

    val contentLoader = lazy { ContentLoader() }

    inner class ContentLoader {
        fun load() {
            items.value = contactOptions
        }
    }
}
