/*
 * Throwable that carries a map of validation error messages keyed by string.
 */
package ng.jiji.app.pages.auction.booking.gateway

class SendInspectionValidationErrors(val errors: Map<String, String>) : Throwable()
