/*
 * Builds a PageRequest that records which deep-link task to run. It starts with the no-connection
 * layout, is marked as not data-ready, and takes an optional extra string through a chainable
 * setter.
 */
package ng.jiji.app.api

import ng.jiji.app.R

class DeeplinkTaskRequest(type: Type) : PageRequest() {

    init {
        this.layout = R.layout.noconnection_fragment
        setDataReady(false)
    }

    val type: Type = type

    /**
     * Returns the same instance so it can be chained after the constructor.
     */
    fun withExtra(extra: String?): DeeplinkTaskRequest {
        setExtra(extra)
        return this
    }

    enum class Type {
        AUTO_LOGIN_BY_CODE,
        MAIL_FIRE_LINK,
        OPEN_IN_BROWSER,
        OPEN_NOTICE_BANNER,
        OPEN_PROFILE,
        OPEN_REGISTRATION,
        DEACTIVATE_PROFILE
    }

}
