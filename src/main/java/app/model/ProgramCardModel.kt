package app.model

import com.eldarel.partner.datasource.remote.models.Card
import com.eldarel.partner.datasource.remote.models.Program
import com.eldarel.partner.datasource.remote.models.Subscription
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone

/**
 * Each constructor fills only some fields; any field it skips keeps its default.
 */
class ProgramCardModel {
    var name: String? = null
    var code: String? = null
    var description: String? = null
    var termsUrl: String? = null
    var holderName: String? = null
    var holderPhone: String? = null
    var card: Card? = null
    var subscription: Subscription? = null
    var isRegistered: Boolean? = null
    var isTopUpEnabled: Boolean? = null
    var isActive: Boolean = false

    /**
     * Values are copied one by one from CardDetailByPhone, and isActive stays false here.
     */
    constructor(cardDetail: CardDetailByPhone) {
        name = cardDetail.programId
        code = cardDetail.programName
        description = cardDetail.balanceName
        termsUrl = cardDetail.paymentType
        holderName = cardDetail.imageUrl
        holderPhone = cardDetail.iconUrl
        // The third and seventh arguments to Card are always null here.
        card = Card(cardDetail.cardId, cardDetail.distributionId, null, cardDetail.cardNo, cardDetail.status,
            cardDetail.balance, null, cardDetail.pointProgramRate, cardDetail.isPointProgram)
        subscription = cardDetail.subscription
        isRegistered = cardDetail.isPointProgram
        isTopUpEnabled = cardDetail.isBalanceHide
    }
    /**
     * Here card, isRegistered and isTopUpEnabled stay null, and a null active becomes false.
     */
    constructor(program: Program, active: Boolean?) {
        name = program.programId
        code = program.programName
        description = program.balanceName
        termsUrl = program.paymentType
        holderName = program.profile?.imageUrl
        holderPhone = program.profile?.iconUrl
        subscription = program.subscription
        isActive = active ?: false
    }
}
