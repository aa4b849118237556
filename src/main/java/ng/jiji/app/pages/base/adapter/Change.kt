/*
 * Holds a value before and after an update; out T lets a Change of a subtype pass as one of its
 * supertype.
 */
package ng.jiji.app.pages.base.adapter

data class Change<out T>(
    val oldData: T,
    val newData: T
)
