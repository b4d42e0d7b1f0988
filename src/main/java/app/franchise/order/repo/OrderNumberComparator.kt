/*
 * Sorts by createdAt, ascending; any element that isn't a FranchiseOrder makes the cast throw
 * ClassCastException.
 */
package app.franchise.order.repo

import com.eldarel.partner.models.FranchiseOrder
import java.util.Comparator

class OrderNumberComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val o1Val = (o1 as FranchiseOrder).createdAt
        val o2Val = (o2 as FranchiseOrder).createdAt
        return compareValues(o1Val, o2Val)
    }
}
