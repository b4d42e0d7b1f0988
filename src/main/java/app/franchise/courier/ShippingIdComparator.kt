/*
 * Sorts shipping companies by ascending id; compareValues places null before non-null.
 */
package app.franchise.courier

import com.eldarel.partner.models.ShippingCompany

internal class ShippingIdComparator : Comparator<ShippingCompany> {
    override fun compare(a: ShippingCompany, b: ShippingCompany): Int {
        return compareValues(a.id, b.id)
    }
}
