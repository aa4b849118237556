/*
 * Stores a list of auction document states as one JSON string under the "documents" key,
 * converting through the injected converter on every read and write.
 */
package ng.jiji.app.pages.auction_docs.model.prefs

import javax.inject.Inject
import ng.jiji.app.config.BasePrefs
import ng.jiji.app.pages.auction_docs.model.AuctionDocsConverter
import ng.jiji.app.pages.auction_docs.model.AuctionDocumentState

class AuctionDocumentsPrefs @Inject constructor(
    private val converter: AuctionDocsConverter
) : BasePrefs("auction_docs") {

    /**
     * A missing or empty stored string reads back as an empty list.
     */
    var documents: List<AuctionDocumentState>
        get() = getString("documents", "")
            .let { if (!it.isNullOrEmpty()) converter.docsFromJson(it) else emptyList() }
        set(value) {
            edit().putString("documents", converter.docsToJson(value)).apply()
        }
}
