/*
 * Holds a top-up transaction record that kotlinx.serialization can decode and Android can pass as
 * a Parcelable.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers.SlashDateSerializer
import com.eldarel.partner.models.SkuItem
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only id is required when decoding; a missing trxAmount becomes 0.0, but an explicit null stays
 * null.
 */
@Serializable
@Parcelize
data class TopUpBalanceResponse(
    val id: Int,
    val trxNo: String? = null,
    @Serializable(with = SlashDateSerializer::class)
    val trxTime: Date? = null,
    val cardNo: String? = null,
    val trxAmount: Double? = 0.0,
    val trxAmountType: String? = null,
    val trxStatus: String? = null,
    val metaData: MetaData? = null,
    val items: List<SkuItem>? = null,
) : Parcelable {

    /**
     * Must be Parcelable too, because the outer parcel writes it as a field.
     */
    @Serializable
    @Parcelize
    data class MetaData(
        val cashierName: String? = null,
        val billNumber: List<String>? = null,
    ) : Parcelable
}
