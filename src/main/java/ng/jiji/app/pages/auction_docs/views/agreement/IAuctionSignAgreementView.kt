/*
 * Page contract the agreement presenter drives: rendering agreement HTML and toggling a loading
 * indicator.
 */
package ng.jiji.app.pages.auction_docs.views.agreement

import ng.jiji.app.common.page.base.view.IBasePageView

interface IAuctionSignAgreementView : IBasePageView {

    fun showAgreement(result: String)

    fun showLoadingState(loading: Boolean)
}
