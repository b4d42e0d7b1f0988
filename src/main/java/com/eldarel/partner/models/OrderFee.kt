/*
 * Holds one fee tied to an order, read from serialized data where the order key is OrderId and
 * both dates go through a custom serializer, and passed between Android components as a
 * Parcelable.
 */
package com.eldarel.partner.models

import android.os.Parcelable
import app.datasource.remote.Serializers
import java.util.Date
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still decodes.
 */
@Serializable
@Parcelize
data class OrderFee(
  val id: Int? = null,
  @SerialName("OrderId")
  val orderId: Int? = null,
  val name: String? = null,
  val absorber: String? = null,
  val value: Double? = null,
  @Serializable(with = Serializers.IsoDateSerializer::class)
  val createdAt: Date? = null,
  @Serializable(with = Serializers.IsoDateSerializer::class)
  val updatedAt: Date? = null
) : Parcelable {
  /**
   * Returns value unchanged; with no backing field it is neither serialized nor parcelled.
   */
  val amount: Double?
    get() = value
}
