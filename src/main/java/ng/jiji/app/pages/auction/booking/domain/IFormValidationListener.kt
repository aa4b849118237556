/*
 * Callback contract through which a form reports whether its input is valid.
 */
package ng.jiji.app.pages.auction.booking.domain

interface IFormValidationListener {
    fun onFormValidationChanged(isValid: Boolean)
}
