/*
 * Parcelable record of one transaction that can be passed between Android components; every field
 * except transactionId is nullable, so consumers must handle absent values.
 */
package app.model.transaction

import android.os.Parcelable
import app.model.TransactionType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransactionEntity(
    val transactionId: Int,
    val transactionNo: String?,
    val transactionType: TransactionType?,
    val merchant: String?,
    val transactionAmount: Double?,
    val transactionTime: String?,
    val transactionStatus: String?,
    val transactionProgramName: String?,
    val walletName: String?,
    val phone: String?,
    val cardNumber: String?
) : Parcelable {

    class TransactionEntityStub
}
