/*
 * One title and content pair that ConfirmationAdapter shows as a row.
 */
package app.ui.balance

data class ContentConfirmation (var title : String , var content : String)
