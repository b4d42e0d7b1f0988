/*
 * Empty holder class. Its companion object lets extension functions be called as FormUtils.name().
 */
package app.util

class FormUtils {
    companion object
}
