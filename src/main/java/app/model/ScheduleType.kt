/*
 * Scheduling choices whose value string equals the constant's own name.
 */
package app.model

enum class ScheduleType (val value: String){
    LATER("LATER"),
    NOW("NOW")
}
