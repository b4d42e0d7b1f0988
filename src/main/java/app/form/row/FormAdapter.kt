/*
 * Adapts a list of CustomerForm questions to RecyclerView rows by mapping each question's form
 * type to a holder kind. getItemViewType turns the enum ordinal into a private view-type code, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder then calls that holder's bind
 * with the item. dialCode and onClick are handed only to the holders that take them.
 */
package app.form.row

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.form.CustomerForm

class FormAdapter(
    var dialCode: String,
    private val onClick: (CustomerForm) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole list; this class does not notify RecyclerView when it changes.
     */
    var items = listOf<CustomerForm>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every holder returned by onCreateViewHolder to extend FormRowHolder.
        // Each holder is marked not recyclable before bind.
        with(holder as FormRowHolder) {
            setIsRecyclable(false)
            bind(items[position])
        }
    }

    companion object {
        private const val TYPE_LABEL = 1
        private const val TYPE_COUNTRY = 2
        private const val TYPE_PASSWORD = 3
        private const val TYPE_SINGLE_SELECTION = 4
        private const val TYPE_GENDER = 5
        private const val TYPE_BIRTHDAY = 6
        private const val TYPE_FILE = 7
        private const val TYPE_PHONE = 8
        private const val TYPE_RATING = 9
        private const val TYPE_CHECKBOX = 10
    }

    override fun getItemViewType(position: Int): Int {
        // branches follow the declaration order of the form type enum
        return when (items[position].formType.ordinal) {
            // For example, ordinal 9 gives TYPE_BIRTHDAY and so a DateRowHolder, while ordinals 1,
            // 2 and anything above 13 fall through to a plain text row.
            0 -> TYPE_PHONE
            3 -> TYPE_COUNTRY
            4 -> TYPE_PASSWORD
            5 -> TYPE_CHECKBOX
            6 -> TYPE_GENDER
            7, 8, 10, 11 -> TYPE_SINGLE_SELECTION
            9 -> TYPE_BIRTHDAY
            12 -> TYPE_FILE
            13 -> TYPE_RATING
            else -> TYPE_LABEL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LABEL -> TextInputViewHolder(parent, onClick)
            TYPE_SINGLE_SELECTION -> SelectInputViewHolder(parent, onClick)
            TYPE_PHONE -> PhoneInputViewHolder(parent, dialCode, onClick)
            TYPE_PASSWORD -> PasswordInputViewHolder(parent)
            TYPE_GENDER -> RadioInputViewHolder(parent)
            TYPE_BIRTHDAY -> DateRowHolder(parent, onClick)
            TYPE_FILE -> FileRowHolder(parent, onClick)
            TYPE_COUNTRY -> TextInputViewHolder2(parent)
            TYPE_RATING -> RatingViewHolder(parent)
            TYPE_CHECKBOX -> CheckboxRowHolder(parent)
            else -> throw IllegalStateException("undefined type")
        }
    }
}
