/*
 * Merges a run of changes into one, from the first old value to the last new value, or null when
 * empty.
 */
@file:JvmName("ChangeKt")

package ng.jiji.app.pages.base.adapter

fun <T> List<Change<T>>.createCombined(): Change<T>? =
    if (isEmpty()) null
    else Change(first().oldData, last().newData)
