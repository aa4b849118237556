/*
 * A time of day kept as hours and minutes, where -1 marks an unset part.
 */
package ng.jiji.bl_entities.fields

data class HoursMinutes @JvmOverloads constructor(
    var hours: Int = -1,
    var minutes: Int = -1) {

    fun isUndefined() = hours == -1 || minutes == -1
}
