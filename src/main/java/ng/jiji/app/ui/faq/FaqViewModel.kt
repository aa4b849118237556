/*
 * Fetches the FAQ list from the API when the screen is shown and turns it into a flat list of
 * headings and questions for the UI. With a query of at least MIN_SEARCH_LENGTH characters the
 * list holds only matching questions; otherwise it shows popular entries first, then each parent
 * followed by its children. The fetched list, the query, a preselected id and a pending scroll
 * position are kept in mutable fields, and each rebuild is published through a StateFlow exposed
 * as LiveData. A preselected id becomes a scroll position on the first build, and that position is
 * sent as an event once the view calls onItemsShowed. Clicking a question fetches its content and
 * opens it as HTML.
 */
package ng.jiji.app.ui.faq

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.FaqListResponse
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class FaqViewModel @Inject constructor(
    private val api: JijiApi,
) : BaseViewModel() {

    companion object {
        /**
         * Shorter queries show the grouped list instead: "a" shows groups, "ab" filters.
         */
        const val MIN_SEARCH_LENGTH = 2
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var faqList: List<FaqListResponse.Faq> = listOf()
    private var query: String = ""
    /**
     * Id to scroll to on the first build; -1 means none.
     */
    private var selectedId = -1
    private var firstVisiblePosition = -1

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        query = ""
        faqList = listOf()
        selectedId = arguments?.get("ARG_SELECTED_ID")?.toInt() ?: -1
        _uiState.update { it.copy(query = "", items = listOf()) }
    }

    override fun onShow() {
        // Fetches only while nothing is loaded, so returning to the screen reuses the list.
        if (faqList.isEmpty()) loadFaqList()
    }

    private fun loadFaqList() {
        // Ignores the call while another request is already showing a loading state.
        if (loading != Loading.NONE) return

        launch {
            showLoading(Loading.BLOCKING, Error.NONE)
            val result = api.faqList()
            showLoading(Loading.NONE)

            val errors = result.handleErrors {
                showMessage(R.string.bad_request)
            }
            // On any failure handleErrors shows the message and the coroutine stops, leaving
            // faqList empty so the next onShow retries.
            val response = (errors as? NetworkResult.Success)?.result ?: return@launch
            faqList = response.result

            showItems()
        }
    }

    private fun showItems() {
        // Captured before switching threads so the built items and the published query always
        // match.
        val query = this.query
        launch(Dispatchers.Default) {
            val items = mutableListOf<FaqItem>()
            if (query.length >= MIN_SEARCH_LENGTH) {
                // Search covers only leaf questions, by case-insensitive substring on the title.
                val matches = faqList.filter { !it.hasChildren && it.title.contains(query, true) }
                items.addAll(matches.map { FaqItem.Faq(it.id, it.title, query) })
            } else {
                val popular = faqList.filter { it.isPopular }
                if (popular.isNotEmpty()) {
                    // The popular section gets a heading with an empty title.
                    items.add(FaqItem.Title(""))
                    items.addAll(popular.map { FaqItem.Faq(it.id, it.title, "") })
                }
                val parents = faqList.filter { it.hasChildren }
                // A question can appear twice, under popular and under its parent; parents with no
                // children in the list add nothing.
                parents.forEach { parent ->
                    val matches = faqList.filter { parent.id == it.parentId }
                    if (matches.isNotEmpty()) {
                        items.add(FaqItem.Title(parent.title))
                        items.addAll(matches.map { FaqItem.Faq(it.id, it.title, "") })
                    }
                }
            }

            val list = items.toList()
            if (selectedId != -1) {
                // Scroll to the title or question matching the preselected FAQ
                val faq = faqList.firstOrNull { it.id == selectedId }
                // Matching is by title, so a selected parent resolves to its heading and the first
                // equal title wins; indexOfFirst gives -1 when nothing matches.
                if (faq != null) firstVisiblePosition = list.indexOfFirst {
                    (it is FaqItem.Title && it.title == faq.title) || (it is FaqItem.Faq && it.title == faq.title)
                }
                // Cleared so later rebuilds, such as searches, do not scroll again.
                selectedId = -1
            }

            _uiState.update { it.copy(query = query, items = list) }
        }
    }

    fun onSearchTextChanged(query: String) {
        if (this.query != query) {
            this.query = query
            showItems()
        }
    }

    fun setFirstVisiblePosition(position: Int) {
        this.firstVisiblePosition = position
    }

    fun onItemsShowed() {
        // The pending position is used once and then reset.
        if (firstVisiblePosition != -1) {
            event(ScrollToPosition(firstVisiblePosition, 0, false))
            firstVisiblePosition = -1
        }
    }

    fun onFaqClick(id: Int) {
        if (loading != Loading.NONE) return

        launch {
            showLoading(Loading.BLOCKING, Error.NONE)
            val result = api.faq(id)
            showLoading(Loading.NONE)

            val errors = result.handleErrors {
                showMessage(R.string.bad_request)
            }
            val faqResponse = (errors as? NetworkResult.Success)?.result ?: return@launch
            // The body's own success flag is checked apart from the network result, and failure
            // shows the same message.
            if (faqResponse.isSuccess) {
                val response = faqResponse.result

                event(ShowWebFragment(Text(response.title), html = response.content))
            } else {
                showMessage(R.string.bad_request)
            }
        }
    }

    data class UiState(
        var query: String = "",
        val items: List<FaqItem> = listOf(),
    )
}
