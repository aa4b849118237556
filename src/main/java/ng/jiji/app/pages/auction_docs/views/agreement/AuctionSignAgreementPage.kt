/*
 * Shows an auction agreement as HTML that the user must accept by ticking a checkbox before
 * signing, and hands loading and signing to the injected presenter. The presenter is asked to
 * present on every resume and to refresh on pull-to-refresh, and it calls back into showAgreement
 * and showLoadingState. The sign section stays hidden until agreement text arrives. A bottom panel
 * with a scroll-down button slides in while the end of the content is out of view and slides out
 * once it is reached.
 */
package ng.jiji.app.pages.auction_docs.views.agreement

import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.bars.TopBar
import ng.jiji.utils.texts.TextUtils

@AndroidEntryPoint(BasePage::class)
class AuctionSignAgreementPage : Hilt_AuctionSignAgreementPage(R.layout.fragment_auction_sign_agreement),
    IAuctionSignAgreementView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Supplied by Hilt and first used in onResume, after setupUI has bound the views its callbacks
     * touch.
     */
    @Inject
    lateinit var presenter: AuctionSignAgreementPresenter

    private lateinit var textContentView: TextView
    private lateinit var signLayout: View
    private lateinit var signButton: View
    private lateinit var agreementCheckbox: CheckBox
    private lateinit var swipe: SwipeRefreshLayout
    private var loadingView: View? = null

    private lateinit var contentLayout: View
    private lateinit var scrollView: ScrollView
    private lateinit var scrollDownPanel: View
    private lateinit var scrollDownButton: View
    /**
     * Holds the visibility the scroll listener last applied, so the panel is animated only when
     * that state flips.
     */
    private var isBottomPanelVisible = true

    override fun getTitle(): String {
        return getString(R.string.auction_sign_agreement)
    }

    override fun getTopBarLayout(): Int {
        return R.layout.menu_loading
    }

    override fun setupTopBar(bar: TopBar) {
        super.setupTopBar(bar)
        loadingView = bar.findViewById(R.id.loading)
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.HIDDEN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI(view)
    }

    override fun onResume() {
        super.onResume()
        presenter.present()
    }

    override fun showAgreement(result: String) {
        // Strips the literal placeholder from the markup before rendering, since the page supplies
        // its own checkbox below the text.
        textContentView.text = TextUtils.html(result.replace("[insert checkbox]", ""))
        signLayout.visibility = View.VISIBLE
        showBottomPanel(true, true)
    }

    override fun showLoadingState(loading: Boolean) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onRefresh() {
        // The swipe spinner is cleared at once, and progress is shown by the top-bar loading view
        // instead.
        swipe.isRefreshing = false
        presenter.refresh()
    }

    private fun setupUI(view: View) {
        textContentView = view.findViewById(R.id.textContent)

        signLayout = view.findViewById(R.id.signLayout)
        // Hidden until showAgreement reveals it, so the checkbox and sign button cannot be used
        // before text has loaded.
        signLayout.visibility = View.GONE

        signButton = view.findViewById(R.id.signButton)
        signButton.setOnClickListener {
            presenter.signAgreement()
        }

        agreementCheckbox = view.findViewById(R.id.agreeCheckbox)
        // Sign button enablement follows the checkbox on every change.
        agreementCheckbox.setOnCheckedChangeListener { _, checked ->
            signButton.isEnabled = checked
        }

        swipe = view.findViewById(R.id.swipe)
        swipe.setOnRefreshListener(this)
        swipe.setColorSchemeColors(ContextCompat.getColor(applicationContext, R.color.primary50))

        contentLayout = view.findViewById(R.id.contentLayout)

        scrollDownPanel = view.findViewById(R.id.expandContentPanel)
        scrollDownButton = view.findViewById(R.id.scrollDown)
        scrollDownButton.setOnClickListener {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }

        scrollView = view.findViewById(R.id.scrollView)
        // Show the scroll-down panel only while the end of the content is not reached
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrolledY = scrollView.scrollY + scrollView.height
            // Example: with content 2000 px, panel 200 px and scroll view 800 px, scrollY 900
            // gives 1700, which is under 1800, so the panel shows; at scrollY 1000 the sum reaches
            // 1800 and the panel hides.
            val visible = scrolledY < contentLayout.height - scrollDownPanel.height
            if (isBottomPanelVisible != visible) {
                isBottomPanelVisible = visible
                showBottomPanel(visible, true)
            }
        }

        // Starts hidden without animation; showAgreement later slides it in.
        showBottomPanel(false, false)
    }

    private fun showBottomPanel(visible: Boolean, animate: Boolean) {
        if (!animate) {
            scrollDownPanel.visibility = if (visible) View.VISIBLE else View.GONE
        } else if (visible) {
            scrollDownPanel.visibility = View.VISIBLE
            // Places the panel one full height below its resting spot, then slides it up over 1000
            // ms.
            scrollDownPanel.translationY = scrollDownPanel.height.toFloat()
            scrollDownPanel.animate()
                .translationY(0f)
                .setDuration(1000)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            // Slides the panel down by its own height over 500 ms, and its visibility stays
            // VISIBLE.
            scrollDownPanel.animate()
                .translationY(scrollDownPanel.height.toFloat())
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }
}
