/*
 * Display callbacks for a document verification screen: its document list, a steps-done-of-total
 * count, and a loading indicator toggle.
 */
package ng.jiji.app.pages.auction_docs.views.documents

import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.pages.auction_docs.model.AuctionDocumentState

interface IAuctionVerifyDocsView : IBasePageView {
    fun showItems(items: List<AuctionDocumentState>)
    fun showStepsDone(stepsDone: Int, totalSteps: Int)
    fun showLoadingState(loading: Boolean)
}
