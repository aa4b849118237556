/*
 * Carries a server validation message, such as a phone field error, through an error response.
 */
package ng.jiji.app.pages.auction.booking.model

class ValidationException(errorMessage: String?) : Exception(errorMessage)
