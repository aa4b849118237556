/*
 * Extension that wraps the receiver map by reference, so later changes to it still show.
 */
@file:JvmName("MapRequestKt")

package ng.jiji.app.api.model.request

fun Map<String, Any>.toRequest(): MapRequest = MapRequest(this)
