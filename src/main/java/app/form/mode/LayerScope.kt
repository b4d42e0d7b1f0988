/*
 * Three scope constants, each paired with a lowercase string in value.
 */
package app.form.mode

enum class LayerScope(val value: String) {
    LAST("last"),
    LAYER("layer"),
    NONE("none")
}
