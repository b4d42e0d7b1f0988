/*
 * Applies fetched partner info locally: sets the Airship named user, caches the info, and stores
 * payment rewards when the distributor enables them.
 */
package app.franchise.order.repo

import app.model.transaction.IdValuePair
import app.util.CoroutineUtils
import com.urbanairship.UAirship
import com.eldarel.partner.datasource.remote.models.PartnerInfo

internal suspend fun PartnerInfoRepository.setupPartnerInfo(info: PartnerInfo) {
    // named user id
    val namedUserId =
        (info.store?.distributorId.toString() + "_" + info.storeId.toString() + "_" + info.transactionPin?.apiUserId.toString())
    // The id joins distributor, store and API user ids with underscores; any null part appears as
    // the text null.
    println("Airship setup named user id = $namedUserId")
    UAirship.shared().namedUser.id = namedUserId

    // save to db
    cacheDb.partnerInfoDao().insert(CoroutineUtils.toPartnerInfoEntity(info))

    // insert payment reward
    if (info.distributor?.enablePaymentReward == true && !info.paymentRewards.isNullOrEmpty()) {
        val paymentRewardsList: MutableList<IdValuePair> = arrayListOf()

        // Entries lacking id or value are skipped, but priority keeps the original index, so
        // dropping entry 1 of three gives priorities 0 and 2.
        info.paymentRewards.forEachIndexed { index, paymentReward ->
            if (!paymentReward.id.isNullOrEmpty() && !paymentReward.value.isNullOrEmpty())
                paymentRewardsList.add(
                    IdValuePair(
                        id = paymentReward.id,
                        value = paymentReward.value,
                        priority = index
                    )
                )
        }

        println(paymentRewardsList)

        cacheDb.paymentRewardDao().insertAll(paymentRewardsList)
    }
}
