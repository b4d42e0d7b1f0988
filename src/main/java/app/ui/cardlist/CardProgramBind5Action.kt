/*
 * Same adapter, used for the choose button: every invocation hands the captured item to onClick,
 * and scope and view are not used.
 */
package app.ui.cardlist

import android.view.View
import app.model.ProgramCardModel
import kotlinx.coroutines.CoroutineScope

class CardProgramBind5Action(
    private val onClick: (ProgramCardModel) -> Unit,
    private val item: ProgramCardModel
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        onClick.invoke(item)
    }
}
