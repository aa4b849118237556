/*
 * Tells the agreement row apart from ordinary document rows.
 */
package ng.jiji.app.pages.auction_docs.model

enum class AuctionVerifyDocType {
    Agreement,
    Document
}
