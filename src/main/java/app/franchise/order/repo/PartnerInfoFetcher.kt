/*
 * Delegates to the service's getPartnerInfo call, returning its result unchanged.
 */
package app.franchise.order.repo

internal suspend fun PartnerInfoRepository.fetchPartnerInfo() = service.getPartnerInfo()
