/*
 * Review status of one verification row, as set by the converter.
 */
package ng.jiji.app.pages.auction_docs.model

enum class AuctionVerifyDocState {
    Declined,
    Required,
    Waiting,
    Verified,
    Unknown
}
