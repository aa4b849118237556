/*
 * Holds one verification list row: its accepted doc type ids, name, state and kind.
 */
package ng.jiji.app.pages.auction_docs.model

data class AuctionDocumentState(
    val validDocTypeIds: List<Int>,
    val docName: String,
    val state: AuctionVerifyDocState,
    val type: AuctionVerifyDocType = AuctionVerifyDocType.Document,
    var sectionOffset: Boolean = false
)
