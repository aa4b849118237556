/*
 * Shows a profile's leads: a header of per-type lead statistics above a paged list of adverts that
 * received leads, with a search field in the top bar. The presenter loads data and calls back
 * through showLeadsInfo and showLeadAdverts. The page renders, forwards refresh, retry,
 * scroll-to-end and search input, and turns clicks into navigation. The presenter must get the
 * request in setInitialData before present is called, and saveViewState writes presenter state
 * back into that request.
 */
package ng.jiji.app.pages.profile.leads

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.common.page.list.BaseLazyItemListPage
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.bars.TopBar
import ng.jiji.app.views.cells.RetryFooterHolder

@AndroidEntryPoint(BaseLazyItemListPage::class)
class LeadsPage : Hilt_LeadsPage(), LeadsPresenter.IView {

    @Inject
    lateinit var presenter: LeadsPresenter

    private var header: LeadsHeaderHolder? = null

    private var searchBarVisible: Boolean = false
    private var searchBar: EditText? = null
    private var titleView: TextView? = null
    private var searchIcon: View? = null
    private var closeIcon: View? = null

    init {
        layout = R.layout.fragment_leads_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before present, which may render straight away.
        presenter.setInitialData(request!!)

        bindSubviews(view)

        presenter.present()
    }

    override fun saveViewState() {
        super.saveViewState()

        saveScrollPosition(0)

        presenter.saveState(request!!)
    }

    override fun showLeadsInfo(stats: ProfileLeadsStats?, animated: Boolean) {
        header?.bind(stats, animated)

        // Each call logs every unknown stat again as a non-fatal event, so repeated refreshes
        // repeat the logs.
        stats?.unknownStats
            ?.forEach {
                JijiApp.app().eventsManager.log(
                    Event.NonFatal(RuntimeException("Unknown leads stats type: ${it.type}"))
                )
            }
    }

    override fun showLeadAdverts(leadAdverts: List<LeadAdvertInfo>, highlight: String?) {
        (adapter as? LeadsAdapter)?.let { leadsAdapter ->
            leadsAdapter.highlightText = highlight
            // highlightText is set first so the new items are drawn with the current search
            // highlight.
            leadsAdapter.setItems(leadAdverts)
        }
    }

    override fun bindSubviews(view: View) {
        super.bindSubviews(view)

        initList()
    }

    override fun setupHeaders() {
        super.setupHeaders()
        // Inflated against the list for layout params but not attached; the adapter owns it
        // through addHeader.
        header = LeadsHeaderHolder(
            layoutInflater.inflate(R.layout.item_leads_header, list, false),
            this
        )
        adapter.addHeader(header)
    }

    override fun createAdapter(): LeadsAdapter {
        return LeadsAdapter(this)
    }

    override fun onRetryLoadingData() {
        super.onRetryLoadingData()

        // Retry reloads the stats and requests the next adverts page rather than restarting the
        // list.
        presenter.loadLeadsStats()
        presenter.loadMoreAdverts()
    }

    override fun onRefresh() {
        super.onRefresh()

        presenter.reloadAdverts()
        presenter.loadLeadsStats()
    }

    override fun onScrolledToEnd() {
        super.onScrolledToEnd()

        presenter.loadMoreAdverts()
    }

    override fun createRetryFooter(): RetryFooterHolder {
        return RetryFooterHolder(
            layoutInflater.inflate(RetryFooterHolder.LAYOUT_TRANSPARENT, list, false),
            this
        )
    }

    override fun getTopBarLayout(): Int = R.layout.menu_leads_search

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.HIDDEN

    override val pageName: String get() = "Leads"

    override fun setupTopBar(bar: TopBar) {
        super.setupTopBar(bar)

        searchBar = bar.findViewById(R.id.etSearch)
        titleView = bar.findViewById(R.id.tvTitle)
        searchIcon = bar.findViewById(R.id.ivSearch)
        closeIcon = bar.findViewById(R.id.ivClear)

        bar.findViewById<AppCompatImageView?>(R.id.back)?.setOnClickListener(this)

        searchBar?.setOnClickListener(this)
        searchIcon?.setOnClickListener(this)
        closeIcon?.setOnClickListener(this)
        // Removing first keeps a single watcher if setupTopBar runs again; the lazy property
        // always yields the same instance, so the removal matches.
        searchBar?.removeTextChangedListener(searchBarTextChangedListener)
        searchBar?.addTextChangedListener(searchBarTextChangedListener)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Title taps are swallowed and not passed to the base page.
            R.id.tvTitle -> return

            R.id.ivSearch -> {
                showSearchBar(true)
                return
            }
            R.id.ivClear -> {
                // Clearing the text already fires afterTextChanged; the explicit call then applies
                // a null filter with the default second argument, and the bar stays open.
                searchBar?.setText(null)
                presenter.applySearchFilter(null)
                showSearchBar(true)
                return
            }
            R.id.back -> {
                // While searching, back closes the search bar instead of leaving the page.
                if (searchBarVisible) {
                    showSearchBar(false)
                    return
                }
                super.onClick(v)
            }

            R.id.lead -> {
                // Rows carry their LeadAdvertInfo in the view tag, and a row without one is
                // ignored.
                val info = v.tag as? LeadAdvertInfo ?: return
                open(RequestBuilder.makeAdvertLeads(LeadAdvertsResponse.toJSON(info)))
            }

            R.id.progress_callbacks -> {
                // Each progress view's tag holds the LeadStats for its type; a missing tag passes
                // null.
                val stats = v.tag as? LeadStats
                presenter.openLeadByType(LeadType.CALLBACK_REQUEST, stats)
            }
            R.id.progress_saved_ads -> {
                val stats = v.tag as? LeadStats
                presenter.openLeadByType(LeadType.SAVE_AD_TO_FAV, stats)
            }
            R.id.progress_phone_views -> {
                val stats = v.tag as? LeadStats
                presenter.openLeadByType(LeadType.PHONE_VIEW, stats)
            }
            R.id.progress_chat_requests -> {
                val stats = v.tag as? LeadStats
                presenter.openLeadByType(LeadType.START_CHAT, stats)
            }

            else -> super.onClick(v)
        }
    }

    /**
     * Built on first use without locking, then reused by every setupTopBar call.
     */
    private val searchBarTextChangedListener by lazy(LazyThreadSafetyMode.NONE) {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                // The clear icon shows only for non-blank text, so "  " hides it.
                closeIcon?.isVisible = !text.isNullOrBlank()

                presenter.applySearchFilter(text, true)
            }
        }
    }

    private fun showSearchBar(isVisible: Boolean) {
        // A call matching the current state does nothing, so focus and keyboard are not touched
        // twice.
        if (searchBarVisible == isVisible) {
            return
        }
        searchBarVisible = isVisible
        if (isVisible) {
            callbacks()?.setupHideKeyboardOnTouchOutside(list)
            searchBar?.isVisible = true
            closeIcon?.isVisible = !searchBar?.text.isNullOrBlank()
            titleView?.isGone = true
            searchIcon?.isGone = true

            // Focus and keyboard wait for a posted step; by then the page may be detached or
            // finishing, hence the early returns.
            searchBar?.post {
                context ?: return@post
                if (isFinishing) return@post

                searchBar?.requestFocus()

                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager
                imm?.showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            searchBar?.isGone = true
            closeIcon?.isGone = true
            titleView?.isVisible = true
            searchIcon?.isVisible = true

            // The top bar takes focus so the search field loses it before the keyboard is hidden.
            topBar()?.isFocusable = true
            topBar()?.isFocusableInTouchMode = true
            topBar()?.requestFocus()
            callbacks()?.hideSoftKeyboard()
        }
    }

}
