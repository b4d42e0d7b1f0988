/*
 * Shows a list of program entries, each bound by a CardProgramViewHolder inflated from one shared
 * layout. Entries enter only through addProgram, which drops repeats. A program with no card gets
 * the membership view type, and that type decides whether emptyCardEnabled or cardEnabled is
 * passed to the holder. The date taken when the adapter is built goes to every holder it creates.
 */
package app.ui.cardlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ProgramCardModel
import id.tada.partner.R
import java.util.Date

class CardProgramAdapter(
    private val context: Context,
    private val cardEnabled: Boolean,
    private val emptyCardEnabled: Boolean,
    private val onClickListener: (program: ProgramCardModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var programs: ArrayList<ProgramCardModel> = ArrayList()
    private var currentDate: Date = Date()

    /**
     * A null card maps to type 1 (membership); any card maps to type 0. onCreateViewHolder reads
     * this to pick the flag.
     */
    override fun getItemViewType(position: Int) =
        if (programs[position].card == null) PROGRAM_MEMBERSHIP_VIEW_TYPE else PROGRAM_CARD_VIEW_TYPE

    override fun getItemCount(): Int = programs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_card_program, parent, false)
        // The layout is the same for both types; only withMembership differs. For example, a
        // program whose card is null gets emptyCardEnabled.
        return CardProgramViewHolder(
            context = context,
            itemView = view,
            withMembership = if (viewType == PROGRAM_MEMBERSHIP_VIEW_TYPE) emptyCardEnabled else cardEnabled,
            currentDate = currentDate
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns CardProgramViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardProgramViewHolder).bind(programs[position], onClickListener)
    }

    fun addProgram(cardProgram: ProgramCardModel) {
        // Two null cards compare equal, so a program without a card is stored once. Program 5 with
        // card "A" and program 5 with card "B" are both kept.
        val isPresent = programs.any { item ->
            item.programId == cardProgram.programId &&
                    item.card?.cardNumber == cardProgram.card?.cardNumber
        }

        if (!isPresent) programs.add(cardProgram)
    }

    companion object {
        private const val PROGRAM_CARD_VIEW_TYPE = 0
        private const val PROGRAM_MEMBERSHIP_VIEW_TYPE = 1
    }

}
