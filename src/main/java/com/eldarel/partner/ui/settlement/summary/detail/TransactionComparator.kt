/*
 * Orders Transaction items by trxTime, descending. Transactions with a null trxTime sort last.
 */
package com.eldarel.partner.ui.settlement.summary.detail

import com.eldarel.partner.datasource.remote.models.Transaction
import java.util.Comparator

// Newest transactions first
class TransactionComparator : Comparator<Transaction> {
    override fun compare(a: Transaction, b: Transaction) =
        compareValues(b.trxTime, a.trxTime)
}
