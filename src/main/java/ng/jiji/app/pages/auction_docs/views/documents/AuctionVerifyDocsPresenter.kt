/*
 * Loads document states, orders them, marks where each display section starts, and pushes the list
 * and verified count to the view; openDoc turns a tap into navigation. When allowed, cached states
 * are shown first. Remote states then replace them and are written back to the cache. isLoading
 * allows one load at a time and is cleared in the remote callback.
 */
package ng.jiji.app.pages.auction_docs.views.documents

import javax.inject.Inject

import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.pages.auction_docs.model.AuctionDocumentState
import ng.jiji.app.pages.auction_docs.model.AuctionVerifyDocState
import ng.jiji.app.pages.auction_docs.model.AuctionVerifyDocType
import ng.jiji.app.pages.auction_docs.model.IAuctionVerifyDocsModel

class AuctionVerifyDocsPresenter @Inject constructor(
    view: IAuctionVerifyDocsView,
    private val model: IAuctionVerifyDocsModel
) : BasePresenter<IAuctionVerifyDocsView>(view) {

    private var docs: List<AuctionDocumentState> = listOf()
    private var isLoading = false

    fun present() {
        loadDocs(allowCached = true)
    }

    fun reloadDocStates() {
        loadDocs(allowCached = false)
    }

    private fun loadDocs(allowCached: Boolean) {
        if (isLoading) return
        isLoading = true
        view.showLoadingState(true)
        if (allowCached) {
            docs = groupedByStates(model.loadDocsFromCache())
            showDocuments()
        }
        // isLoading is cleared even while the page is finishing, though view calls are skipped
        // then; handleError runs either way.
        model.loadDocsFromRemote { response ->
            isLoading = false
            if (!isFinishing) {
                view.showLoadingState(false)
            }
            if (response.isSuccess) {
                docs = groupedByStates(response.result)
                model.saveDocsToCache(docs)
                if (!isFinishing) {
                    showDocuments()
                }
            } else {
                handleError(response.status, response.errorBody)
            }
        }
    }

    private fun groupedByStates(stateList: List<AuctionDocumentState>): List<AuctionDocumentState> {
        // sortedBy returns a new list but keeps the same item objects, so the flags below are
        // written onto the items themselves.
        val sortedList = stateList.sortedBy { it.state }
        // Starting from Unknown gives the first item an offset unless it is Unknown itself.
        var prevState = AuctionVerifyDocState.Unknown
        sortedList.forEach {
            it.sectionOffset = !isDisplayedInSameSection(it.state, prevState)
            prevState = it.state
        }
        return sortedList
    }

    private fun isDisplayedInSameSection(
        state: AuctionVerifyDocState,
        other: AuctionVerifyDocState
    ): Boolean {
        // Required and Declined share one section, while other states group only with equal ones.
        // E.g. the run Declined, Required, Verified, Verified gets offsets true, false, true,
        // false.
        return when (state) {
            AuctionVerifyDocState.Unknown ->
                true
            AuctionVerifyDocState.Required,
            AuctionVerifyDocState.Declined ->
                other == AuctionVerifyDocState.Declined ||
                        other == AuctionVerifyDocState.Required
            else -> (state == other)
        }
    }

    private fun showDocuments() {
        view.showItems(docs)
        val verifiedDocsCount = docs.count { it.state == AuctionVerifyDocState.Verified }
        // The total counts every document, so with 2 of 4 verified the header shows the step 3
        // text.
        view.showStepsDone(verifiedDocsCount, docs.size)
    }

    fun openDoc(doc: AuctionDocumentState) {
        when (doc.state) {
            AuctionVerifyDocState.Required,
            AuctionVerifyDocState.Declined -> {
                // Only Required and Declined documents navigate. Agreements open signing, and
                // other types open submission limited to their valid type ids. A null callbacks or
                // router opens nothing.
                if (doc.type == AuctionVerifyDocType.Agreement) {
                    view.callbacks()?.router?.open(RequestBuilder.makeAuctionSignAgreement())
                } else {
                    view.callbacks()?.router?.open(
                        RequestBuilder.makeAuctionSubmitDocument(
                            doc.validDocTypeIds.toIntArray(),
                            doc.docName))
                }
            }
            else -> {}
        }
    }
}
