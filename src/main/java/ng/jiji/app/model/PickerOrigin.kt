/*
 * Enum of origin tags; each constant names a separate flow for callers.
 */
package ng.jiji.app.model

enum class PickerOrigin {
    RENEWAD,
    POSTAD,
    TOPAD,
    PREMIUM_PACKAGES,
    PAID_RENEW,
    PUBLISH_DRAFT,
    RECHARGE_BALANCE,
    DELIVERY_RECHARGE_BALANCE,
    PRO_SALES,
    AUCTION_BID,
    DISCOUNT,
}
