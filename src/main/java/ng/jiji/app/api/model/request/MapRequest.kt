/*
 * Wraps an arbitrary key-value map so it can travel as a typed request body.
 */
package ng.jiji.app.api.model.request

class MapRequest(
    val data: Map<String, Any>
)
