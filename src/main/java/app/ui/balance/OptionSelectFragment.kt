/*
 * Full-screen dialog that shows a CustomerForm's question and options and reports the value of the
 * option the user taps. The form and the callback come in through the constructor. onViewCreated
 * sets the title and fills the list through OptionAdapter; a row tap goes from OptionClickListener
 * to the adapter's itemClick, then to onSelected, and the dialog dismisses itself. The view
 * binding is built with OptionSelectBinder, and clearViewBinding is called in onDestroy.
 */
package app.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.form.CustomerForm
import app.utils.view.clearViewBinding
import app.utils.view.viewBinding
import com.eldarel.partner.databinding.ListItemOptionSelectBinding
import id.tada.partner.R

class OptionSelectFragment(private val form: CustomerForm? = null, private val onSelected: ((String)->Unit)? = null):DialogFragment(){

    /**
     * Delegate built with OptionSelectBinder from the fragment's view, so it is read only once the
     * view exists, in onViewCreated.
     */
    private val binding by viewBinding(OptionSelectBinder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog window the app theme instead of the default dialog theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        // A copy that the framework re-creates (rotation, process restore) has lost its arguments,
        // so it closes.
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_select_option, container, false)

    override fun onDestroy() {
        super.onDestroy()
        clearViewBinding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the delegate once into a local for all the setup below.
        val binding = binding
        binding.bClose.setOnClickListener {
            dismiss()
        }
        // With no form the title is set to null, which a TextView shows as empty text.
        binding.tvToolbarTitle.text = form?.question
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // A null form or null options list gives an empty adapter, so only the toolbar is
            // shown; on a tap, onSelected gets the option's value, not its label, and the dialog
            // dismisses even when onSelected is null.
            adapter = OptionAdapter(data = form?.options?: emptyList(),
                itemClick = {
                    onSelected?.invoke(it.value)
                    dismiss()
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Shows each option's label in a row; taps reach itemClick by way of OptionClickListener.
     */
    class OptionAdapter(var data: List<CustomerForm.Option>,
                                  val itemClick: (CustomerForm.Option)->Unit) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val option = data[position]
            with(holder.binding){
                tvName.text = option.label
                // The listener is set again on every bind, so a recycled row reports the option
                // now at its position.
                root.setOnClickListener(OptionClickListener(holder=holder,option=option))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder = OptionViewHolder(parent)

        /**
         * Inner so that the holder can hand its owning adapter to OptionClickListener; the row is
         * inflated without attaching to parent because RecyclerView attaches it itself.
         */
        inner class OptionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
            ListItemOptionSelectBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_option_select,
                    parent,
                    false
                )
            ).root
        ){
            // Binds itemView again to keep a typed reference; the bind in the superclass call only
            // supplies the root view.
            val binding = ListItemOptionSelectBinding.bind(itemView)

            // Gives click listeners outside the adapter access to the adapter that owns this holder
            val optionAdapter: OptionAdapter
                get() = this@OptionAdapter
        }
    }
}
