/*
 * Runs the search screen: the typed text goes to a SearchViewModel, and the fragment reacts to its
 * state and one-off events. Each text change is trimmed and passed to onSearchTextChanged. The
 * view model's uiState then writes the query back into the field and fills the result list. Its
 * events open other pages, show clear-confirmation dialogs, or show and hide a suggestion popup
 * under the search card. The popup and its row container are kept in two fields that are set and
 * cleared together, so a later suggestion event can refill a popup that is still open instead of
 * building a new one.
 */
package ng.jiji.app.ui.search

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.databinding.DialogBottomConfirmClearBinding
import ng.jiji.app.databinding.FragmentSearchBinding
import ng.jiji.app.databinding.PopupItemSearchSuggestBinding
import ng.jiji.app.databinding.PopupSearchSuggestBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.search.recently_viewed.RecentlyViewedFragment
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard
import ng.jiji.app.utils.loadImageWithoutError
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.dpToPx

@AndroidEntryPoint(BaseViewModelFragment::class)
class SearchFragment : Hilt_SearchFragment<SearchViewModel>(R.layout.fragment_search) {

    override val viewModel: SearchViewModel by lazy {
        // The view model is scoped to the activity, not the fragment, and keyed by the request's
        // viewModelTag or the class name. Fragments with the same key therefore share one
        // instance, and it outlives this fragment's view while the activity lives.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[request?.viewModelTag ?: SearchViewModel::class.java.canonicalName!!, SearchViewModel::class.java]
    }

    val binding: FragmentSearchBinding by FragmentViewBindingProperty(FragmentSearchBinding::bind)

    override fun getStatusBarColorRes() = R.color.toolbar_primary
    override fun getBottomBarAppearance() = BarAppearance.HIDDEN

    override fun getTitle() = getString(R.string.search)

    /**
     * Wires the list adapter's actions, the text watcher, the keyboard search action and the clear
     * icon straight to view model calls.
     */
    override fun onInitView(view: View) = with(binding) {
        rvList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = SearchItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) = viewModel.onAction(action)
            })
        }
        etSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Every edit, including a programmatic setText, sends the trimmed query to the view
            // model and shows the clear icon only when that query is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString()?.trim() ?: ""
                ivClear.isVisible = query.isNotEmpty()
                viewModel.onSearchTextChanged(query)
            }
        })
        // Only the keyboard's search action is consumed. It submits the trimmed text, drops focus
        // and the keyboard, and dismisses the popup; other actions return false so default
        // handling continues.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.etSearch.text?.toString()?.trim() ?: ""
                viewModel.onSearchClick(query)
                binding.etSearch.clearFocus()
                binding.etSearch.hideKeyboard()
                // The field is not nulled here, but showSearchSuggestions tests isShowing, so a
                // dismissed window is simply replaced on the next suggestion event.
                searchSuggestPopupWindow?.dismiss()
                true
            } else false
        }
        ivClear.setOnClick {
            // Clearing goes through the text watcher, so the empty query also hides this icon and
            // reaches the view model.
            binding.etSearch.setText("")
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) = with(binding) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (binding.etSearch.text.toString() != state.query) {
                binding.etSearch.setText(state.query)
                // Programmatic text leaves the cursor at the start, so it is moved to the end.
                binding.etSearch.setSelection(binding.etSearch.length())
            }
            (rvList.adapter as SearchItemsAdapter).submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        if (event is SearchViewModel.ShowSearchSuggestions) {
            showSearchSuggestions(event.query, event.suggestions)
        } else if (event is SearchViewModel.HideSearchSuggestions) {
            hideSearchSuggestions()
        } else if (event is SavedViewModel.ShowAdvertFragment) {
            // Advert opens requested through SavedViewModel's event type are handled here too,
            // tagged with the "HISTORY" source.
            open(AdvertFragment.makePageRequest(event.advertId, getTitle().toString(), "HISTORY"))
        } else if (event is SearchViewModel.ShowKeyboard) {
            binding.etSearch.showKeyboard()
        } else if (event is SearchViewModel.ShowRecentlyViewedFragment) {
            open(RecentlyViewedFragment.makePageRequest())
        } else if (event is SearchViewModel.ShowAuctionsFragment) {
            open(AuctionsFragment.makePageRequest(query = event.query))
        } else if (event is SearchViewModel.ShowAdvertsFragment) {
            val defaultUrl = Uri.Builder()
                .scheme("jiji").authority("content").appendPath("search")
                .appendQueryParameter("query", event.query)
                .build().toString()
            // A non-empty searchUrl from the event, such as a suggestion's own url, takes priority
            // over the built link.
            val url = if (!event.searchUrl.isNullOrEmpty()) event.searchUrl else defaultUrl
            open(AdvertsFragment.makePageRequest(url, event.source))
        } else if (event is SearchViewModel.ShowConfirmClearLastSearchesDialog) {
            showConfirmClearLastSearchesDialog()
        } else if (event is SearchViewModel.ShowConfirmClearViewedAdvertsDialog) {
            showConfirmClearViewedAdvertsDialog()
        }
    }

    private fun showConfirmClearLastSearchesDialog() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_confirm_clear, true)
            .withBinding(DialogBottomConfirmClearBinding::bind) { binding, dialog ->
                binding.tvTitle.text = getString(R.string.confirm_clear_search_history)
                binding.tvMessage.text = getString(R.string.confirm_clear_search_history_description)
            }
            .withButtons(intArrayOf(R.id.ivClose, R.id.bCancel, R.id.bYes)) {
                // All three buttons are registered, but only bYes triggers the clear.
                if (it.id == R.id.bYes) viewModel.onConfirmClearLastSearchesClick()
            }
            .show()
    }

    private fun showConfirmClearViewedAdvertsDialog() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_confirm_clear, true)
            .withBinding(DialogBottomConfirmClearBinding::bind) { binding, dialog ->
                binding.tvTitle.text = getString(R.string.confirm_clear_recent)
                binding.tvMessage.text = getString(R.string.confirm_clear_recent_description)
            }
            .withButtons(intArrayOf(R.id.ivClose, R.id.bCancel, R.id.bYes)) {
                // Same dialog layout as the search-history dialog; only the texts and the confirm
                // callback differ.
                if (it.id == R.id.bYes) viewModel.onConfirmClearViewedAdvertsClick()
            }
            .show()
    }

    /**
     * Non-null only while a popup built by showSearchSuggestions has not been hidden through
     * hideSearchSuggestions.
     */
    private var searchSuggestPopupWindow: PopupWindow? = null
    private var vSearchSuggestContainer: LinearLayout? = null

    private fun showSearchSuggestions(query: String, suggestions: List<SearchSuggestResponse.Suggest>) {
        val inflater = LayoutInflater.from(requireContext())
        // A new popup is built only when none is showing; otherwise the open one keeps its
        // position and only its rows are replaced.
        if (searchSuggestPopupWindow?.isShowing != true) {
            val popupBinding = PopupSearchSuggestBinding.inflate(inflater)
            searchSuggestPopupWindow = PopupWindow(popupBinding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                elevation = dpToPx(8).toFloat()
                isOutsideTouchable = true
                // Overrides the MATCH_PARENT width so the popup matches the search card.
                width = binding.cvSearch.width
                inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            }
            // Drops the popup 4dp below the search card, aligned to its end edge.
            PopupWindowCompat.showAsDropDown(searchSuggestPopupWindow!!,
                binding.cvSearch,
                0,
                dpToPx(4),
                Gravity.END
            )
            vSearchSuggestContainer = popupBinding.llContainer
        }
        // Rows are rebuilt from scratch on each event, so an empty list leaves an open but empty
        // popup.
        vSearchSuggestContainer?.removeAllViews()
        for (suggest in suggestions) {
            val popupItemBinding = PopupItemSearchSuggestBinding.inflate(
                inflater, vSearchSuggestContainer, false)
            popupItemBinding.root.tag = suggest
            popupItemBinding.ivIcon.isVisible = false
            // Case-insensitive match of the typed text. For query "sam" and suggestion "Samsung
            // phone", start is 0, so "Sam" is bold and "sung phone" is plain. The substrings come
            // from the suggestion, so its own casing is kept.
            val start = suggest.query.indexOf(query, ignoreCase = true)
            Truss().apply {
                // Highlight the typed part of the suggestion in bold
                if (start >= 0) {
                    append(suggest.query.substring(0, start))
                    pushSpan(StyleSpan(Typeface.BOLD))
                    append(suggest.query.substring(start, start + query.length))
                    popSpan()
                    append(suggest.query.substring(start + query.length))
                } else {
                    append(suggest.query)
                }
                // A scope label adds the common_in string and the label in the primary50 colour
                // after the suggestion text.
                if (!suggest.scopeLabel.isNullOrEmpty()) {
                    appendSpace()
                        .append(getString(R.string.common_in))
                        .appendSpace()
                        .pushSpan(ForegroundColorSpan(requireContext().getColorCompat(R.color.primary50)))
                        .append(suggest.scopeLabel ?: "")
                    popSpan()
                }
            }.let {
                popupItemBinding.tvText.text = it.build()
            }
            // The label is singular only for exactly 1. %,d groups digits by the default locale,
            // so 12500 shows as "12,500" followed by the lowercased plural string.
            popupItemBinding.tvCount.isVisible = suggest.count != null
            if (suggest.count != null) {
                val label = suggest.count.let { count ->
                    getString(if (count == 1) R.string.ad else R.string.ads).lowercase()
                }
                popupItemBinding.tvCount.text =
                    String.format("%,d %s", suggest.count, label)
            }
            // Tapping the row searches immediately, passing the suggestion's url, which can then
            // win over the built link in onEvent.
            popupItemBinding.llBackground.setOnClick {
                viewModel.onSearchClick(suggest.query, suggest.url)
            }
            popupItemBinding.ivInsert.setOnClick {
                viewModel.onInsertClick(suggest.query)
            }
            // The insert icon appears when the suggestion has a url or exactly equals the typed
            // query.
            popupItemBinding.ivInsert.isVisible = !suggest.url.isNullOrEmpty() || suggest.query == query
            val categoryImage = suggest.categoryImage ?: ""
            // A null or empty image hides both the card and the image view.
            popupItemBinding.cvCategory.isVisible = categoryImage.isNotEmpty()
            popupItemBinding.ivCategory.isVisible = categoryImage.isNotEmpty()
            popupItemBinding.ivCategory.loadImageWithoutError(categoryImage)
            vSearchSuggestContainer?.addView(popupItemBinding.root)
        }
    }

    /**
     * Clearing both references makes the next suggestion event build a fresh popup.
     */
    private fun hideSearchSuggestions() {
        searchSuggestPopupWindow?.dismiss()
        searchSuggestPopupWindow = null
        vSearchSuggestContainer = null
    }

    companion object {

        /**
         * The request carries only the layout id, so the view model key falls back to the class
         * name unless a viewModelTag is set elsewhere.
         */
        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_search)
        }

    }

}
