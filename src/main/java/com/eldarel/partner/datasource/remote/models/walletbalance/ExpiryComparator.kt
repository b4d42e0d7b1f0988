/*
 * Orders DetailBalance items by expiredAt ascending, with null expiries sorting first.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

class ExpiryComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as DetailBalance).expiredAt, (b as DetailBalance).expiredAt)
}
