/*
 * Three selection modes, each carrying a capitalised display label.
 */
package app.form.mode

enum class SelectionMode(val label: String){
    NONE("None"),
    MULTIPLE("Multiple"),
    NORMAL("Normal")
}
