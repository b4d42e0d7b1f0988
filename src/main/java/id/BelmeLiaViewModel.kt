package id

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ContactOption
import id.tada.partner.R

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
            items.value = listOf(
                ContactOption(R.drawable.ic_16_telp_black, R.string.label_call_us_on, R.string.tada_phone_number, ContactOption.ContactAction.CALL),
                ContactOption(R.drawable.ic_24_whatsapp_black, R.string.label_whatsapp_on, R.string.tada_whatsapp_number, ContactOption.ContactAction.CHAT),
            )
        }
    }
}
