/*
 * Mutable holder for a program and its card, filled by one of two constructors. One constructor
 * takes a card lookup by phone and the other takes a Program plus an active flag. Both copy the
 * same id, name, balance name, payment type and subscription fields. They differ in where the
 * image URLs come from and in which of the card, point, balance-hide and active fields they set.
 */
package app.model

import com.eldarel.partner.datasource.remote.models.Card
import com.eldarel.partner.datasource.remote.models.Program
import com.eldarel.partner.datasource.remote.models.Subscription
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone

class ProgramCardModel {
    var programId: String? = null
    var programName: String? = null
    var balanceName: String? = null
    var paymentType: String? = null
    var imageUrl: String? = null
    var iconUrl: String? = null
    var card: Card? = null
    var subscription: Subscription? = null
    var isPointProgram: Boolean? = null
    var isBalanceHide: Boolean? = null
    /**
     * Stays false when the model is built from a CardDetailByPhone, because only the Program
     * constructor assigns it.
     */
    var isActive: Boolean = false

    constructor(cardDetail: CardDetailByPhone) {
        programId = cardDetail.programId
        programName = cardDetail.programName
        balanceName = cardDetail.balanceName
        paymentType = cardDetail.paymentType
        imageUrl = cardDetail.imageUrl
        iconUrl = cardDetail.iconUrl
        // Builds the Card from the flat lookup fields and passes null as its third and seventh
        // arguments. isPointProgram goes into the Card and is also kept on this model below.
        card = Card(cardDetail.cardId, cardDetail.distributionId, null, cardDetail.cardNo, cardDetail.status,
            cardDetail.balance, null, cardDetail.pointProgramRate, cardDetail.isPointProgram)
        subscription = cardDetail.subscription
        isPointProgram = cardDetail.isPointProgram
        isBalanceHide = cardDetail.isBalanceHide
    }
    /**
     * Here card, isPointProgram and isBalanceHide stay null, and a null active becomes false.
     */
    constructor(program: Program, active: Boolean?) {
        programId = program.programId
        programName = program.programName
        balanceName = program.balanceName
        paymentType = program.paymentType
        // profile is optional, and when it is null both image URLs stay null.
        imageUrl = program.profile?.imageUrl
        iconUrl = program.profile?.iconUrl
        subscription = program.subscription
        isActive = active ?: false
    }
}
