/*
 * Mutable holder for one day's transaction total with its date and currency.
 */
package app.franchise.order.repo

data class TodayInformation (
  var date: String,
  var currency: String,
  var totalTransaction: Double
)
