package app.franchise.history

import com.eldarel.partner.models.FranchiseOrder

import java.util.Comparator

/**
 * **FranchiseOrderComparator**
 *
 * Comparator for sorting FranchiseOrder objects by createdAt
 * in descending order.
 */
class FranchiseOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // o2 comes first so newer orders sort first; a null createdAt sorts last.
        return compareValues((o2 as FranchiseOrder).createdAt, (o1 as FranchiseOrder).createdAt)
    }
}
