/*
 * Card states, each carrying in value the lowercase string for that state.
 */
package app.model

enum class CardStatus (val value: String){
    ACTIVE("activated"),
    SUSPENDED("suspended"),
    EXPIRED("expired"),
    USED("used"),
    UNDEFINED("undefined")
}
