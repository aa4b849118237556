/*
 * Event with a name and two string parameters, compared by value.
 */
package ng.jiji.analytics.events

data class SimpleTagEvent(val event: String, val param1: String, val param2: String) : Event()
