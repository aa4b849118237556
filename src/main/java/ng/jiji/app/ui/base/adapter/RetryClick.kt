package ng.jiji.app.ui.base.adapter

/**
 * Retry click action
 */
object RetryClick: Action
