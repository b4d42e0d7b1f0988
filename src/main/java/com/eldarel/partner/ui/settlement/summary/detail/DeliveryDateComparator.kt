/*
 * Sorts SummaryDetail items by their order's creation time, descending, and compareValues puts
 * items with no timestamp last.
 */
package com.eldarel.partner.ui.settlement.summary.detail

import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail
import java.util.Comparator

// Newest delivery orders first
class DeliveryDateComparator : Comparator<SummaryDetail> {
    override fun compare(a: SummaryDetail, b: SummaryDetail) =
        compareValues(b.extras?.order?.createdAt, a.extras?.order?.createdAt)
}
