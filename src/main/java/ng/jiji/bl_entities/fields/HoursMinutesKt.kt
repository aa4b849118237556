/*
 * A null-safe check that treats a missing HoursMinutes like one with an unset part.
 */
@file:JvmName("HoursMinutesKt")

package ng.jiji.bl_entities.fields

fun HoursMinutes?.isNullOrUndefined() = this == null || this.isUndefined()
